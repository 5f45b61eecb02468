package com.telvorix.pokersquare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/** the deck class contains a deck of cards and methods for dealing */
public class Deck implements Serializable {

	private static final long	serialVersionUID	= 884618609724396646L;

	public ArrayList<Card> cards; // Arraylist of cards in the deck

	/** Deck Constructor - used for creating the original deck */

	public Deck() {
		cards = new ArrayList<Card>();

		loadCards();

		shuffleCards();
	}

	/** shufflecards method in the deck Class, shuffles the deck */
	public final void shuffleCards() {
		// Shuffled only once, at construction. Dealing then takes the first undealt cards in list
		// order.
		Collections.shuffle(this.cards);
	}

	/** initializes 52 individual cards, suits 1 - 4 and ranks 1 - 13 */
	public final void loadCards() {
		int suit;
		int rank = 1;

		// for loop to load cards in the Deck
		for (suit = 1; suit < 5; suit++) {
			for (rank = 1; rank < 14; rank++) {
				cards.add(new Card(suit, rank));
			}
		}
	}
	
	/**
	 * method to iterate throught the deck and return an ace
	 * @param aceNumber - which ace to return, counting aces in deck order starting at 1
	 * @return the ace, marked as dealt, or null if there is no such ace
	 */
	public Card getAce (int aceNumber) {
		int count = 1;
		Card tmpCard = null;
		for (Card c : cards) {
			// The dealt flag is not checked, so an ace that was already dealt can be returned
			// again.
			if (c.getCardRank() == Card.ACE) {
				if (aceNumber == count) {
					tmpCard = c;
					tmpCard.setDealt(true);
					break;
				}
				count++;
			}
		}
		return tmpCard;
	}
	/**
	 * method to iterate throught the deck and return the first undealt card matching rank and suit
	 * @param  rank - 1-13 with 1 being Ace, 0 for any rank
	 * @param suit - 0 for any suit
	 * @return a pile with the card, or null if none is left
	 */
	public ArrayList<Card> getCardbySuitAndRank (int rank, int suit) {
		ArrayList<Card> tmpPile = null;
		for (Card c : cards) {
			// Zero works as a wildcard, so getCardbySuitAndRank(0, 0) returns the next undealt
			// card of any kind.
			if ((c.getCardRank() == rank || rank == 0) && (c.getCardSuit() == suit || suit == 0)) {
				if (!c.isDealt())
				{
					c.setDealt(true);
					tmpPile = Pile.returnCardPile(c);
					break;
				}
			}
		}
		return tmpPile;
	}
	/**
	 * method to iterate throught the deck and return an ace, in a list
	 * @param aceNumber - which ace to return, counting aces in deck order starting at 1
	 * @return
	 */
	public ArrayList<Card> getAceInList(int aceNumber)
	{
		return Pile.returnCardPile(getAce(aceNumber));
	}
	/** deal method, this is used to deal cards out */
	public ArrayList<Card> deal(int amount) {
		int i = 0;
		ArrayList<Card> tmpPile = new ArrayList<Card>();

		// Goes over every card and skips dealt ones. It returns fewer than amount cards when the
		// deck runs out, and an empty list when amount is 0 or less.
		for (Card c : cards) {
			if (i > amount) break;
			if (i < amount) {
				if (!c.isDealt()) {
					tmpPile.add(c);
					c.setDealt(true);
					i++;
				}
			} else {
				break;
			}
		}

		return tmpPile;
	}

	/** method to undeal a pile of cards - allows the user to undeal cards into the pile */
	public void undealCards(Pile undealPile) {
		// Only clears the flag. The cards stay where they are in the list.
		for (Card c : undealPile.cardPile) {
			c.setDealt(false);
		}
	}
	
	/** turns every card in the deck over */
	public void flipCards() {
		for (Card c : cards) {
			c.setFaceUp(!c.isFaceUp());
		}
	}
	/** locks every card in the deck */
	public void lockAllCards() {
		for (Card c : cards) {
			c.setCardLock(1);
		}
	}
}
