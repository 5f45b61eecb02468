/*
 * Holds one pile of a pyramid layout, where a single card may be paired onto an unlocked top card
 * when their two ranks add up to 13.
 */
package com.telvorix.pokersquare;

import java.util.ArrayList;

public class PyramidPile extends Pile {

	private static final long serialVersionUID = -3830188631327960638L;

	public PyramidPile(ArrayList<Card> newPile, int height, int width, int xSt,
			int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
	}

	@Override
	public void checkLocks() {
		// Every card is locked first. Then only the top card is unlocked, and only when the game's
		// touchedPyramidPile result for this pile is the floating pile.
		lockPile();
		if(size() > 0){
			if(gameRef.touchedPyramidPile(this) == gameRef.floatingPile){
				getLastCard().unLockCard();
			}else{
				getLastCard().lockCard();
			}
		}
		
	}

	@Override
	public boolean checkRules(ArrayList<Card> newPile) {

		// An empty pile, a locked top card or a move of more than one card is refused. A 6 is
		// accepted onto a 7 because 6 + 7 = 13.
		if (size() > 0 && getLastCard().isUnLocked() && newPile.size() == 1) {

			int cardRank = getLastCard().getCardRank();
			if (newPile.get(0).getCardRank() + cardRank == 13) {
				return true;
			}
		}
		return false;
	}

}
