/*
 * Holds one solitaire pile as an ordered card list and answers what a game asks of it: whether a
 * dropped run may be placed (checkRules, or checkEmptyRules when the pile is empty), which card or
 * area a touch hits, and how to draw the pile. Layout is a start point plus a per-card x/y offset.
 * getYSpace shrinks that offset to fit maxHeight or widens it in the EXPANDED state, and touch,
 * draw and position code all read it. Mutating methods and draw share the lockPile flag through
 * setPileLock/releasePileLock, and gameRef is one static game shared by every pile.
 */
package com.telvorix.pokersquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class Pile implements Serializable {
	private static final long serialVersionUID = 7022403456327596496L;
	/**
	 * Live-instance count shared by all piles: both constructors increment it and finalize
	 * decrements it.
	 */
	private static int pileCount;
	
	public static final int FOUNDATION_SCORE = 1;
	public static final int GOLF_UNDEALT_SCORE = 1;
	
	/**
	 * Rule sets for a non-empty pile, compared against the new run's first card and the pile's top
	 * card. rankDiff returns old minus new, so the PLUS_1 rules require -1 (the new card is one
	 * rank higher) and the MINUS_1 rules require +1.
	 */
	public static final int OPEN = -1;
	public static final int NORMAL = 0;
	public static final int ACE_FIRST = 1;
	public static final int BLACK_RED = 2;
	public static final int BLACK_RED_PLUS_1 = 3;
	public static final int RANK_PLUS_1_SUIT_EQUAL = 4;
	public static final int RANK_MINUS_1 = 5;
	public static final int BLACK_RED_MINUS_1 = 6;
	public static final int RANK_MINUS_1_SUIT_EQUAL = 7;
	public static final int RANK_DIFF_1 = 8;
	public static final int RANK_MINUS_1_SUIT_NOT_EQUAL = 9;
	public static final int RANK_PLUS_1 = 10;
	public static final int RANK_DIFF_1_SUIT_EQUAL = 11;
	
	/**
	 * In EXPANDED state getYSpace uses three quarters of the card height, and locked face-down
	 * cards take no slot when touching or drawing.
	 */
	public static final int LOCKED = 0; 
	public static final int EXPANDED = 1; 
	
	/**
	 * Rule sets for an empty pile, read by checkEmptyRules together with OPEN.
	 */
	public static final int ACE_ONLY = 100;
	public static final int KING_ONLY = 101;
	
	/**
	 * Static, so setGameRef affects every pile; setPileState, the shaded draw path and the scale
	 * getters read it.
	 */
	public static SolitaireGame gameRef;

	/**
	 * Index 0 is drawn first and sits at the start point; the last element is the top card.
	 */
	public ArrayList<Card> cardPile;
	
	private int emptyRuleSet;
	private int ruleSet;
	private int cardWidth;
	private int cardHeight;
	
	/**
	 * Subtracted from yStart by getYStart and reset to 0 whenever the pile becomes LOCKED.
	 */
	private int yScrollMod;
	protected int xSpace;
	protected int ySpace;
	private int xStart;
	private int yStart;
	private boolean drawLockCards;
	private boolean aceKingWrap;
	/**
	 * getYSpace compresses the spacing only when this is positive; the full constructor sets -1,
	 * which turns compression off.
	 */
	private int maxHeight;
	/**
	 * -1 means an empty pile draws nothing.
	 */
	private int emptyImage;
	private int pileState;
	private boolean allowExpand;
	private int cardValue;
	private boolean calulateEndScore;
	private boolean lockPile;
	
	/**
	 * Leaves every int field at 0, so ruleSet and emptyRuleSet equal NORMAL. checkEmptyRules has
	 * no NORMAL case, so an empty pile built this way accepts no card.
	 */
	public Pile()
	{
		cardPile = new ArrayList<Card>();
		++pileCount;
	}
	
	/**
	 * Creates a new pile of cards.
	 * @param newPile Pile of cards to add.
	 * @param cardHeight Height of the cards.
	 * @param cardWidth Width of the cards.
	 * @param xSt Starting x position of the pile.
	 * @param ySt Starting y position of the pile.
	 * @param xSp Displayed spacing between cards on the x axis.
	 * @param ySp Displayed spacing between cards on the y axis.
	 */
	public Pile(ArrayList<Card> newPile, int cardHeight, int cardWidth, int xSt, int ySt, int xSp, int ySp)
	{
		cardPile = new ArrayList<Card>(104);
		setCardHeight(cardHeight);
		setCardWidth(cardWidth);
		xSpace = xSp;
		xStart = xSt;
		ySpace = ySp;
		yStart = ySt;
		if(newPile != null)
			addPileFinal(newPile);
		setMaxHeight(-1);
		setRuleSet(NORMAL);
		setEmptyRuleSet(NORMAL);
		setEmptyImage(-1);
		setAllowExpand(true);
		++pileCount;
	}
	
	public void addPile(ArrayList<Card> newPile)
	{
		setPileLock();
		if(newPile != null)
			for(Card card : newPile)
				cardPile.add(card);
		releasePileLock();
	}
	
	/**
	 * Adds the cards without taking the pile lock.
	 */
	public final void addPileFinal(ArrayList<Card> newPile)
	{
		if(newPile != null)
			for(Card card : newPile)
				cardPile.add(card);
	}
	
	public void checkLocks() {
    	
    }
	
	/**
	 * Puts newPile beneath the current cards. The existing cards are copied aside, the list is
	 * cleared, then the new and the old cards are appended in that order: [A,B] under [C] gives
	 * [C,A,B]. No lock is taken, and a null newPile throws, unlike addPile.
	 */
	public void addUnderPile(ArrayList<Card> newPile)
	{
		Pile tmpPile = new Pile();
		tmpPile.addPile(cardPile);
		cardPile.clear();
		for(Card card : newPile)
			cardPile.add(card);
		for(Card card : tmpPile.cardPile)
			cardPile.add(card);
	}
	
    /**
     * Removes firstCard and every card above it and returns them bottom to top. From [A,B,C] with
     * B this returns [B,C] and leaves [A]. If no card equals firstCard, it returns an empty list
     * and the pile is unchanged.
     */
    public ArrayList<Card> removePile(Card firstCard)
	{
    	setPileLock();
    	ArrayList<Card> returnedPile = new ArrayList<Card>();
		boolean matchFound = false;
		for(Card card : cardPile)
		{
			// Once set, matchFound stays true, so every later card joins the run.
			if(card.equals(firstCard))
				matchFound = true;
			if(matchFound == true)
				returnedPile.add(card);
		}
		for(Card card : returnedPile)
			cardPile.remove(card);
		releasePileLock();
		return returnedPile;	
	}
    
    private synchronized void releasePileLock()
    {
    	lockPile = false;
    	notifyAll();
    }
    
    /**
     * Waits while lockPile is set, then claims it. Every call needs a matching releasePileLock.
     * The flag is not reentrant, so a method holding it must not call another method that takes
     * it.
     */
    private synchronized void setPileLock()
    {
    	while(lockPile)
    	{
    		try {
    			wait();
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    	}
    	lockPile = true;
    }
    
    /**
     * Same scan as removePile(Card), but the cards stay in the pile; an absent card gives an empty
     * list.
     */
    public ArrayList<Card> getCardPile(Card firstCard)
	{
    	ArrayList<Card> returnedPile = new ArrayList<Card>();
		boolean matchFound = false;
		for(Card card : cardPile)
		{
			if(card.equals(firstCard))
				matchFound = true;
			if(matchFound == true)
				returnedPile.add(card);
		}
		return returnedPile;	
	}
	
	/**
	 * Scans from the top card down and returns the first card whose box holds the point, or null
	 * when nothing matches or the pile is empty. A lower card's box reaches one spacing past its
	 * own edge, but the top-down order gives shared areas to the upper card. With yStart 0, ySpace
	 * 20, height 100 and 3 cards, y 40–140 hits card 2, 20–39 card 1 and 0–19 card 0.
	 */
	public Card touchedCard(int xTouch, int yTouch)
	{
		Card card = null;
		
		int totalCards = cardPile.size() - 1;
		int localYSpace = getYSpace();
		int localXSpace = getXSpace();
		int cardLocationMod = 0;
		if(getPileState() == EXPANDED)
		{
			// In EXPANDED state hidden locked cards take no slot, so screen slot i maps to list
			// index i plus this count.
			cardLocationMod = lockedCardCount();
			totalCards -= cardLocationMod;
		}
		
		/*
		 * Step through the card location for the pile from front to back
		 * based on the starting coordinates, the card height, width, and
		 * mod values.  This is the rectangle that makes up this card.  If the
		 * x and y were in the range, return the card.
		 */
		for(int i = totalCards; i >= 0; --i)	
		{
			int xMod = 0;
			int yMod = 0;
			if(i == totalCards)
			{
				xMod = localXSpace;
				yMod = localYSpace;
			}
			
			boolean xRangeGood = false;
			boolean yRangeGood = false;
			if(xTouch >= xStart + (localXSpace * i) && xTouch <= (xStart + ((i + 1) * localXSpace)+ cardWidth - xMod))
				xRangeGood = true;
			if(yTouch >= yStart + (localYSpace * i) && yTouch <= (yStart + ((i + 1) * localYSpace) + cardHeight - yMod))
				yRangeGood = true;
			if(xRangeGood && yRangeGood)
			{
				card = cardPile.get(i + cardLocationMod);
				break;
			}
		}
		return card;
	}
	
	public boolean touchedEmptySpace(int xTouch, int yTouch)
	{
		return isTouched(xTouch, yTouch);
	}
	
	/**
	 * Treats the whole fanned area, strict on every edge, as one target: width plus xSpace per
	 * card, and the same for height. With xStart 10, width 50, xSpace 0 and 3 cards, x must lie in
	 * (10,60). An empty pile still yields a card-sized target, which touchedEmptySpace depends on.
	 */
	public boolean isTouched(int xTouch, int yTouch)
	{
		boolean result = true;
		boolean xRangeGood = false;
		boolean yRangeGood = false;
		
		int size = cardPile.size();
		if(getPileState() == EXPANDED)
		{
			size -= lockedCardCount();
		}
		if(xTouch > xStart && xTouch < (xStart + getCardWidth() + (this.getXSpace() * size)))
			xRangeGood = true;
		if(yTouch > yStart && yTouch < (yStart + getCardHeight() + (this.getYSpace() * size)))
			yRangeGood = true;
		if(!(xRangeGood && yRangeGood))
			result = false;
		
		return result;
	}
	
	public void clear()
	{
		cardPile.clear();
	}
	
	public boolean isEmpty()
	{
		return cardPile.size() == 0;
	}
	
	/**
	 * An empty run is always rejected, and an empty pile defers to checkEmptyRules. Otherwise the
	 * new first card is tested against the top card under ruleSet. NORMAL rejects every move, and
	 * a ruleSet with no case leaves the move accepted. With RANK_MINUS_1, a top 9 and a new 8 give
	 * rankDiff 1, so the move is allowed.
	 */
	public boolean checkRules(ArrayList<Card> newPile)
	{
		boolean result = true;
		
		if(newPile.size() > 0)
		{
			if(cardPile.size() == 0)
				result = checkEmptyRules(newPile);
			else
			{
				Card firstCardNew = newPile.get(0);
				Card lastCardOld = cardPile.get(cardPile.size() - 1);
				// When the top card's rank is 0, the switch is skipped and the move is accepted.
				if(lastCardOld.getCardRank() != 0)
				{
					switch(ruleSet)
					{
					case NORMAL :
						result = false;
						break;
					case ACE_FIRST :
						// Compares raw ranks with +1 rather than calling rankDiff, so aceKingWrap
						// has no effect here.
						if(!((lastCardOld == null && firstCardNew.getCardRank() == Card.ACE) || 
								(lastCardOld != null && firstCardNew.getCardSuit() == lastCardOld.getCardSuit() && firstCardNew.getCardRank() == lastCardOld.getCardRank() + 1)))
							result = false;
						break;
					case BLACK_RED :
						if(firstCardNew.colorMatch(lastCardOld))
							result = false;
						break;
					case BLACK_RED_PLUS_1 :
						if(firstCardNew.colorMatch(lastCardOld) || rankDiff(firstCardNew, lastCardOld) != -1)
							result = false;
						break;
					case RANK_PLUS_1_SUIT_EQUAL :
						if(!(firstCardNew.getCardSuit() == lastCardOld.getCardSuit() && rankDiff(firstCardNew, lastCardOld) == -1))
							result = false;
						break;
					case RANK_MINUS_1 :
						if(rankDiff(firstCardNew, lastCardOld) != 1)
							result = false;
						break;
					case BLACK_RED_MINUS_1 :
						if(firstCardNew.colorMatch(lastCardOld) || rankDiff(firstCardNew, lastCardOld) != 1)
							result = false;
						break;
					case RANK_MINUS_1_SUIT_EQUAL :
						if(!(firstCardNew.getCardSuit() == lastCardOld.getCardSuit() && rankDiff(firstCardNew, lastCardOld) == 1))
							result = false;
						break;
					case RANK_DIFF_1 :
						int rankChange = rankDiff(firstCardNew, lastCardOld);
						if(rankChange != 1 && rankChange != -1)
							result = false;
						break;
					case RANK_MINUS_1_SUIT_NOT_EQUAL :
						if(!(firstCardNew.getCardSuit() != lastCardOld.getCardSuit() && rankDiff(firstCardNew, lastCardOld) == 1))
							result = false;
						break;
					case RANK_PLUS_1 :
						if(rankDiff(firstCardNew, lastCardOld) != -1)
							result = false;
						break;
					case RANK_DIFF_1_SUIT_EQUAL :
						int rankChange2 = rankDiff(firstCardNew, lastCardOld);
						if(!((rankChange2 == 1 || rankChange2 == -1) && firstCardNew.getCardSuit() == lastCardOld.getCardSuit()))
							result = false;
						break;
					}
				}
			}	
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	/**
	 * Returns the top card's rank minus the new card's rank. With wrap on, a king on top and an
	 * ace new gives 13 − 14 = −1; an ace on top and a king new gives 14 − 13 = 1.
	 */
	protected int rankDiff(Card firstCardNew, Card lastCardOld)
	{
		int newCardRank = firstCardNew.getCardRank();
		int oldCardRank = lastCardOld.getCardRank();
		
		// With wrapping, an ace placed next to a king counts as rank 14
		if(isAceKingWrap() && (oldCardRank == Card.ACE || oldCardRank == Card.KING) && (newCardRank == Card.ACE || newCardRank == Card.KING))
		{
			// Two kings or two aces keep their ranks and give 0.
			if(oldCardRank != newCardRank)
			{
				if(oldCardRank == Card.ACE)
					oldCardRank = 14;
				if(newCardRank == Card.ACE)
					newCardRank = 14;
			}
		}
			
		return oldCardRank - newCardRank;
	}
	
	/**
	 * A null card is rejected; otherwise the card is checked as a one-card run.
	 */
	public boolean checkRules(Card card)
	{
		boolean result;
		if(card == null)
			result = false;
		else
		{
			ArrayList<Card> cards = new ArrayList<Card>();
			cards.add(card);
			result = checkRules(cards);
		}
		return result;
	}
	
	/**
	 * Reads only the first card of the run. NORMAL and any other value without a case return
	 * false.
	 */
	public boolean checkEmptyRules(ArrayList<Card> newPile)
	{
		boolean result = false;
		switch(emptyRuleSet)
		{
		case ACE_ONLY :
			result = newPile.get(0).getCardRank() == Card.ACE;
			break;
		case OPEN :
			result = true;
			break;
		case KING_ONLY :
			result = newPile.get(0).getCardRank() == Card.KING; 
			break;
		}
		return result;
	}
	
	/**
	 * Each pass takes the current top card alone, so the temporary pile receives the cards top
	 * first: [A,B,C] becomes [C,B,A]. They are then appended back. Each removePile and addPile
	 * takes and releases the lock in turn, so the calls never nest.
	 */
	public void reverseCards()
	{
		if(cardPile.size() > 0)
		{
			Pile tmpPile = new Pile();
			for(int i = cardPile.size() - 1; i >= 0; --i)
			{
				tmpPile.addPile(removePile(cardPile.get(i)));
			}
			addPile(tmpPile.cardPile);
		}
	}
	
	/**
	 * set lock
	 * @param canvas
	 * @param bitmapManager
	 */
	public final void draw(Canvas canvas, SolitaireBitmapManager bitmapManager)
	{
		setPileLock();
		threadSafeDraw(canvas, bitmapManager);
		releasePileLock();
	}
	/**
	 * Draws this pile on the canvas
	 * @param canvas Canvas to draw on.
	 * @param bitmapManager Bitmap holder.
	 */
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager)
	{
		// Draws from index 0 upward so later cards overlap earlier ones, moving the offset only
		// for cards that get a slot. The offset is read once from getYSpace, the same value touch
		// hit-testing uses.
		int pileSize = size();
		if(pileSize > 0)
		{
			int xSt = getXStart();
			int xSp = getXSpace();
			int ySt = getYStart();
			int ySp = getYSpace();
			int count = 0;
			
			while(count < pileSize)
			{
				Card card = cardPile.get(count);
				if(shouldDraw(card))
				{
					canvas.drawBitmap(bitmapManager.get(card.getCardNumber()), xSt, ySt, null);
					// In EXPANDED state a locked card is drawn but covered with the game's shade
					// paint.
					if(card.isLocked() && getPileState() == EXPANDED)
						canvas.drawRect(xSt, ySt, xSt + getCardWidth(), ySt + getCardHeight(), getGameRef().getShadePaint());
					
					xSt += xSp;
					ySt += ySp;
				}
				else
				{
					// Non-drawable cards get bitmap 100 and a slot in normal layout; in EXPANDED
					// state they are skipped with no slot, which is why the touch code subtracts
					// lockedCardCount.
					if(getPileState() != EXPANDED){
						canvas.drawBitmap(bitmapManager.get(SolitaireBitmapManager.BLANK_CARD), xSt, ySt, null);
						xSt += xSp;
						ySt += ySp;
					}
				}
				
				++count;
			}
		}
		else
		{
			if(getEmptyImage() != -1)
				canvas.drawBitmap(bitmapManager.get(getEmptyImage()), getXStart(), getYStart(), null);			
		}
	}
	
	/**
	 * A card shows its face when its cardLock is 0 or it is face up, or when drawLockCards is set
	 * and cardLock is positive.
	 */
	private boolean shouldDraw(Card card)
	{
		return card.cardLock == 0 || card.isFaceUp() || (drawLockCards && card.cardLock > 0);
	}
	
	
	/**
	 * Returns null for an empty pile; otherwise returns a one-card list holding the former top
	 * card.
	 */
	public ArrayList<Card> removeLastCard()
	{
		ArrayList<Card> tmpCards = null;

		if(size() > 0)
		{
			Card card = cardPile.get(cardPile.size() - 1);
			tmpCards = removePile(card);
		}
		return tmpCards;
	}

	public int getXSpace() {
		return xSpace;
	}

	public void setXSpace(int space) {
		xSpace = space;
	}

	/**
	 * Returns the spacing that draw and touch code share. EXPANDED with cards uses 75% of the card
	 * height: 100 gives 75. Otherwise the spacing shrinks evenly when the fan would pass
	 * maxHeight. With height 100, ySpace 30, yStart 50, 10 cards and maxHeight 300, curHeight is
	 * 420, the excess 120/10 is 12, and the spacing is 18, with integer division truncating. An
	 * empty pile returns ySpace unchanged.
	 */
	public int getYSpace() {
		int pileSize = cardPile.size();
		int cSpace = ySpace;
		if(getPileState() == EXPANDED  && pileSize > 0)
		{
			cSpace = (int)(getCardHeight() * .75);
		}
		else 
		{
			if(pileSize > 0 && maxHeight > 0 && ySpace > 0)
			{
				int curHeight = cardHeight + (ySpace * pileSize) + yStart - ySpace;
				if(curHeight > maxHeight)
					cSpace = ySpace - ((curHeight - maxHeight) / pileSize);
			}
		}
		return cSpace;
	}
	
	/**
	 * Counts locked face-down cards; returns 0 when drawLockCards is set, because those cards are
	 * then drawn.
	 */
	private int lockedCardCount()
	{
		int count = 0;
		if(!isDrawLockCards())
		{
			for(Card c : cardPile)
			{
				if(c.isLocked() && !c.isFaceUp())
					++count;
			}
		}
		return count;
	}

	public void setYSpace(int space) {
		ySpace = space;
	}

	public int getXStart() {
		return xStart;
	}
	
	/**
	 * Returns the pixel location to start
	 * drawing since different from the getXStart(),
	 * based on position in the pile
	 * @param card Card to draw.
	 * @return Returns the starting X draw position for this card.
	 */
	public int getXStart(Card card)
	{
		// A card not in the pile gives index -1, one spacing before the start.
		int position = cardPile.indexOf(card);
		return getXStart() + (getXSpace() * position);
	}

	public void setXStart(int start) {
		xStart = start;
	}

	public int getYStart() {
		return yStart - getyScrollMod();
	}
	
	/**
	 * Returns the pixel location to start
	 * drawing since different from the getYStart(),
	 * based on position in the pile
	 * @param card Card to draw.
	 * @return Returns the starting Y draw position for this card.
	 */
	public int getYStart(Card card)
	{
		int position = cardPile.indexOf(card);
		return getYStart() + (getYSpace() * position);
	}

	public void setYStart(int start) {
		yStart = start;
	}
	
	public ArrayList<Card> getCardPile() {
		return cardPile;
	}

	public void setCardPile(ArrayList<Card> cardPile) {
		this.cardPile = cardPile;
	}
	
	public final void setCardHeight(int cardHeight) {
		this.cardHeight = cardHeight;
	}

	public int getCardHeight() {
		return cardHeight;
	}

	public final void setCardWidth(int cardWidth) {
		this.cardWidth = cardWidth;
	}

	public int getCardWidth() {
		return cardWidth;
	}
	
	public final void setMaxHeight(int maxHeight)
	{
		this.maxHeight = maxHeight;
	}
	
	public int getMaxHeight()
	{
		return maxHeight;
	}

	public int getRuleSet() {
		return ruleSet;
	}

	public final void setRuleSet(int ruleType) {
		this.ruleSet = ruleType;
	}

	public int getEmptyRuleSet() {
		return emptyRuleSet;
	}

	public final void setEmptyRuleSet(int emptyRuleSet) {
		this.emptyRuleSet = emptyRuleSet;
	}
	
	/**
	 * Covers the pile's fanned area widened by one card width on the left and right and one card
	 * height above and below.
	 */
	public Rect drawableArea()
	{
		Rect rect = new Rect();
		rect.left = getXStart();
		rect.top = getYStart();
		rect.right = getXStart() + getCardWidth() + (getXSpace() * cardPile.size());
		rect.bottom = getYStart() + getCardHeight() + (getYSpace() * cardPile.size());
		rect.left -= getCardWidth();
		rect.right += getCardWidth();
		rect.top -= getCardHeight();
		rect.bottom += getCardHeight();
		return rect;
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			--pileCount;
		} finally {
			super.finalize();
		}
	}

	public SolitaireGame getGameRef() {
		return gameRef;
	}

	public static void setGameRef(SolitaireGame inGameRef) {
		Pile.gameRef = inGameRef;
	}

	/**
	 * Exchanges the two cards in place, each taking the other's index; does nothing unless both
	 * are found.
	 */
	public void swapCard(Pile swapPile, Card swapCard, Card sendCard) {
		int thisIndex = cardPile.indexOf(sendCard);
		int swapIndex = swapPile.cardPile.indexOf(swapCard);
		if(thisIndex != -1 && swapIndex != -1)
		{
			cardPile.set(thisIndex, swapCard);
			swapPile.cardPile.set(swapIndex, sendCard);
		}
	}

	public void shuffle() {
		Collections.shuffle(cardPile);
		
	}
	
	public Card firstUnlockedCard()
	{
		for(Card card : cardPile)
		{
			if (card.getCardLock() == 0)
			{
				return card;
			}
		}
		return null;
	}
	
	/**
	 * Returns a new default Card rather than null when no card is face up.
	 */
	protected Card firstFaceUpCard()
	{
		for(Card card : cardPile)
		{
			if(card.isFaceUp())
				return card;
		}
		return new Card();
	}
	
	public int size()
	{
		return cardPile.size();
	}

	public static ArrayList<Card> returnCardPile(final Card card) 
	{
		ArrayList<Card> returnCardList = new ArrayList<Card>();
		returnCardList.add(card);
		return returnCardList;
	}

	/**
	 * Like firstFaceUpCard, returns a new default Card instead of null when the pile is empty.
	 */
	public Card getLastCard() {
		if(size() > 0)
			return cardPile.get(cardPile.size() - 1);
		else
			return new Card();
	}

	/**
	 * Collects every card whose lock is 0, keeping their order, then removes them; no pile lock is
	 * taken.
	 */
	public ArrayList<Card> removeUnlockedCards() 
	{
		ArrayList<Card> returnPile = new ArrayList<Card>();
		
		for(Card c : cardPile)
			if(c.getCardLock() == 0)
				returnPile.add(c);
		
		for(Card c : returnPile)
			cardPile.remove(c);
		
		return returnPile;
	}
	
	/**
	 * Returns the entire pile (useful if were removing a pile)
	 * @return Returns the removed pile, null if size of pile is zero.
	 */
	public ArrayList<Card> removePile()
	{
		return cardPile.size() > 0 ? removePile(cardPile.get(0)) : null;
	}

	/**
	 * Takes cards from the bottom, in order, clamping the count to the pile size: asking for 5 of
	 * 3 returns all 3.
	 */
	public ArrayList<Card> removeFirstCards(final int cardsToRemove) {
		setPileLock();
		final ArrayList<Card> returnCards = new ArrayList<Card>();
		
		int numberOfCards = cardsToRemove;
		if(numberOfCards > cardPile.size())
			numberOfCards = cardPile.size();
		
		for(int i = 0; i < numberOfCards; ++i)
		{
			returnCards.add(cardPile.get(0));
			cardPile.remove(0);
		}
		releasePileLock();
		return returnCards;
	}

	/**
	 * Returns a card at a given position, where 0 is first
	 * @param position Position to retrieve.
	 * @return Returns the card at that position.  Will throw and exception if the position is out of range.
	 */
	public Card get(final int position) {
		return cardPile.get(position);
	}

	public void loadTransientVariables(final Context context) {
		
	}

	public void setAceKingWrap(boolean aceKingWrap) {
		this.aceKingWrap = aceKingWrap;
	}

	public boolean isAceKingWrap() {
		return aceKingWrap;
	}

	/**
	 * Controls how locked cards are drawn.
	 * @param drawLockCards If true, locked cards are drawn face up; if false, locked face down cards are drawn as card backs.
	 */
	public void setDrawLockCards(boolean drawLockCards) {
		this.drawLockCards = drawLockCards;
	}

	public boolean isDrawLockCards() {
		return drawLockCards;
	}

	protected void lockPile() {
		for(Card c : cardPile)
			c.lockCard();
	}

	protected void unlockPile() {
		for(Card c : cardPile)
			c.unLockCard();
	}
	
	/**
	 * Notification that the screen has changed, possibly resize cards.
	 */
	public void notifyScreenChange()
	{
		
	}
	
	public void saveCondition(final int undoMoveNumber)
	{
		
	}

	public final void setEmptyImage(final int emptyImage) {
		this.emptyImage = emptyImage;
	}

	public int getEmptyImage() {
		return emptyImage;
	}

	public final void setPileState(final int pileState) {
		// Expansion is refused, forcing LOCKED, unless it is allowed, the current spacing is
		// non-zero and the pile has at least two cards.
		if(!isAllowExpand() || getYSpace() == 0 || size() < 2)
			this.pileState = LOCKED;
		else
			this.pileState = pileState;
		if(this.pileState == LOCKED)
			setyScrollMod(0);
		// The game is told the resulting state, even when the request was refused.
		if(gameRef != null)
			getGameRef().setViewMode(this.pileState);
	}

	public int getPileState() {
		return pileState;
	}

	public void setyScrollMod(final int yScrollMod) {
		this.yScrollMod = yScrollMod;
	}

	public int getyScrollMod() {
		return yScrollMod;
	}

	
	protected float getXScale() {
		return getGameRef().getxScale();
	}
	
	protected float getYScale() {
		return getGameRef().getyScale();
	}

	public final void setAllowExpand(final boolean allowExpand) {
		this.allowExpand = allowExpand;
	}

	public boolean isAllowExpand() {
		return allowExpand;
	}

	/**
	 * With calulateEndScore set, points are counted only when gameState is END; otherwise always.
	 * For example, 4 cards at value 1 score 4.
	 */
	public int getScore(final int gameState) {
		int points = 0;
		if(isCalulateEndScore() && gameState == Constants.END)
			points = size() * getCardValue();
		else if(!isCalulateEndScore())
			points = size() * getCardValue();
		return points;
	}

	public void setCardValue(final int cardValue) {
		this.cardValue = cardValue;
	}

	public int getCardValue() {
		return cardValue;
	}

	public void setCalulateEndScore(boolean calulateEndScore) {
		this.calulateEndScore = calulateEndScore;
	}

	public boolean isCalulateEndScore() {
		return calulateEndScore;
	}
}
