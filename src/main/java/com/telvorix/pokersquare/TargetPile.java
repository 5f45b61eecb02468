/*
 * A foundation pile that accepts one card at a time according to a rule set chosen from the
 * constants below, and draws either its top card or an empty-slot image. checkRules first enforces
 * single-card moves, the size cap and, when uniqueSuit is set, that no other target pile with the
 * same rule set has already started the same suit, then applies the rule set's ordering. The
 * constructor's defaults give ace-first ascending piles of one suit. Score is the card count times
 * the foundation score. The label paint is transient and rebuilt on demand, so it does not survive
 * serialization.
 */
package com.telvorix.pokersquare;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

public class TargetPile extends Pile 
{
	private static final long serialVersionUID = -5075982114516386363L;
	
	/**
	 * Rule-set constants; checkRules has no case for LOCKED, so a locked pile accepts nothing.
	 */
	public final static int OPEN = -1;
	public final static int LOCKED = 0;
	public final static int ACE_FIRST = 2;
	public final static int ANYTHING_FIRST = 3;
	public final static int BASE_FIRST = 4;
	public final static int NORMAL_PILE_RULES = 5;
	public final static int KING_FIRST = 6;
	
	private int targetPileRuleSet;
	private int baseTargetRank;
	private int targetImage;
	private transient Paint textPaint;
	private int maxSize;
	private boolean uniqueSuit;

	public TargetPile(ArrayList<Card> newPile, int height, int width,
			int xSt, int ySt, int xSp, int ySp)
	{
		// Defaults make an ascending, ace-first pile of one suit holding up to 104 cards; callers
		// change these through the setters.
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setTargetPileRuleSet(TargetPile.ACE_FIRST);
		setTargetImage(SolitaireBitmapManager.ACE_TARGET);
		setMaxSize(104);
		setUniqueSuit(true);
	}

	@Override
	public void threadSafeDraw(Canvas canvas,
			SolitaireBitmapManager bitmapManager) {
	        // Only the top card is drawn because foundation cards sit exactly on top of one
	        // another.
	        if (cardPile.size() > 0)
	            canvas.drawBitmap(bitmapManager.get(cardPile.get(cardPile.size()-1).getCardNumber()), this.getXStart(), this.getYStart(), null);
	        else 
	        {
	        	canvas.drawBitmap(bitmapManager.get(getTargetImage()), this.getXStart(), this.getYStart(), null);
	        	// A base-first pile with a base rank set shows that rank as text over the empty
	        	// slot image, telling the player which card may start it.
	        	if (getTargetPileRuleSet() == BASE_FIRST)
	        		if (getBaseTargetRank() != 0)
	        		{
	        			canvas.drawText(Card.rankToString(getBaseTargetRank()),
	        					centerX(), centerY(), getTextPaint());
	        		}
	        		
	        }
	}
	
	@Override
	public int getScore(int gameState) 
	{
		// Counts cards only, so the value does not depend on gameState.
		return size() * FOUNDATION_SCORE;		
	}
	
	/** Find the Y value for the base rank text, part way down the card
	 * @return Y value for the base rank text*/
    protected float centerY()
    {
            // With a start of 100 and a card height of 200, the text baseline lands at 230.
            return (float)(getYStart() + getCardHeight() *0.65);
    }

    /** Find the X value that centers the base rank text horizontally
     * @return X value for the base rank text*/
    protected float centerX()
    {
            // Subtracting half the measured text width centers the label; start 10, card width 100
            // and text width 20 give an x of 50.
            return getXStart() + getCardWidth()/2
                            - getTextPaint().measureText(Card.rankToString(getBaseTargetRank()))/2;

    }
	
	@Override
	public boolean checkRules(ArrayList<Card> newPile) 
	{
		boolean returnVal = false;
		int suit;
		
		// Rejects multi-card moves and full piles before any rule-set check.
		if (newPile.size() != 1 || (size() >= getMaxSize()))
			return returnVal;
		
		// An empty pile may not start a suit already started on another pile with the same rules
		if (isUniqueSuit() && (newPile.size() == 1) && (size() == 0))
		{
			suit = newPile.get(0).getCardSuit();
			
			TargetPile p;
			// Only non-empty target piles sharing this pile's rule set are compared, so piles with
			// different rules may start the same suit.
			for (Pile t : gameRef.pileList)
			{
				if (t instanceof TargetPile)
				{
					p = (TargetPile)t;
					if (p != this)
					{
						if ((p.getTargetPileRuleSet() == this.getTargetPileRuleSet()) && 
								(p.size() > 0))
						{
							int pileSuit = p.getLastCard().getCardSuit();
							if (pileSuit == suit)
								return returnVal;
						}
					}
				}
			}
		}
		
		switch (targetPileRuleSet)
		{
		case NORMAL_PILE_RULES:
			returnVal = super.checkRules(newPile);
			break;
		case OPEN:
			returnVal = true;
			break;
		// An empty pile takes only an ace; afterwards each card must match the top card's suit and
		// be one rank higher, e.g. a five of hearts on a four of hearts.
		case ACE_FIRST: 
			if (newPile.size() > 0)
			{
				if (this.cardPile.size() == 0)
				{
					if ((newPile.size() > 0) && newPile.get(0).getCardRank() == Card.ACE)
						returnVal = true;
				}
				else
				{
					Card firstCardNew, lastCardOld;

					firstCardNew = newPile.get(0);
					lastCardOld = cardPile.get(cardPile.size()-1);		


					if(lastCardOld == null && firstCardNew.getCardRank() == Card.ACE)
					{
						returnVal = true;
					}

					else if (lastCardOld != null && 
							firstCardNew.getCardSuit() == lastCardOld.getCardSuit()
					) 
					{
						if (firstCardNew.getCardRank() == (lastCardOld.getCardRank() + 1))
							returnVal = true;
					}
				}
					
			}
			break;
		// Mirrors ACE_FIRST in descending order: a king starts the pile and each later card is one
		// rank lower in the same suit.
		case KING_FIRST:
			if (newPile.size() > 0)
			{
				if (this.cardPile.size() == 0)
				{
					if ((newPile.size() > 0) && newPile.get(0).getCardRank() == Card.KING)
						returnVal = true;
				}
				else
				{
					Card firstCardNew, lastCardOld;

					firstCardNew = newPile.get(0);
					lastCardOld = cardPile.get(cardPile.size()-1);		


					if(lastCardOld == null && firstCardNew.getCardRank() == Card.KING)
					{
						returnVal = true;
					}

					else if (lastCardOld != null && 
							firstCardNew.getCardSuit() == lastCardOld.getCardSuit()
					) 
					{
						if (firstCardNew.getCardRank() == (lastCardOld.getCardRank() - 1))
							returnVal = true;
					}
				}
					
			}
			break;
		case BASE_FIRST:
			// A base rank of 0 means none has been chosen yet, so the parent's empty-pile rules
			// decide; once set, only that rank can start the pile and later cards follow the
			// parent's rules.
			if (getBaseTargetRank() == 0)
			{
				returnVal = super.checkEmptyRules(newPile);
			}
			else if (newPile.size() > 0)
			{
				if (this.cardPile.size() == 0)
				{
					if ((newPile.size() > 0) && newPile.get(0).getCardRank() == getBaseTargetRank())
						returnVal = true;
				}
				else
				{
					returnVal = super.checkRules(newPile);			
				}
			}
			break;
		// Any single card may start the pile; later cards ascend in the same suit, wrapping from
		// king to ace, so a run begun with a jack continues queen, king, ace.
		case ANYTHING_FIRST:
			if (newPile.size() > 0)
			{
				if (this.cardPile.size() == 0)
				{
					if(newPile.size() > 0)
					{
						returnVal = true;
					}
				}
				else
				{
					Card firstCardNew, lastCardOld;

					firstCardNew = newPile.get(0);
					lastCardOld = cardPile.get(cardPile.size()-1);		


					boolean suitCheck;
					boolean rankCheck;
					
					suitCheck = (firstCardNew.getCardSuit() == lastCardOld.getCardSuit());
					
					rankCheck = (firstCardNew.getCardRank() == (lastCardOld.getCardRank() + 1));
					
					// An ace may follow a king
					if (!rankCheck)
					{
						rankCheck = ((firstCardNew.getCardRank() == Card.ACE) && 
								(lastCardOld.getCardRank() == Card.KING));
					}
					
					
					if (suitCheck && rankCheck)
						returnVal = true;
				}
			}
		}
		return returnVal;
	}

	/**
	 * @param targetPileRuleSet the targetPileRuleSet to set
	 */
	public final void setTargetPileRuleSet(int targetPileRuleSet) {
		this.targetPileRuleSet = targetPileRuleSet;
	}

	/**
	 * @return the targetPileRuleSet
	 */
	public int getTargetPileRuleSet()
	{
		return targetPileRuleSet;
	}

	/**
	 * @param baseTargetRank the baseTargetRank to set
	 */
	public void setBaseTargetRank(int baseTargetRank) 
	{
		this.baseTargetRank = baseTargetRank;
	}

	/**
	 * @return the baseTargetRank
	 */
	public int getBaseTargetRank() 
	{
		return baseTargetRank;
	}

	/**
	 * @param targetImage the targetImage to set
	 */
	public final void setTargetImage(int targetImage) 
	{
		this.targetImage = targetImage;
	}

	/**
	 * @return the targetImage
	 */
	public int getTargetImage() 
	{
		return targetImage;
	}

	/**
	 * @param textPaint the textPaint to set
	 */
	public void setTextPaint(Paint textPaint) 
	{
		this.textPaint = textPaint;
	}

	/**
	 * @return the textPaint
	 */
	public Paint getTextPaint() 
	{
		// Built lazily because the field is transient and null after deserialization; the 20-unit
		// text size is multiplied by a scale derived from the screen width and the default screen
		// width.
		if (textPaint == null)
		{	
			float scale = gameRef.scale(gameRef.getScreenWidth(), SolitaireGame.DEFAULT_SCREEN_WIDTH);
			textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(20 * scale);
			textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
			textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD_ITALIC));

		}
		return textPaint;
	}

	/**
	 * @param maxSize the maxSize to set
	 */
	public final void setMaxSize(int maxSize) 
	{
		this.maxSize = maxSize;
	}

	/**
	 * @return the maxSize
	 */
	public int getMaxSize() 
	{
		return maxSize;
	}

	/**
	 * @param uniqueSuit the uniqueSuit to set
	 */
	public final void setUniqueSuit(boolean uniqueSuit) 
	{
		this.uniqueSuit = uniqueSuit;
	}

	/**
	 * @return the uniqueSuit
	 */
	public boolean isUniqueSuit() 
	{
		return uniqueSuit;
	}
}
