/*
 * Scores the cards of one row or column as a poker hand, American scoring. Empty cells are null.
 * Pairs, three and four of a kind, two pair and full houses count among fewer than five cards;
 * straights and flushes need all five, and an ace is high or low in a straight.
 */
package com.telvorix.pokersquare;

public class PokerHand {

	private final Card[] cards = new Card[5];

	public void setCard1(Card card) {
		cards[0] = card;
	}

	public void setCard2(Card card) {
		cards[1] = card;
	}

	public void setCard3(Card card) {
		cards[2] = card;
	}

	public void setCard4(Card card) {
		cards[3] = card;
	}

	public void setCard5(Card card) {
		cards[4] = card;
	}

	public int getValue() {
		int[] rankCount = new int[14];
		int present = 0;
		int suit = 0;
		boolean flush = true;
		for (Card card : cards) {
			if (card != null) {
				present++;
				rankCount[card.getCardRank()]++;
				if (suit == 0) {
					suit = card.getCardSuit();
				} else if (suit != card.getCardSuit()) {
					flush = false;
				}
			}
		}

		int pairs = 0, threes = 0, low = 0, high = 0;
		for (int rank = 1; rank < rankCount.length; rank++) {
			if (rankCount[rank] == 4) {
				return 50;
			} else if (rankCount[rank] == 3) {
				threes++;
			} else if (rankCount[rank] == 2) {
				pairs++;
			}
			if (rankCount[rank] > 0) {
				if (low == 0) {
					low = rank;
				}
				high = rank;
			}
		}
		if (threes > 0) {
			return pairs > 0 ? 25 : 10;
		}
		if (pairs > 0) {
			return pairs == 2 ? 5 : 2;
		}
		if (present < 5) {
			return 0;
		}

		// Five different ranks: ten to ace is the ace-high straight.
		boolean aceHigh = rankCount[1] == 1 && rankCount[10] == 1 && rankCount[11] == 1
				&& rankCount[12] == 1 && rankCount[13] == 1;
		boolean straight = aceHigh || high - low == 4;
		if (straight && flush) {
			return aceHigh ? 100 : 75;
		}
		if (flush) {
			return 20;
		}
		return straight ? 15 : 0;
	}
}
