/*
 * Builds a document from a URL by parsing its links and extracting its text with the HTML parser
 * library. Hyperlinks are collected first, then the page text is fetched with links excluded. That
 * text is stored as the resource, cleaned and tokenised by the inherited steps.
 */
package dalvaro.model;

import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.beans.StringBean;
import org.htmlparser.filters.NodeClassFilter;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

/**
 * HtmlDocument represents a single HTML document which can have a multitude of sources.
 * @see AbstractDocument
 * @see DocumentFactory
 */
public class HtmlDocument extends AbstractDocument {


		/**
	 * Constructor
	 * @param   url	    The URL corresponding to the document
	 */
	public HtmlDocument(String url) {
		// The URL must be set first, because both parsing steps fetch the page through getUrl.
		super.setUrl(url);
		calculateHyperlinks();
		calculateResource();
		// Cleaning runs before tokenising so that the tokens come from the cleaned resource.
		super.cleanResource();
		super.calculateTokens();
	}

	
 	private void calculateResource() {
		StringBean sb = new StringBean();
 		// Turning links off keeps link URLs out of the extracted text.
 		sb.setLinks(false);
		sb.setURL(super.getUrl());
		super.setResource(sb.getStrings());
	}

	private void calculateHyperlinks() {
		NodeFilter filter = new NodeClassFilter (LinkTag.class);
		try {
			Parser parser = new Parser (super.getUrl());
			NodeList list = parser.extractAllNodesThatMatch(filter);
			for (int i=0; i<list.size(); i++) {
				String link = list.elementAt(i).toHtml();
				int href = link.indexOf("href");
				int hrefOpen = link.indexOf("\"", href);
				int hrefClose = link.indexOf("\"", hrefOpen+1);
				String urlHref = link.substring(hrefOpen+1, hrefClose);
				// Keeps only values longer than four characters that start with "http", so
				// relative links are dropped.
				if ((urlHref.length()>4)&&(urlHref.substring(0,4).equals("http")))
					super.addHyperlink(urlHref);
			}
	  	} catch (ParserException e) {
	  	} catch (IndexOutOfBoundsException iobe) {
		}
		
  	}
		
	/**
	 * Prints the tokens and the resource for the URL given as the first argument.
	 */
	public static void main(String[] args) {
		HtmlDocument hd = new HtmlDocument(args[0]);
		System.out.println(hd.getTokens());
		System.out.println(hd.getResource());
	} 
}
