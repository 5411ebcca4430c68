/*
 * Creates mutable documents, chosen by a discriminator string.
 */
package dalvaro.model;

public interface DocumentFactoryIf {
    MutableDocumentIf createDocument(String discriminator);	
}
