/*
 * Holds the undealt cards and draws them as a short fanned stack, not one bitmap per card. The
 * constructor fixes deckDisplayRatio from the starting size. Drawing and both touch checks divide
 * the current size by that ratio, so the drawn stack, its hit area and the touched card stay in
 * step. The pile is always locked and never expands, and every card reports the pile origin as its
 * position.
 */
package com.telvorix.pokersquare;

import android.graphics.Canvas;

import java.util.ArrayList;

public class UnDealtPile extends Pile{
	
	private static final long serialVersionUID = -4921543361500155705L;
    private int deckDisplayRatio;
    
    public UnDealtPile(final ArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        if(newPile != null)
        	setDeckDisplayRatio(newPile.size() / 5);
        setAllowExpand(false);
    }

	@Override
    public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
    	if(cardPile.size() > 0) {
	    	if(this.getXSpace() == 0 && this.getYSpace() == 0) {
	    		//draw one card
	    		canvas.drawBitmap(bitmapManager.get(SolitaireBitmapManager.BLANK_CARD),this.getXStart(),this.getYStart(),null);
	    	} else {
	    		//draw a representation of all the cards
	    		int stop = this.size()/getDeckDisplayRatio();
	    		for(int i = 0; i <= stop; i++) {
	    			canvas.drawBitmap(bitmapManager.get(SolitaireBitmapManager.BLANK_CARD),this.getXStart()+ this.getXSpace() * i,this.getYStart() + this.getYSpace() * i,null);
	    		}
	    	}
    	} else { // empty
    		// draw empty pile
    		canvas.drawBitmap(bitmapManager.get(SolitaireBitmapManager.EMPTY_SPACE),this.getXStart(),this.getYStart(),null);
    	}
    }
	
    @Override
    public void checkLocks() {
        lockPile(); //locks the undealt pile, cards should not be manually removed!
    }
    
    
    @Override
    public boolean isTouched(int xTouch, int yTouch) {

        //check the range of x and y values that are of the card
        boolean xRangeGood = (xTouch > getXStart() && xTouch < (getXStart() + getCardWidth() + (cardPile.size() / getDeckDisplayRatio()) * this.getXSpace()));
        boolean yRangeGood = (yTouch > getYStart() && yTouch < (getYStart() + getCardHeight() + (cardPile.size() / getDeckDisplayRatio()) * this.getYSpace()));

        if(xRangeGood && yRangeGood)
            return true;

        return false;
    }
    
    
    @Override
    public Card touchedCard(int xTouch, int yTouch) {

        //check the range of x and y values that are in the displayed pile
    	Card card = null;
    	if(cardPile.size() > 0) {
	        int pileSize = size() / getDeckDisplayRatio();
			boolean xRangeGood = (xTouch >= getXStart() &&
	                xTouch <= (getXStart() + this.getXSpace() * pileSize + getCardWidth()));
			
			boolean yRangeGood = (yTouch >= getYStart() &&
	    			yTouch <= (getYStart() + this.getYSpace() * pileSize + getCardHeight()));
	
	        if (xRangeGood && yRangeGood)
	        	card = cardPile.get(cardPile.size() - 1);
    	}
    	return card;
    }
    
    
    //takes care of dividing by zero
    public final void setDeckDisplayRatio(int ratio) {
    	if(ratio < 1)
    		deckDisplayRatio = 1;
    	else
    		deckDisplayRatio = ratio;
    }
    
    public int getDeckDisplayRatio() {
    	return (deckDisplayRatio == 0) ? 1 : deckDisplayRatio;
    }

    @Override
    public int getXStart(Card c) {
        // The card is ignored, so every card in this pile is placed at the pile origin.
        return getXStart();
    }

    @Override
    public int getYStart(Card c) {
        return getYStart();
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
