/*
 * Extends the read-only document view with setters for its URL, hyperlinks, token, annotation and
 * resource text.
 */
package dalvaro.model;

public interface MutableDocumentIf extends ImmutableDocumentIf {
		void setUrl(String url);
		void setHyperlink(String hyperlink);
		void addHyperlink(String hyperlink);
		void setToken(String token);
		void setAnnotation(String annotation);
		void setResource(String resource);
}
