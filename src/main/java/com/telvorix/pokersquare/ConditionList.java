/*
 * Replaces a null entry with a new ConditionQueue whenever it is read, so get never returns null
 * for an index inside the list.
 */
package com.telvorix.pokersquare;

import java.util.ArrayList;

public class ConditionList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 2392258722725642926L;

	@SuppressWarnings("unchecked")
	@Override
	public E get(int location) {
		if (super.get(location) == null) {
			this.set(location, (E) new ConditionQueue());
		}
		return super.get(location);
	}	

}
