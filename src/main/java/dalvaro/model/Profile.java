package dalvaro.model;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import dalvaro.persistence.PersistenceManager;
import dalvaro.server.Publisher;
import dalvaro.utilities.Utils;

public class Profile extends Observable {

	private String owner;

	private double thresP;

	private double thresE;

	private Set categories;

	private PersistenceManager pm;

	private Publisher publisher;

	public Profile(Publisher publisher) {
		setOwner("Ettore");
		categories = Collections.synchronizedSet(new HashSet());
		thresP = 0.5;
		thresE = 0.5;
		pm = new PersistenceManager();
		// This replaces the set created above and triggers update(), so observers and
		// expressiveness run before the publisher is assigned.
		this.setCategories(pm.deserializeCategories());
		this.publisher = publisher;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void addCategory(ImmutableCategoryIf c) {
		categories.add(c);
		update();
	}

	/**
	 * An unknown id removes nothing from the set, but the row delete is still issued.
	 */
	public void removeCategory(String id) {
		MutableCategoryIf toRemove = getCategory(id);
		categories.remove(toRemove);
		this.pm.removeCategory(id);
		update();
	}

	public void removeDocumentFromCategory(String idDoc, String idCat) {
		MutableCategoryIf currentCategory = getCategory(idCat);
		currentCategory.removeDocument(idDoc);
		pm.serializeCategory(currentCategory);
		update();
	}

	/**
	 * Returns the last category with a matching id, or null when none matches.
	 */
	public MutableCategoryIf getCategory(String id) {
		MutableCategoryIf cat = null;
		Iterator categoryIt = categories.iterator();
		while (categoryIt.hasNext()) {
			MutableCategoryIf currentCategory = (MutableCategoryIf) (categoryIt
					.next());
			if (currentCategory.getId().equals(id))
				cat = currentCategory;
		}
		return cat;
	}

	public Set getCategories() {
		return categories;
	}

	public void setCategories(Set categories) {
		this.categories = categories;
		update();
	}

	public void save() {
		Iterator categoriesIt = categories.iterator();
		while (categoriesIt.hasNext()) {
			ImmutableCategoryIf cat = (ImmutableCategoryIf) categoriesIt.next();
			pm.serializeCategory(cat);
		}
	}

	public void setThresE(double e) {
		this.thresE = e;
	}

	public void setThresP(double p) {
		this.thresP = p;
	}

	public double getThresE() {
		return this.thresE;
	}

	public double getThresP() {
		return this.thresP;
	}

	public String toString() {
		return new StringBuffer().append(getOwner()).append("\n").append(
				getCategories()).toString();
	}

	public void update() {
		setChanged();
		notifyObservers();
		calcExpressiveness();
	}

	/**
	 * Calculates the Expressiveness of every pair in the presence of each
	 * category
	 */
	private void calcExpressiveness() {
		Iterator categoriesIt = categories.iterator();
		while (categoriesIt.hasNext()) {
			double sum = 0;
			//for every category
			Category cat = (Category) categoriesIt.next();
			//<t,p(t)>
			Map presenceCat = cat.getPresence();
			// T=set of terms
			Set termsInPresenceCat = presenceCat.keySet();
			// for each term of the current category
			Iterator termsInPresenceCatIt = termsInPresenceCat.iterator();
			while (termsInPresenceCatIt.hasNext()) {
				//actual term
				String t = (String) termsInPresenceCatIt.next();
				//for each category
				Iterator categoriesIt2 = categories.iterator();
				while (categoriesIt2.hasNext()) {
					Category cat2 = (Category) categoriesIt2.next();
					if (!(cat.getId().equals(cat2.getId()))) {
						//we have found two different category
						if ((cat2.getPresence()).containsKey(t)) {
							//the presence of this key is added to sum
							//(numeratore)
							sum += ((Double) (cat2.getPresence()).get(t))
									.doubleValue();
						}

					}
				}
				// Expressiveness of t is 1 minus its average presence in the other categories.
				// With 3 categories and presences 0.4 and 0.2 elsewhere: 1 - 0.6 / 2 = 0.7. With a
				// single category the divisor is 0, so the result is NaN.
				double expressivenessOfT = 1 - sum / (categories.size() - 1);

				//expressiveness = <t, auT>
				(cat.getExpressiveness()).put(t, new Double(
						expressivenessOfT));
				// Each term gets its own sum. Without this reset, presences from earlier terms
				// would leak into the next one.
				sum = 0;
			}

		}
		//end for

	}

	/**
	 * getHighestOut calls lastKey, which throws on an empty map, so nothing is categorized without
	 * categories.
	 */
	public void categorize(String url) {
		if (categories.isEmpty())
			return;
		//il documento viene caricato e suddiviso in token
		HtmlDocument docToCategorize = new HtmlDocument(url);
		// Outputs are divided by the document's token count, so long documents do not win just by
		// matching more terms.
		double denominatore = docToCategorize.getTokens().size();
		Iterator categoriesIt = categories.iterator();
		//per ogni categoria
		while (categoriesIt.hasNext()) {
			//dichiarazioni
			double actualOut = 0d;
			Category cat = (Category) categoriesIt.next();
			// Clears any output left over from the previous document before getOutput is read
			// below.
			cat.setOutput(0d);
			Iterator termIter = cat.getPresence().keySet().iterator();
			//per ogni termine che ha una certa presenza nella categoria
			while (termIter.hasNext()) {
				//termine attuale
				String term = (String) termIter.next();
				//se questo termine e' contenuto nel doc da categorizzare
				if (docToCategorize.getTokens().contains(term)) {
					//valore di presenza del termine attuale nella categoria
					//attuale
					double pVal = ((Double) cat.getPresence().get(term)).doubleValue();
					//valore di expressiveness del termine attuale nella
					//categoria attuale
					double eVal = ((Double) cat.getExpressiveness().get(term)).doubleValue();
					//se il valore di presenza del termine è maggiore della
					// soglia di P
					if (pVal > getThresP()) {
						// A term counts only when both presence and expressiveness are strictly
						// above their thresholds. A NaN expressiveness never passes.
						if (eVal > getThresE()) {
							// prendo l'output attuale della categoria
							actualOut = cat.getOutput();
							// lo sommo al risultato di w(1,e,p);
							actualOut += Utils.gw(1, eVal, pVal);
							//lo setto
							cat.setOutput(actualOut);
						}
					}//if pV

				}//if contains

			}//while sul term

			// actualOut holds only this category's sum, because it is reset at the start of each
			// category.
			cat.setOutput((actualOut / denominatore));
		}//while sulla categoria attuale

		//prendo la categoria con output maggiore;
		Category destinationCategory = getHighestOut();
		//mettiamo il doc html in questa categoria
		destinationCategory.addDocument(docToCategorize);
		//riporto che il doc è stato inviato alla categoria
		System.out.println(new StringBuffer().append("putting ").append(url)
				.append(" into ").append(destinationCategory.getId()).toString());
		update();
	}

	/**
	 * Categories are keyed by their output, so equal outputs collapse to one entry. The category
	 * iterated last wins the tie.
	 */
	private Category getHighestOut() {
		//map sortata per chiave
		SortedMap sorter = new TreeMap();
		Iterator categoriesIt = categories.iterator();
		while (categoriesIt.hasNext()) {
			Category category = (Category) categoriesIt.next();
			Double out = new Double(category.getOutput());
			sorter.put(out, category);
		}
		return (Category) sorter.get(sorter.lastKey());
	}

	public void getRemoteCategory(String id) {
		try {
			// On RemoteException nothing is added and observers are not notified.
			MutableCategoryIf remoteCategory = (MutableCategoryIf) publisher.getCategory(id);
			addCategory(remoteCategory);
		}
		catch (RemoteException re) {
			re.printStackTrace();
		}
	}

	/**
	 * Returns null when the remote call fails.
	 */
	public Vector getRemoteCategories() {
		Vector rc = null;
		try {
			rc = (Vector) publisher.getCategories();
		}
		catch (RemoteException re) {
			re.printStackTrace();
		}
		return rc;
	}

	public void publish() {
		// The first RemoteException stops publishing the remaining categories.
		try {
			Iterator categoriesIt = categories.iterator();
			while (categoriesIt.hasNext()) {
				Category category = (Category) categoriesIt.next();
				String rmiReply = (String) publisher.publishCategory(category,
						getOwner());
				System.out.println(rmiReply);
			}
		}
		catch (RemoteException re) {
			re.printStackTrace();
			re.getCause();
		}
	}
}
