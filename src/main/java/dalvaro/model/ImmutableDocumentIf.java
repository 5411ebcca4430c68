/*
 * Read-only view of a document: its URL, hyperlinks, tokens and annotation.
 */
package dalvaro.model;

import java.util.Set;

public interface ImmutableDocumentIf {
	String getUrl();
	Set getHyperlinks();
	Set getTokens();
	String getAnnotation();
}
