package dalvaro.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * DocumentKeeper represents a container for AbstractDocument, extending the classic Set template definition.
 * @see AbstractDocument
 */

public class DocumentKeeper extends Observable implements Set, Serializable {
	private Set bookmark = Collections.synchronizedSet(new HashSet());
	
	/* (non-Javadoc)
	 * @see java.util.Collection#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection c) {
		boolean toreturn = bookmark.addAll(c);
		if (toreturn) {
			setChanged();
			if (hasChanged())
				notifyObservers();
		}
		return toreturn;
	}
	/**
	 * Adds the specified AbstractDocument to this document keeper if it is not already present.
	 * @param   o AbstractDocument to be added 
	 */
	public boolean add(Object o) {
		boolean toreturn = bookmark.add(o);
		
		if (toreturn) {
			setChanged();
			if (hasChanged())
				notifyObservers();
		}

		return toreturn;
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#clear()
	 */
	public void clear() {
		bookmark.clear();
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#contains(java.lang.Object)
	 */
	public boolean contains(Object o) {
		return bookmark.contains(o);
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#containsAll(java.util.Collection)
	 */
	public boolean containsAll(Collection c) {
		return bookmark.containsAll(c);
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		return bookmark.equals(o);
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#hashCode()
	 */
	public int hashCode() {
		return bookmark.hashCode();
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#isEmpty()
	 */
	public boolean isEmpty() {
		return bookmark.isEmpty();
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#iterator()
	 */
	public Iterator iterator() {
		return bookmark.iterator();
	}
	
	/**
	 * Removes the specified AbstractDocument if it is present.
	 * @param   o AbstractDocument to be removed 
	 */
	public boolean remove(Object o) {
		boolean toreturn = bookmark.remove(o);
		if (toreturn) {
			setChanged();
			if (hasChanged())
				notifyObservers();
		}
		return toreturn;
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#removeAll(java.util.Collection)
	 */
	public boolean removeAll(Collection c) {
		boolean toreturn = bookmark.removeAll(c);
		if (toreturn) {
			setChanged();
			if (hasChanged())
				notifyObservers();
		}
		return toreturn;
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection c) {
		return bookmark.retainAll(c);
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#size()
	 */
	public int size() {
		return bookmark.size();
	}
	/* (non-Javadoc)
	 * @see java.util.Collection#toArray()
	 */
	public Object[] toArray() {
		return bookmark.toArray();
	}
	
	/* (non-Javadoc)
	 * @see java.util.Collection#toArray(java.lang.Object[])
	 */
	public Object[] toArray(Object[] a) {
		return bookmark.toArray(a);
	}

	public DocumentKeeper(Observer obs) {
		addObserver(obs);
	}
}
