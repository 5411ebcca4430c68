/*
 * Extends the read-only category view with setters and operations for adding and removing
 * documents and terms.
 */
package dalvaro.model;

import java.util.Set;

public interface MutableCategoryIf extends ImmutableCategoryIf {
	void addDocument(ImmutableDocumentIf document);
	void addSetOfDocuments(Set documents);
	void setId(String id);
	void setOutput(double output);
	/**
	 * Documents are removed by id; the boolean reports the result.
	 */
	boolean removeDocument(String idDoc);
	void addTerm(String term);
}
