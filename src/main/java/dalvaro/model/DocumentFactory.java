package dalvaro.model;

import dalvaro.utilities.Utils;

public class DocumentFactory implements DocumentFactoryIf {
	/**
	 * Creates an instance of AbstractDocument.
	 * @param   discriminator the document address
	 */
	
	public MutableDocumentIf createDocument(String discriminator) {
		MutableDocumentIf mdi = null;
		if (("html".equals(Utils.getExtension(discriminator)))||("htm".equals(Utils.getExtension(discriminator))))
			mdi = new HtmlDocument(discriminator);		
		return mdi;
	}
}
