/*
 * Collects saved card states for piles and writes them back through restoreConditions. The list is
 * created on the first add, so isActive becomes true only after an add or a non-null
 * setConditions.
 */
package com.telvorix.pokersquare;

import java.io.Serializable;
import java.util.ArrayList;

public class ConditionQueue implements Serializable {

	private static final long serialVersionUID = -711346097709581035L;
	private ArrayList<GameCondition> conditions;

	public void setConditions(ArrayList<GameCondition> conditions) {
		this.conditions = conditions;
	}

	public ArrayList<GameCondition> getConditions() {
		return conditions;
	}
	public void add(GameCondition gc) {
		if (conditions == null) {
			conditions = new ArrayList<GameCondition>();
		}
		if (gc.getCardPosition() != -1) {
			conditions.add(gc);
		}
	}
	
	public boolean isActive() {
		return conditions != null;
	}

	/**
	 * Call this only when isActive is true, because iterating a null list throws here.
	 */
	public void restoreConditions() {
		for (GameCondition gc : conditions) {
			Pile p = gc.getPile();
			Card c = p.cardPile.get(gc.getCardPosition());
			c.restore(gc.getCard());
		}
	}

}
