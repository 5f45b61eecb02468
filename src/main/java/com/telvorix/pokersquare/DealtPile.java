package com.telvorix.pokersquare;

import android.graphics.Canvas;

import java.util.ArrayList;

/** The pile of dealt cards. Draws up to three of the top cards fanned out and
 * has a touchedCard method to determine whether the top card was touched
 */
public class DealtPile extends Pile {
	/**
	 * Stored instances only read back while this value stays the same.
	 */
	private static final long	serialVersionUID	= -8297369684189535678L;
	/**
	 * Kept between 1 and the pile size by setVisibleCards, except when the pile is empty, where it
	 * can be 0.
	 */
	int visibleCards; // the number of cards that are drawn in the waste pile
	/**
	 * visibleCards as it was before the last removal, so an undo can bring the same fan back.
	 */
	int lastVisibleCards;
	/**
	 * Compared by reference, not by equals, to tell when a card that was just taken comes back.
	 */
	Card lastRemovedCard;


	/**
	 * This is the default constructor for a dealtPile. A dealtPile has multiple cards and is used to contain the
	 * multiple dealt cards in a non stacked format. See Pile Constructor for comment
	 * on parameters
	 */
	public DealtPile(ArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setVisibleCards(3);
		setLastVisibleCards(3);
		// The waste pile always lays out at its fixed fan width and never spreads out to fill
		// space.
		setAllowExpand(false);
	}

	/** threadSafe drawing method for drawing the pile on the canvas. this method uses a pile that's passed in to it.
	 * this method is used by the sync draw thread
	 */
	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
		if (cardPile.size() > 0) {
			int visCards = getVisibleCards();
			// Guard for an empty pile, where the setter stores 0. Three is then cut down to the
			// pile size on the next line.
			if (visCards == 0) {
				visCards = 3;
			}
			if (visCards > cardPile.size()) visCards = cardPile.size();
			int i, j;
			j = 0;
			// Draws the top visCards cards from oldest to newest, so the top card is painted last
			// and sits on top. With 5 cards and visCards 3, it draws indexes 2, 3 and 4.
			for (i = (cardPile.size() - visCards); i < cardPile.size(); i++) {
				canvas.drawBitmap(bitmapManager.get(cardPile.get(i).getCardNumber()), this.getXStart() + this.getXSpace() * (j), this.getYStart() + this.getYSpace() * (j), null);
				j++;
				if (j == 3) {
					break;
				}
			}
		}
	}

	@Override
	public Card touchedCard(int touchX, int touchY) {
		Card tmpCard = null;
		if (cardPile.size() > 0) {
			int visCards = getVisibleCards();
			// The hit box spans the whole fanned area, yet only the top card is ever returned.
			boolean xValid = touchX >= this.getXStart() && touchX <= this.getXStart() + this.getXSpace() * visCards + this.getCardWidth();
			boolean yValid = touchY >= this.getYStart() && touchY <= this.getYStart() + this.getYSpace() * visCards + this.getCardHeight();
			if (xValid && yValid) {
				tmpCard = cardPile.get(cardPile.size() - 1);
			}
		}
		return tmpCard;
	}

	/** locks all the cards of the deal pile except the top one */
	private void fixLocks() {
		if (cardPile.size() > 0) {
			for (Card c : cardPile) {
				c.setCardLock(1);
			}
			// Locks are set before the visible count is fixed, so only the top card can move.
			cardPile.get(cardPile.size() - 1).setCardLock(0);
		}
	}

	@Override
	public void addPile(ArrayList<Card> newPile) {
		super.addPile(newPile);
		fixLocks();
		if (newPile.size() > 0) {
			// The card that was just removed came back, as with an undo, so the earlier fan width
			// is restored and not reset to 3.
			if (lastRemovedCard != null && newPile.size() > 0 && lastRemovedCard == newPile.get(0)) {
				setVisibleCards(getLastVisibleCards());
			} else {
				this.setVisibleCards(3);
				if (this.getVisibleCards() > this.cardPile.size()) {
					this.setVisibleCards(this.cardPile.size());
				}
			}
		}
	}

	@Override
	public ArrayList<Card> removePile(Card cur) {
		ArrayList<Card> tmpPile = super.removePile(cur);
		adjustVisableCards(tmpPile);
		return tmpPile;
	}

	private void adjustVisableCards(ArrayList<Card> tmpPile) {
		fixLocks();
		setLastVisibleCards(getVisibleCards());
		// Normally the fan loses one card. With 3 showing and the top card taken, 2 stay visible.
		this.setVisibleCards(this.getVisibleCards() - 1);
		if (tmpPile.size() > 0) {
			// A move of several cards, or the same card taken twice in a row, leaves the width
			// unchanged.
			if (tmpPile.size() > 1) {
				setVisibleCards(getLastVisibleCards());
			} else {
				if (lastRemovedCard == tmpPile.get(0)) {
					setVisibleCards(getLastVisibleCards());
				}
			}
			lastRemovedCard = tmpPile.get(0);
		}
	}

	public int getVisibleCards() {
		return visibleCards;
	}

	public final void setVisibleCards(int visCards) {
		// Clamp to 1 through size. With an empty pile the upper bound wins and stores 0.
		if (visCards < 1) {
			this.visibleCards = 1;
		} else if (visCards > cardPile.size()) {
			this.visibleCards = cardPile.size();
		} else {
			this.visibleCards = visCards;
		}
	}

	public int getLastVisibleCards() {
		return lastVisibleCards;
	}

	public final void setLastVisibleCards(int lastVisibleCards) {
		this.lastVisibleCards = lastVisibleCards;
	}

	public Card getLastRemovedCard() {
		return lastRemovedCard;
	}

	public void setLastRemovedCard(Card lastRemovedCard) {
		this.lastRemovedCard = lastRemovedCard;
	}

	@Override
	public int getXStart(Card cur) {
		return this.getXStart();
	}

	@Override
	public int getYStart(Card cur) {
		return this.getYStart();
	}

	@Override
	public int getXSpace() {
		return xSpace;
	}

	@Override
	public int getYSpace() {
		return ySpace;
	}
}
