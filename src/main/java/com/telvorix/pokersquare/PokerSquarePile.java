/*
 * Holds one cell of the poker square grid. It draws only its first card, adding a gold overlay
 * while the cell is marked glowing, or a target image while empty. Its cards are always locked, so
 * a card placed here cannot be moved again.
 */
package com.telvorix.pokersquare;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Stores the cards for each poker hand.
 * 
 */
public class PokerSquarePile extends Pile {
	private static final long serialVersionUID = 6955789435185895861L;
	private boolean glowing;

	public PokerSquarePile(ArrayList<Card> newPile, int height, int width,
			int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setEmptyImage(SolitaireBitmapManager.POKER_TARGET);
		setRuleSet(NORMAL);
		setEmptyRuleSet(OPEN);
		setDrawLockCards(true);
	}

	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
		// Only the first card is drawn. The overlay uses the game's shared gold paint, so every
		// glowing cell fades together as PokerSquareGame.adjustGlow changes that paint's alpha.
		if (size() > 0) {
			canvas.drawBitmap(bitmapManager.get(getCardPile().get(0).
					getCardNumber()), getXStart(), getYStart(), null);
			if (isGlowing()) {
				canvas.drawRect(getXStart(), getYStart(), getXStart() + getCardWidth(), getYStart() + getCardHeight(), gameRef.getGoldShadePaint());
			}
		} else {
			canvas.drawBitmap(bitmapManager.get(
					getEmptyImage()), getXStart(), getYStart(), null);
		}
	}

	public void update(long elapsedTime) {
	
	}

	@Override
	public void checkLocks() {
		lockPile();
	}

	/**
	 * Set by PokerSquareGame.glowRow when the cell's row or column scores, and cleared for all
	 * cells when the glow fades out.
	 */
	public void setGlowing(boolean glow) {
		this.glowing = glow;
	}

	public boolean isGlowing() {
		return glowing;
	}
}
