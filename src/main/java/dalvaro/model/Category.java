package dalvaro.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Category represents a category which groups related documents.
 * Each category is made of a single name and a set of documents. 
 */
public class Category implements MutableCategoryIf, Observer, Publishable  {
	
	/* An AbstractDocument keeper */
	protected DocumentKeeper dk;
	/* Term occurrences, presence and expressiveness maps */
	protected Map terms;
	protected Map presence;
	protected Map expressiveness;

	/* Name for the category */
	protected String id;
	protected double output = 0;
	
	/* Default constructor */
	public Category() {
		id = "";
		terms = new HashMap();
		presence = new HashMap();
		expressiveness = new HashMap();
		dk = new DocumentKeeper(this);
		buildTerms();
		calcPresence();
	}

	/**
	 * Return the category output. 
	 * @return category's output.
	 */
	public double getOutput() {
		return output;
	}
	
	/**
	 * Set the output of the category 
	 * @param output double
	 */

	public void setOutput(double output) {
		this.output = output;	
	}

	private void buildTerms() {
		terms.clear();
		Iterator dkIt = dk.iterator();
		// traverse the set of document belonging to the category
		while (dkIt.hasNext()) {
			ImmutableDocumentIf id = (ImmutableDocumentIf)dkIt.next();
			Set idTokens = id.getTokens();
			Iterator idTokensIt = idTokens.iterator();
			
			while (idTokensIt.hasNext()) {
				String token = (String)idTokensIt.next();
				if (terms.containsKey(token)) {
					int occ = ((Integer)terms.get(token)).intValue();
					terms.put(token, new Integer(occ+1));
				}
				else
					terms.put(token, new Integer(1));
			}
		}
	}

	/**
	 * @return documents
	 */
	public Set getDocuments() { 
		return dk;
	}

	/**
	 * @return category name
	 */
	public String getId() {
		return id;	
	}

	/**
	 * @return presence map
	 */	
	public Map getPresence() {
		return presence;
	}

	/**
	 * @return expressiveness map
	 */	
	public Map getExpressiveness() {
		return expressiveness;
	}

	/**
	 * @return terms map
	 */	
	public Map getTerms() {
		return terms;
	}

	/**
	 * Adds a new term to terms set 
	 * @param t a term
	 */
	public void addTerm(String t) {
		if (terms.containsKey(t)) {
			Integer tVal = (Integer)terms.get(t);
			int tValToInt = tVal.intValue();			
			terms.put(t, new Integer(tValToInt+1));
		}
		else
			terms.put(t, new Integer(1));
	}
	
		/**
	 * Remove a document from the category
	 * @param   idDoc The document's url to be removed
	 * @return <code>true</code> if the specified element
         *	       was present in the set.
	 */
	public boolean removeDocument(String idDoc) {
		AbstractDocument toRemove = null;
		Iterator documentIt = dk.iterator();
		while (documentIt.hasNext()) {
			AbstractDocument ad = (AbstractDocument)documentIt.next();
			if (ad.getUrl().equals(idDoc))
				toRemove = ad;
		}
		return dk.remove(toRemove);
	}

	/**
	 * Set category name
	 * @param   id Category id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Adds a new document to keeper
	 * @param   id A document 
	 */
	public void addDocument(ImmutableDocumentIf id) {
		dk.add(id);
	}
	
		/**
	 * Adds a set of documents to the keeper
	 * @param   otherDocuments A set of documents 
	 */
	public void addSetOfDocuments(Set otherDocuments) {
		dk.addAll(otherDocuments);
	}

	
	/**
	 * Updates terms and presence ranks.
	 * @param   o Observable
	 * @param 	args Observable params
	 */
	public void update(Observable o, Object args) {
		buildTerms();	
		calcPresence();
	}

	private void calcPresence() {
		//calculate presence
		presence.clear();
		Iterator termIt = terms.keySet().iterator();
		while (termIt.hasNext()) {
			String keyTerm = (String)termIt.next();
			int keyTermVal = ((Integer)terms.get(keyTerm)).intValue();
			double value = (double)keyTermVal/(double)dk.size();
			presence.put(keyTerm,new Double(value));
		}
		
	}	
	
	/* The keeper's observers are not serialized: observe it again */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		dk.addObserver(this);
	}

	public Object publish() {
		return new Object();	
	}
}
