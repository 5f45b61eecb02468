/*
 * Holds the cards the player discards in the poker square game. It refuses further cards once five
 * are already held, and its cards are always locked.
 */
package com.telvorix.pokersquare;

import java.util.ArrayList;

public class PokerSquareDiscardPile extends Pile {
	private static final long serialVersionUID = 4915421988699187988L;

	public PokerSquareDiscardPile(ArrayList<Card> newPile, int height,
			int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(OPEN);
		setEmptyRuleSet(OPEN);
		setDrawLockCards(true);
		setAllowExpand(false);
		setEmptyImage(SolitaireBitmapManager.EMPTY_SPACE);
	}

	@Override
	public boolean checkRules(ArrayList<Card> newPile) {
		// A pile that already holds five or more cards refuses any new card, whatever the base
		// rules would allow.
		if (size() > 4) {
			return false;
		}
		return super.checkRules(newPile);
	}

	@Override
	public void checkLocks() {
		lockPile();
	}
}
