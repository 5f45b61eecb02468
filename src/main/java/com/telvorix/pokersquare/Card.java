/*
 * Models a playing card with suit, rank, lock flag and dealt and face-up state, plus static
 * helpers that treat a Card[] of 52 as four rows of 13 slots, where slot index is row*13 + column.
 * A card's number is (rank-1) + 13*(suit-1), so clubs fill 0..12, diamonds 13..25, hearts 26..38
 * and spades 39..51. Each cardImage variant maps that number to a drawable resource id and falls
 * back to blankcard. The deck helpers load, shuffle, swap and lock cards in place and return the
 * same array they were given, while lockCards and montanaSwap read the row layout to find runs
 * that start from a 2 and to pick an ace slot for a card. newCopy and restore copy all five
 * fields, so a card's state can be saved and later written back into the same object.
 */
package com.telvorix.pokersquare;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;

public class Card implements Serializable {
	/**
	 * Kept fixed so serialized cards stay readable after the class is rebuilt; changing it makes
	 * cards saved earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 8147946516650877177L;
	/**
	 * Suit codes run 1..4 in the order clubs, DIMAOND, hearts, spades, which is also the order of
	 * the 13-card blocks in card numbers and image ids.
	 */
	public static final int CLUB = 1;

	public static final int DIMAOND = 2;

	public static final int HEART = 3;

	public static final int SPADE = 4;

	/**
	 * Ranks are 1..13 with ACE as 1 and face cards as 11..13; ranks 2..10 have no constant and are
	 * used as plain numbers.
	 */
	public static final int ACE = 1;
	
	public static final int QUEEN = 12;
	
	public static final int JACK = 11;
	
	public static final int KING = 13;

	
	/**
	 * Suit code 1..4, or 0 for a blank card built by the no-argument constructor.
	 */
	public int cardSuit;
	/**
	 * Rank 1..13, or 0 for a blank card.
	 */
	public int cardRank;
	/**
	 * 1 means locked and 0 unlocked; isLocked and isUnLocked test exactly those values, so any
	 * other number reads as neither.
	 */
	public int cardLock;
	/**
	 * dealt and faceUp are only read and written through their accessors here, and both are
	 * carried over by newCopy and restore.
	 */
	private boolean dealt;
	private boolean faceUp;
	

	/**
	 * Every new card starts unlocked, not dealt and face down; suit and rank are stored without
	 * any range check.
	 */
	public Card(int suit, int rank) {
		cardSuit = suit;
		cardRank = rank;
		cardLock = 0;
		setDealt(false);
		setFaceUp(false);
	}
	
	/**
	 * Builds a blank card with suit and rank 0; loadCards can later give this same object an
	 * identity in place.
	 */
	public Card() {
		cardSuit = 0;
		cardRank = 0;
		cardLock = 0;
		setDealt(false);
		setFaceUp(false);
	}
	
	/**
	 * Gives identities in place to the Card objects already in the array, so it needs at least 52
	 * non-null elements, and afterwards the slots run clubs ace to king, then diamonds, hearts and
	 * spades. Example: s=3, r=12 gives slot 11 + 26 = 37, the queen of hearts. Locks are cleared,
	 * but dealt and faceUp keep whatever values they had.
	 */
	static Card[] loadCards(Card[] newdeck) {

		int r;
		// s runs over 1..4 and r over 1..13, matching the suit and rank codes used everywhere else
		// in the class.
		for (int s = 1; s < (4 + 1); s++) {
			for (r = 1; r < (13 + 1); r++) {

				int selected = (r - 1) + (13 * (s - 1));
				newdeck[selected].cardRank = r;
				newdeck[selected].cardSuit = s;
				newdeck[selected].cardLock = 0;
			}
		}

		return newdeck;

	}
	
	/**
	 * Converts suit and rank to the card number and then uses the full-size table; suit 1 rank 1
	 * gives 0, and suit 4 rank 13 gives 12 + 39 = 51.
	 */
	static int cardImage(int suit, int rank) {
		
		int cardNumber = ((rank-1) + (13*(suit-1)));
		return cardImage(cardNumber);
		
	}

	/**
	 * Returns the drawable id for card number 0..51, where number n shows rank n%13 + 1 of suit
	 * n/13 + 1. Example: 37 gives 11 + 1 = 12 of suit 2 + 1 = 3, so card12h. Any number outside
	 * 0..51, negative ones included, reaches the default.
	 */
	public static int cardImage(int cardNumber) {
		int cardImage;
		
		switch (cardNumber) {
		case 0:
			cardImage = R.drawable.card1c;
			break;
		case 1:
			cardImage = R.drawable.card2c;
			break;
		case 2:
			cardImage = R.drawable.card3c;
			break;
		case 3:
			cardImage = R.drawable.card4c;
			break;
		case 4:
			cardImage = R.drawable.card5c;
			break;
		case 5:
			cardImage = R.drawable.card6c;
			break;
		case 6:
			cardImage = R.drawable.card7c;
			break;
		case 7:
			cardImage = R.drawable.card8c;
			break;
		case 8:
			cardImage = R.drawable.card9c;
			break;
		case 9:
			cardImage = R.drawable.card10c;
			break;
		case 10:
			cardImage = R.drawable.card11c;
			break;
		case 11:
			cardImage = R.drawable.card12c;
			break;
		case 12:
			cardImage = R.drawable.card13c;
			break;
		// 13 starts the diamond block.
		case 13:
			cardImage = R.drawable.card1d;
			break;
		case 14:
			cardImage = R.drawable.card2d;
			break;
		case 15:
			cardImage = R.drawable.card3d;
			break;
		case 16:
			cardImage = R.drawable.card4d;
			break;
		case 17:
			cardImage = R.drawable.card5d;
			break;
		case 18:
			cardImage = R.drawable.card6d;
			break;
		case 19:
			cardImage = R.drawable.card7d;
			break;
		case 20:
			cardImage = R.drawable.card8d;
			break;
		case 21:
			cardImage = R.drawable.card9d;
			break;
		case 22:
			cardImage = R.drawable.card10d;
			break;
		case 23:
			cardImage = R.drawable.card11d;
			break;
		case 24:
			cardImage = R.drawable.card12d;
			break;
		case 25:
			cardImage = R.drawable.card13d;
			break;
		// 26 starts the heart block.
		case 26:
			cardImage = R.drawable.card1h;
			break;
		case 27:
			cardImage = R.drawable.card2h;
			break;
		case 28:
			cardImage = R.drawable.card3h;
			break;
		case 29:
			cardImage = R.drawable.card4h;
			break;
		case 30:
			cardImage = R.drawable.card5h;
			break;
		case 31:
			cardImage = R.drawable.card6h;
			break;
		case 32:
			cardImage = R.drawable.card7h;
			break;
		case 33:
			cardImage = R.drawable.card8h;
			break;
		case 34:
			cardImage = R.drawable.card9h;
			break;
		case 35:
			cardImage = R.drawable.card10h;
			break;
		case 36:
			cardImage = R.drawable.card11h;
			break;
		case 37:
			cardImage = R.drawable.card12h;
			break;
		case 38:
			cardImage = R.drawable.card13h;
			break;
		// 39 starts the spade block.
		case 39:
			cardImage = R.drawable.card1s;
			break;
		case 40:
			cardImage = R.drawable.card2s;
			break;
		case 41:
			cardImage = R.drawable.card3s;
			break;
		case 42:
			cardImage = R.drawable.card4s;
			break;
		case 43:
			cardImage = R.drawable.card5s;
			break;
		case 44:
			cardImage = R.drawable.card6s;
			break;
		case 45:
			cardImage = R.drawable.card7s;
			break;
		case 46:
			cardImage = R.drawable.card8s;
			break;
		case 47:
			cardImage = R.drawable.card9s;
			break;
		case 48:
			cardImage = R.drawable.card10s;
			break;
		case 49:
			cardImage = R.drawable.card11s;
			break;
		case 50:
			cardImage = R.drawable.card12s;
			break;
		case 51:
			cardImage = R.drawable.card13s;
			break;
		default:
			// -1(empty card back) is default
			cardImage = R.drawable.blankcard;
		}

		return cardImage;
	}
	
	/**
	 * Uses the same card-number formula as cardImage(int, int) and then looks the number up in the
	 * small-image table.
	 */
	public static int cardImageSmall(int suit, int rank) {
		
		int cardNumber = ((rank-1) + (13*(suit-1)));
		return cardImageSmall(cardNumber);
		
	}

	/**
	 * Every case and the default return blankcard, so the result is the same drawable id whatever
	 * number is passed.
	 */
	public static int cardImageSmall(int cardNumber) {
		int cardImage;
		
		switch (cardNumber) {
		case 0:
			cardImage = R.drawable.blankcard;
			break;
		case 1:
			cardImage = R.drawable.blankcard;
			break;
		case 2:
			cardImage = R.drawable.blankcard;
			break;
		case 3:
			cardImage = R.drawable.blankcard;
			break;
		case 4:
			cardImage = R.drawable.blankcard;
			break;
		case 5:
			cardImage = R.drawable.blankcard;
			break;
		case 6:
			cardImage = R.drawable.blankcard;
			break;
		case 7:
			cardImage = R.drawable.blankcard;
			break;
		case 8:
			cardImage = R.drawable.blankcard;
			break;
		case 9:
			cardImage = R.drawable.blankcard;
			break;
		case 10:
			cardImage = R.drawable.blankcard;
			break;
		case 11:
			cardImage = R.drawable.blankcard;
			break;
		case 12:
			cardImage = R.drawable.blankcard;
			break;
		case 13:
			cardImage = R.drawable.blankcard;
			break;
		case 14:
			cardImage = R.drawable.blankcard;
			break;
		case 15:
			cardImage = R.drawable.blankcard;
			break;
		case 16:
			cardImage = R.drawable.blankcard;
			break;
		case 17:
			cardImage = R.drawable.blankcard;
			break;
		case 18:
			cardImage = R.drawable.blankcard;
			break;
		case 19:
			cardImage = R.drawable.blankcard;
			break;
		case 20:
			cardImage = R.drawable.blankcard;
			break;
		case 21:
			cardImage = R.drawable.blankcard;
			break;
		case 22:
			cardImage = R.drawable.blankcard;
			break;
		case 23:
			cardImage = R.drawable.blankcard;
			break;
		case 24:
			cardImage = R.drawable.blankcard;
			break;
		case 25:
			cardImage = R.drawable.blankcard;
			break;
		case 26:
			cardImage = R.drawable.blankcard;
			break;
		case 27:
			cardImage = R.drawable.blankcard;
			break;
		case 28:
			cardImage = R.drawable.blankcard;
			break;
		case 29:
			cardImage = R.drawable.blankcard;
			break;
		case 30:
			cardImage = R.drawable.blankcard;
			break;
		case 31:
			cardImage = R.drawable.blankcard;
			break;
		case 32:
			cardImage = R.drawable.blankcard;
			break;
		case 33:
			cardImage = R.drawable.blankcard;
			break;
		case 34:
			cardImage = R.drawable.blankcard;
			break;
		case 35:
			cardImage = R.drawable.blankcard;
			break;
		case 36:
			cardImage = R.drawable.blankcard;
			break;
		case 37:
			cardImage = R.drawable.blankcard;
			break;
		case 38:
			cardImage = R.drawable.blankcard;
			break;
		case 39:
			cardImage = R.drawable.blankcard;
			break;
		case 40:
			cardImage = R.drawable.blankcard;
			break;
		case 41:
			cardImage = R.drawable.blankcard;
			break;
		case 42:
			cardImage = R.drawable.blankcard;
			break;
		case 43:
			cardImage = R.drawable.blankcard;
			break;
		case 44:
			cardImage = R.drawable.blankcard;
			break;
		case 45:
			cardImage = R.drawable.blankcard;
			break;
		case 46:
			cardImage = R.drawable.blankcard;
			break;
		case 47:
			cardImage = R.drawable.blankcard;
			break;
		case 48:
			cardImage = R.drawable.blankcard;
			break;
		case 49:
			cardImage = R.drawable.blankcard;
			break;
		case 50:
			cardImage = R.drawable.blankcard;
			break;
		case 51:
			cardImage = R.drawable.blankcard;
			break;
		default:
			// -1(empty card back) is default
			cardImage = R.drawable.blankcard;
		}

		return cardImage;
	}
	
	/**
	 * Same card-number formula as cardImage, feeding the option-image table.
	 */
	public static int cardImageOption(int suit, int rank) {
		
		int cardNumber = ((rank-1) + (13*(suit-1)));
		return cardImageOption(cardNumber);
		
	}

	/**
	 * Same numbering as cardImage(int) but returns the drawables whose names end in o, so 37 gives
	 * card12ho; numbers outside 0..51 give blankcard.
	 */
	public static int cardImageOption(int cardNumber) {
		int cardImage;
		
		switch (cardNumber) {
		case 0:
			cardImage = R.drawable.card1co;
			break;
		case 1:
			cardImage = R.drawable.card2co;
			break;
		case 2:
			cardImage = R.drawable.card3co;
			break;
		case 3:
			cardImage = R.drawable.card4co;
			break;
		case 4:
			cardImage = R.drawable.card5co;
			break;
		case 5:
			cardImage = R.drawable.card6co;
			break;
		case 6:
			cardImage = R.drawable.card7co;
			break;
		case 7:
			cardImage = R.drawable.card8co;
			break;
		case 8:
			cardImage = R.drawable.card9co;
			break;
		case 9:
			cardImage = R.drawable.card10co;
			break;
		case 10:
			cardImage = R.drawable.card11co;
			break;
		case 11:
			cardImage = R.drawable.card12co;
			break;
		case 12:
			cardImage = R.drawable.card13co;
			break;
		case 13:
			cardImage = R.drawable.card1do;
			break;
		case 14:
			cardImage = R.drawable.card2do;
			break;
		case 15:
			cardImage = R.drawable.card3do;
			break;
		case 16:
			cardImage = R.drawable.card4do;
			break;
		case 17:
			cardImage = R.drawable.card5do;
			break;
		case 18:
			cardImage = R.drawable.card6do;
			break;
		case 19:
			cardImage = R.drawable.card7do;
			break;
		case 20:
			cardImage = R.drawable.card8do;
			break;
		case 21:
			cardImage = R.drawable.card9do;
			break;
		case 22:
			cardImage = R.drawable.card10do;
			break;
		case 23:
			cardImage = R.drawable.card11do;
			break;
		case 24:
			cardImage = R.drawable.card12do;
			break;
		case 25:
			cardImage = R.drawable.card13do;
			break;
		case 26:
			cardImage = R.drawable.card1ho;
			break;
		case 27:
			cardImage = R.drawable.card2ho;
			break;
		case 28:
			cardImage = R.drawable.card3ho;
			break;
		case 29:
			cardImage = R.drawable.card4ho;
			break;
		case 30:
			cardImage = R.drawable.card5ho;
			break;
		case 31:
			cardImage = R.drawable.card6ho;
			break;
		case 32:
			cardImage = R.drawable.card7ho;
			break;
		case 33:
			cardImage = R.drawable.card8ho;
			break;
		case 34:
			cardImage = R.drawable.card9ho;
			break;
		case 35:
			cardImage = R.drawable.card10ho;
			break;
		case 36:
			cardImage = R.drawable.card11ho;
			break;
		case 37:
			cardImage = R.drawable.card12ho;
			break;
		case 38:
			cardImage = R.drawable.card13ho;
			break;
		case 39:
			cardImage = R.drawable.card1so;
			break;
		case 40:
			cardImage = R.drawable.card2so;
			break;
		case 41:
			cardImage = R.drawable.card3so;
			break;
		case 42:
			cardImage = R.drawable.card4so;
			break;
		case 43:
			cardImage = R.drawable.card5so;
			break;
		case 44:
			cardImage = R.drawable.card6so;
			break;
		case 45:
			cardImage = R.drawable.card7so;
			break;
		case 46:
			cardImage = R.drawable.card8so;
			break;
		case 47:
			cardImage = R.drawable.card9so;
			break;
		case 48:
			cardImage = R.drawable.card10so;
			break;
		case 49:
			cardImage = R.drawable.card11so;
			break;
		case 50:
			cardImage = R.drawable.card12so;
			break;
		case 51:
			cardImage = R.drawable.card13so;
			break;
		default:
			// -1(empty card back) is default
			cardImage = R.drawable.blankcard;
		}

		return cardImage;
	}

	/**
	 * Every input number returns blankcard, and there is no suit-and-rank overload for this table.
	 */
	public static int cardImageLarge(int cardNumber) {
		int cardImage;

		switch (cardNumber) {
		case 0:
			cardImage = R.drawable.blankcard;
			break;
		case 1:
			cardImage = R.drawable.blankcard;
			break;
		case 2:
			cardImage = R.drawable.blankcard;
			break;
		case 3:
			cardImage = R.drawable.blankcard;
			break;
		case 4:
			cardImage = R.drawable.blankcard;
			break;
		case 5:
			cardImage = R.drawable.blankcard;
			break;
		case 6:
			cardImage = R.drawable.blankcard;
			break;
		case 7:
			cardImage = R.drawable.blankcard;
			break;
		case 8:
			cardImage = R.drawable.blankcard;
			break;
		case 9:
			cardImage = R.drawable.blankcard;
			break;
		case 10:
			cardImage = R.drawable.blankcard;
			break;
		case 11:
			cardImage = R.drawable.blankcard;
			break;
		case 12:
			cardImage = R.drawable.blankcard;
			break;
		case 13:
			cardImage = R.drawable.blankcard;
			break;
		case 14:
			cardImage = R.drawable.blankcard;
			break;
		case 15:
			cardImage = R.drawable.blankcard;
			break;
		case 16:
			cardImage = R.drawable.blankcard;
			break;
		case 17:
			cardImage = R.drawable.blankcard;
			break;
		case 18:
			cardImage = R.drawable.blankcard;
			break;
		case 19:
			cardImage = R.drawable.blankcard;
			break;
		case 20:
			cardImage = R.drawable.blankcard;
			break;
		case 21:
			cardImage = R.drawable.blankcard;
			break;
		case 22:
			cardImage = R.drawable.blankcard;
			break;
		case 23:
			cardImage = R.drawable.blankcard;
			break;
		case 24:
			cardImage = R.drawable.blankcard;
			break;
		case 25:
			cardImage = R.drawable.blankcard;
			break;
		case 26:
			cardImage = R.drawable.blankcard;
			break;
		case 27:
			cardImage = R.drawable.blankcard;
			break;
		case 28:
			cardImage = R.drawable.blankcard;
			break;
		case 29:
			cardImage = R.drawable.blankcard;
			break;
		case 30:
			cardImage = R.drawable.blankcard;
			break;
		case 31:
			cardImage = R.drawable.blankcard;
			break;
		case 32:
			cardImage = R.drawable.blankcard;
			break;
		case 33:
			cardImage = R.drawable.blankcard;
			break;
		case 34:
			cardImage = R.drawable.blankcard;
			break;
		case 35:
			cardImage = R.drawable.blankcard;
			break;
		case 36:
			cardImage = R.drawable.blankcard;
			break;
		case 37:
			cardImage = R.drawable.blankcard;
			break;
		case 38:
			cardImage = R.drawable.blankcard;
			break;
		case 39:
			cardImage = R.drawable.blankcard;
			break;
		case 40:
			cardImage = R.drawable.blankcard;
			break;
		case 41:
			cardImage = R.drawable.blankcard;
			break;
		case 42:
			cardImage = R.drawable.blankcard;
			break;
		case 43:
			cardImage = R.drawable.blankcard;
			break;
		case 44:
			cardImage = R.drawable.blankcard;
			break;
		case 45:
			cardImage = R.drawable.blankcard;
			break;
		case 46:
			cardImage = R.drawable.blankcard;
			break;
		case 47:
			cardImage = R.drawable.blankcard;
			break;
		case 48:
			cardImage = R.drawable.blankcard;
			break;
		case 49:
			cardImage = R.drawable.blankcard;
			break;
		case 50:
			cardImage = R.drawable.blankcard;
			break;
		case 51:
			cardImage = R.drawable.blankcard;
			break;
		default:
			// -1(empty card back) is default
			cardImage = R.drawable.blankcard;
		}

		return cardImage;
	}

	/**
	 * As in cardImageLarge, every input number returns blankcard.
	 */
	public static int cardImageLargeOption(int cardNumber) {
		int cardImage;

		switch (cardNumber) {
		case 0:
			cardImage = R.drawable.blankcard;
			break;
		case 1:
			cardImage = R.drawable.blankcard;
			break;
		case 2:
			cardImage = R.drawable.blankcard;
			break;
		case 3:
			cardImage = R.drawable.blankcard;
			break;
		case 4:
			cardImage = R.drawable.blankcard;
			break;
		case 5:
			cardImage = R.drawable.blankcard;
			break;
		case 6:
			cardImage = R.drawable.blankcard;
			break;
		case 7:
			cardImage = R.drawable.blankcard;
			break;
		case 8:
			cardImage = R.drawable.blankcard;
			break;
		case 9:
			cardImage = R.drawable.blankcard;
			break;
		case 10:
			cardImage = R.drawable.blankcard;
			break;
		case 11:
			cardImage = R.drawable.blankcard;
			break;
		case 12:
			cardImage = R.drawable.blankcard;
			break;
		case 13:
			cardImage = R.drawable.blankcard;
			break;
		case 14:
			cardImage = R.drawable.blankcard;
			break;
		case 15:
			cardImage = R.drawable.blankcard;
			break;
		case 16:
			cardImage = R.drawable.blankcard;
			break;
		case 17:
			cardImage = R.drawable.blankcard;
			break;
		case 18:
			cardImage = R.drawable.blankcard;
			break;
		case 19:
			cardImage = R.drawable.blankcard;
			break;
		case 20:
			cardImage = R.drawable.blankcard;
			break;
		case 21:
			cardImage = R.drawable.blankcard;
			break;
		case 22:
			cardImage = R.drawable.blankcard;
			break;
		case 23:
			cardImage = R.drawable.blankcard;
			break;
		case 24:
			cardImage = R.drawable.blankcard;
			break;
		case 25:
			cardImage = R.drawable.blankcard;
			break;
		case 26:
			cardImage = R.drawable.blankcard;
			break;
		case 27:
			cardImage = R.drawable.blankcard;
			break;
		case 28:
			cardImage = R.drawable.blankcard;
			break;
		case 29:
			cardImage = R.drawable.blankcard;
			break;
		case 30:
			cardImage = R.drawable.blankcard;
			break;
		case 31:
			cardImage = R.drawable.blankcard;
			break;
		case 32:
			cardImage = R.drawable.blankcard;
			break;
		case 33:
			cardImage = R.drawable.blankcard;
			break;
		case 34:
			cardImage = R.drawable.blankcard;
			break;
		case 35:
			cardImage = R.drawable.blankcard;
			break;
		case 36:
			cardImage = R.drawable.blankcard;
			break;
		case 37:
			cardImage = R.drawable.blankcard;
			break;
		case 38:
			cardImage = R.drawable.blankcard;
			break;
		case 39:
			cardImage = R.drawable.blankcard;
			break;
		case 40:
			cardImage = R.drawable.blankcard;
			break;
		case 41:
			cardImage = R.drawable.blankcard;
			break;
		case 42:
			cardImage = R.drawable.blankcard;
			break;
		case 43:
			cardImage = R.drawable.blankcard;
			break;
		case 44:
			cardImage = R.drawable.blankcard;
			break;
		case 45:
			cardImage = R.drawable.blankcard;
			break;
		case 46:
			cardImage = R.drawable.blankcard;
			break;
		case 47:
			cardImage = R.drawable.blankcard;
			break;
		case 48:
			cardImage = R.drawable.blankcard;
			break;
		case 49:
			cardImage = R.drawable.blankcard;
			break;
		case 50:
			cardImage = R.drawable.blankcard;
			break;
		case 51:
			cardImage = R.drawable.blankcard;
			break;
		default:
			// -1(empty card back) is default
			cardImage = R.drawable.blankcard;
		}

		return cardImage;
	}

	/**
	 * Arrays.asList wraps the array without copying it, so Collections.shuffle reorders the
	 * caller's array itself and the returned reference is that same array.
	 */
	static Card[] shuffleCards(Card[] deck) {
		Collections.shuffle(Arrays.asList(deck));
		return deck;
	}

	/**
	 * Scans slots 0..51 in ascending order and records the slot of each ace, so the result is
	 * sorted from low to high; entries that are not filled keep the default 0. The deck must hold
	 * at least 52 cards.
	 */
	public static int[] findAces(Card[] deck) { 
		int[] aces = new int[4];//list of aces

		int order = 0;
		for (int i = 0; i < 52; i++) {

			if (deck[i].cardRank == ACE) {
						
				aces[order] = i;
				order++;
				
			}
		}
		
		return aces;
	}
	
	/**
	 * For each row of 13 whose column 0 holds a 2, locks that 2 and then each following card that
	 * continues the run in the 2's suit, where column i must hold rank i+2 and column i-1 must
	 * already be locked. Example: a row starting with the 2, 3 and 5 of clubs locks columns 0 and
	 * 1, while column 2 needs rank 4 and is left as it was. Rows without a 2 in column 0 are
	 * skipped, column 12 is never checked, and no lock is ever cleared.
	 */
	public static Card[] lockCards (Card[] deck){

		for (int r = 0; r < 4; r++) {
			if(deck[(r*13)+0].getCardRank() == 2){
			int curSuit = deck[(r*13)+0].getCardSuit();	
			deck[(r*13)+0].cardLock = 1;
			// The run continues on the previous column's lock flag rather than on a fresh check of
			// its rank, so a lock already set before this call also extends the run.
			for(int i = 1; i <12; i++){
				if(deck[(r*13)+i].getCardRank()== i+2){
					if(deck[(r*13)+i].getCardSuit()== curSuit){
						if(deck[i-1+(r*13)].getCardLock()==1){
							deck[(r*13)+i].setCardLock(1);
						}
						
					}
				}
				
				
			}
			
			}
		}		
		return deck;
	}
	
	public void lockCard() {
		setCardLock(1);
	}
	
	public void unLockCard() {
		setCardLock(0);

	}
	
	/**
	 * Sets the lock flag on slots 0..51 only, so any extra cards in a longer array are left as
	 * they were.
	 */
	public static Card[] lockAllCards(Card[] deck) {
		for (int i = 0; i < 52; i++) {
			deck[i].setCardLock(1);
		}
		return deck;
	}

	/**
	 * Clears the lock flag on slots 0..51 only.
	 */
	public static Card[] unlockAllCards(Card[] deck) {
		for (int i = 0; i < 52; i++) {
			deck[i].setCardLock(0);
		}
		return deck;
	}

	/**
	 * Swaps the two references in place, so each Card object moves with all of its state; when i
	 * equals j the array is unchanged.
	 */
	public static Card[] swapCards (Card[] deck, int i, int j){
		Card tmp = deck[i];
		deck[i] = deck[j];
		deck[j] = tmp;
		return deck;
	}
	
	/**
	 * Returns the slot of an ace chosen for the card at slot i, or i itself when no ace qualifies.
	 * A 2 takes the first ace, in slot order, that sits in column 0 of a row. Any other card takes
	 * the first ace outside column 0 whose left neighbour has the card's suit and a rank one
	 * lower. Example: with an ace in slot 20 and the 6 of diamonds in slot 19, the 7 of diamonds
	 * returns 20.
	 */
	public static int montanaSwap (Card[] deck, int i){
		int[] aces = findAces(deck);
		
		if (deck[i].getCardRank()==2){
			for(int l = 0; l < 4; l++){
				// findAces lists slots in ascending order, so the lowest row-start ace wins; 0,
				// 13, 26 and 39 are the column-0 slots of the four rows.
				if(aces[l]==0){
					i = 0;
					break;
				} else if(aces[l]==13){
					i = 13;
					break;
				} else if(aces[l]==26){
					i = 26;
					break;
				} else if (aces[l]==39){
					i = 39;
					break;
				}
			}
		} else {

			for(int l = 0; l < 4; l++){
				// An ace in column 0 has no left neighbour in its row, so it is skipped, and this
				// also keeps aces[l]-1 from reaching index -1.
				if(aces[l] != 0 && aces[l] != 13 && aces[l] != 26 && aces[l] != 39){
					
					if(deck[i].getCardSuit() == deck[(aces[l]-1)].getCardSuit()){
					
						if(deck[i].getCardRank() == deck[(aces[l]-1)].getCardRank()+1){
						i = aces[l];
						break;	
						}
					}
				} 
			}
		}
		
		return i;
		
	}

	 /**
	  * Puts hearts and DIMAOND in colour group 1 and every other suit code, 0 included, in group
	  * 0, then returns whether both cards fall in the same group. Example: a heart against a
	  * diamond gives true, and a heart against a spade gives false.
	  */
	 public boolean colorMatch(Card lastCardOld){
			int color1;
			int color2;
			int oldCardSuit;
			
			oldCardSuit=lastCardOld.getCardSuit();
			
			
			if (oldCardSuit == HEART || oldCardSuit == DIMAOND) {
				color1 = 1;
			} else {
				color1 = 0;
			}
			if (getCardSuit() == HEART || getCardSuit() == DIMAOND) {
				color2 = 1;
			} else {
				color2 = 0;
			}
			if (color1 == color2)
				return true;
			else
				return false;
		}

	/**
	 * Static form of the card-number formula that takes rank first; rank 12, suit 3 gives 11 + 26
	 * = 37. Unlike the instance method, it returns negative results unchanged.
	 */
	public static int getCardNumber(int rank, int suit) {

		return (rank - 1) + (13 * (suit - 1));

	}

	/**
	 * Computes the number from this card's own fields, so a card with a normal suit and rank gives
	 * 0..51.
	 */
	public int getCardNumber() {
		int cardNumber = (cardRank - 1) + (13 * (cardSuit - 1));

		// A card with no identity (rank or suit 0) gives a negative index. It is reported as the
		// WILD_CARD bitmap slot, which lies outside 0..51 and so hits the image default.
		if (cardNumber < 0)
			cardNumber = SolitaireBitmapManager.WILD_CARD;
		return cardNumber;
	}

	public int getCardSuit() {
		return cardSuit;
	}

	public void setCardSuit(int cardSuit) {
		this.cardSuit = cardSuit;
	}

	public int getCardRank() {
		return cardRank;
	}

	public void setCardRank(int cardRank) {
		this.cardRank = cardRank;
	}

	public int getCardLock() {
		return cardLock;
	}

	public void setCardLock(int cardLock) {
		this.cardLock = cardLock;
	}

	/**
	 * Full-size image of this card through the suit-and-rank lookup; a blank card computes -1 +
	 * -13 = -14 and gets blankcard.
	 */
	public int cardImage() {
		return cardImage(this.cardSuit, this.cardRank);
	}
	/**
	 * Being final, this cannot be overridden, so the constructors' calls always run this body.
	 */
	public final void setDealt(boolean dealt) {
		this.dealt = dealt;
	}

	public boolean isDealt() {
		return dealt;
	}

	public final void setFaceUp(boolean faceUp) {
		this.faceUp = faceUp;
	}

	public boolean isFaceUp() {
		return faceUp;
	}
	public boolean isLocked() {
		return getCardLock() == 1;
	}

	public boolean isUnLocked() {
		return getCardLock() == 0;
	}

	/**
	 * Maps 1, 11, 12 and 13 to A, J, Q and K, and turns any other value into its decimal text, so
	 * 10 gives "10" and 0 gives "0". The switch unboxes the Integer, so a null argument throws
	 * NullPointerException.
	 */
	public static String rankToString(Integer i) {
		String s;

		switch (i) {
		case ACE:
			s= "A";
			break;
		case JACK:
			s= "J";
			break;
		case QUEEN:
			s= "Q";
			break;
		case KING:
			s= "K";
			break;
		default:
			s= i.toString();
			break;
		}
		
		return s;

	}

	/**
	 * Builds a separate Card with the same five fields, so later changes to either object do not
	 * affect the other and the copy can serve as a saved snapshot.
	 */
	public Card newCopy() {
		Card c = new Card();
		c.setCardLock(this.getCardLock());
		c.setCardRank(this.getCardRank());
		c.setCardSuit(this.getCardSuit());
		c.setDealt(this.isDealt());
		c.setFaceUp(this.isFaceUp());
		
		return c;
	}
	/**
	 * Overwrites all five fields from the given card while keeping this object, so any references
	 * held elsewhere see the restored state; ConditionQueue.restoreConditions relies on this to
	 * write saved cards back.
	 */
	public void restore(Card card) {
		this.setCardLock(card.getCardLock());
		this.setCardRank(card.getCardRank());
		this.setCardSuit(card.getCardSuit());
		this.setDealt(card.isDealt());
		this.setFaceUp(card.isFaceUp());
	}
	
}
