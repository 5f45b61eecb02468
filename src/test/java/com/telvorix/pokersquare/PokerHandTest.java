/*
 * Checks the points PokerHand.getValue gives for hands of up to five cells, some of them empty,
 * covering each hand kind, the ace played high or low, and partial hands.
 */
package com.telvorix.pokersquare;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PokerHandTest {

	private static final int C = Card.CLUB, D = Card.DIMAOND, H = Card.HEART, S = Card.SPADE;

	/** Scores cards given as rank, suit pairs; a rank of 0 leaves that cell empty. */
	private static int score(int... rankSuit) {
		Card[] cards = new Card[5];
		for (int i = 0; i < rankSuit.length; i += 2) {
			// Arguments come as rank then suit, but Card takes suit first; ranks run from 1 (the
			// ace) to 13. Pair i fills cell i/2, so score(6, C, 0, 0, 6, H) sets cells 0 and 2 and
			// leaves the rest null.
			cards[i / 2] = rankSuit[i] == 0 ? null : new Card(rankSuit[i + 1], rankSuit[i]);
		}
		PokerHand hand = new PokerHand();
		hand.setCard1(cards[0]);
		hand.setCard2(cards[1]);
		hand.setCard3(cards[2]);
		hand.setCard4(cards[3]);
		hand.setCard5(cards[4]);
		return hand.getValue();
	}

	@Test
	public void fiveCardHandsScoreAmerican() {
		// Points by hand: royal flush 100, straight flush 75, four of a kind 50, full house 25,
		// flush 20, straight 15, three of a kind 10, two pair 5, one pair 2, nothing 0.
		assertEquals(100, score(10, H, 11, H, 12, H, 13, H, 1, H));
		assertEquals(75, score(9, S, 10, S, 11, S, 12, S, 13, S));
		assertEquals(50, score(7, C, 7, D, 7, H, 7, S, 2, C));
		assertEquals(25, score(3, C, 3, D, 3, H, 9, S, 9, C));
		assertEquals(20, score(2, D, 5, D, 9, D, 11, D, 13, D));
		assertEquals(15, score(4, C, 5, D, 6, H, 7, S, 8, C));
		assertEquals(10, score(3, C, 3, D, 3, H, 9, S, 10, C));
		assertEquals(5, score(3, C, 3, D, 9, H, 9, S, 10, C));
		assertEquals(2, score(3, C, 3, D, 8, H, 9, S, 11, C));
		assertEquals(0, score(2, C, 4, D, 8, H, 9, S, 11, C));
	}

	@Test
	public void aceIsHighOrLowButAStraightDoesNotWrap() {
		assertEquals(15, score(10, C, 11, D, 12, H, 13, S, 1, C));
		assertEquals(15, score(1, C, 2, D, 3, H, 4, S, 5, C));
		// Q, K, A, 2, 3 would need the ace to be both high and low, so it counts as no straight.
		assertEquals(0, score(12, C, 13, D, 1, H, 2, S, 3, C));
		assertEquals(0, score(1, C, 10, D, 13, H, 5, S, 6, C));
		assertEquals(20, score(1, S, 10, S, 13, S, 5, S, 6, S));
	}

	@Test
	public void groupsCountAmongFewerCardsButStraightsAndFlushesNeedFive() {
		assertEquals(2, score(6, C, 0, 0, 6, H, 0, 0, 0, 0));
		assertEquals(10, score(6, C, 6, D, 0, 0, 6, H, 0, 0));
		assertEquals(5, score(6, C, 6, D, 0, 0, 8, H, 8, S));
		assertEquals(50, score(6, C, 6, D, 6, S, 6, H, 0, 0));
		// Four hearts in sequence score nothing, because a straight or a flush needs all five
		// cells filled.
		assertEquals(0, score(2, H, 3, H, 4, H, 5, H, 0, 0));
		assertEquals(0, score(0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
	}
}
