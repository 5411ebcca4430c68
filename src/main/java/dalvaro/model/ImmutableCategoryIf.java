/*
 * Read-only view of a category: its documents, terms, id, output value and published form.
 */
package dalvaro.model;

import java.util.Map;
import java.util.Set;

public interface ImmutableCategoryIf {
	Set getDocuments();
	Map getTerms();
	String getId();
	double getOutput();
	Object publish();
}
