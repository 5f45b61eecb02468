/*
 * Serializable value holder that pairs a pile, a card and an int position through plain getters
 * and setters, with no checks between them.
 */
package com.telvorix.pokersquare;

import java.io.Serializable;

public class GameCondition implements Serializable {
	private static final long	serialVersionUID	= -3371450385268588468L;
	private Pile pile;
	private Card card;
	private int cardPosition;
	
	public void setPile(Pile pile) {
		this.pile = pile;
	}
	public Pile getPile() {
		return pile;
	}
	public void setCard(Card card) {
		// Stores the result of card.newCopy() rather than the argument, so a null card throws
		// NullPointerException here.
		this.card = card.newCopy();
	}
	public Card getCard() {
		return card;
	}
	public void setCardPosition(int cardPosition) {
		this.cardPosition = cardPosition;
	}
	public int getCardPosition() {
		return cardPosition;
	}
}
