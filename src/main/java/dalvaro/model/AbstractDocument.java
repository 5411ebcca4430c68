package dalvaro.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AbstractDocument represents a single document which can have a multitude of sources.
 * @see HtmlDocument
 * @see DocumentFactory
 */
public abstract class AbstractDocument implements MutableDocumentIf, Serializable {

	/* An AbstractDocument has a unique address which identifies it */
	protected String url;
	
	/* Document hyperlinks */
	protected Set hyperLinks;
	
	/* Document tokens */
	protected Set tokens;
	
	/* Document annotation */
	protected String annotation;
	
	/* Document resource (used to calculate tokens) */
	protected String resource;
	
	/* Document stopwords */
	protected Set stopwords;
	
	public final String[] stopList = {"chi",
								    "che",
								    "come",
								    "dove",
								    "quando",
								    "perch\u00e8",
								    "mio","mia","tuo","tua","nostro","nostra","nostre","nostri","vostro","vostra","vostre","vostri","loro",
								    "del",
									"se",
								    "e",
								    "ed",
								    "un","uno","una",
								    "o",
									"il","lo","la","le","gli",
									"di",
									"a","al","allo","alla",
									"da",
									"in","con","su","per","tra","fra","fa","nel","nello","nella","nei", 
								    "questo","questa","quello","quella","quelli","questi"};
	/* Default constructor */
	public AbstractDocument() {
		url="";
		hyperLinks = new HashSet();
		tokens = new HashSet();
		annotation = "";
		resource = "";
		stopwords = new HashSet();
		for (int i=0; i<stopList.length; i++)
			stopwords.add(stopList[i]);
	}
		

	
	/**
	 * Constructor
	 * @param   url	    The URL corresponding to the document
	 */
	public AbstractDocument(String url) {
		this.url = url;
		hyperLinks = new HashSet();
		tokens = new HashSet();
		annotation = "";
		stopwords = new HashSet();
		for (int i=0; i<stopList.length; i++)
			stopwords.add(stopList[i]);
	}


	/**
	 * @return document url
	 */
	public String getUrl() { return url; }
	/**
	 * Set document url
	 * @param   url	    The URL corresponding to the document 
	 */
	public void setUrl(String url) { this.url = url;}
		
	
	/**
	 * @return document hyperlinks set
	 */

	public Set getHyperlinks() {
		return hyperLinks;	
	}

	/**
	 * Adds a new hyperlink to document hyperlinks set 
	 * @param hl a hyperlink
	 */
	public void setHyperlink(String hl) {
		addHyperlink(hl);
	}

	/**
	 * Adds a new hyperlink to document hyperlinks set 
	 * @param   hl a hyperlink
	 */
	public void addHyperlink(String hl) {
		hyperLinks.add(hl);	
	}

		
	/**
	 * @return document tokens set
	 */
	public Set getTokens() { 
		return tokens; 
	}

	/**
	 * Adds a new token to document tokens set 
	 * @param t a token
	 */
	public void setToken(String t) {
		tokens.add(t);
	}
	
	/**
	 * Set the annotation of the document
	 * @param a an annotation
	 */
	public void setAnnotation(String a) {
		annotation = a;
	}
	
	/**
	 * Get the annotation of the document
	 * @return The document's annotation
	 * @see setAnnotation()
	 */
	public String getAnnotation() {
		return annotation;
	}

	/**
	 * Get the resource of the document. 
	 * @return The document's resource
	 */
	public String getResource() { 
		return resource;
	}

		
	/**
	 * Set the resource for the document
	 * @param resource document resource
	 */
	public void setResource(String resource) {
		this.resource = resource;
	}
	
	private void calculateHyperlinks() {}
	private void calculateResource() {}
	protected void cleanResource() {
		String regexp = "((^|\\s+)(e|ad|mio|mia|tuo|tua|nostro|vostro|nostra|nostre|nostro|vostra|vostri|loro|" +
				 "del|se|un|uno|una|o|il|lo|la|gli|di|a|da|in|con|su|per|tra|fra|fa|nel|nello|nella|nei|" +
				 "questo|questa|quello|quella|quelli|questi)(\\s+|$))|\\p{Punct}";
		Pattern p = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(resource);
		setResource(m.replaceAll(" "));
	}

	protected void calculateTokens() {
		String terms[] = resource.split("\\s");
		for (int x=0; x<terms.length; x++)
			if (terms[x].length()>=3)
				tokens.add(terms[x]);
	}
}
