/*
 * A pile that shows one button image instead of its cards: setBtnImage stores the image index,
 * also as the empty image, and sizes the pile from that bitmap, and drawing paints just that
 * bitmap at the pile's start point.
 */
package com.telvorix.pokersquare;

import android.graphics.Canvas;

import java.util.ArrayList;

public class ButtonPile extends Pile{
	private static final long serialVersionUID = 1699867321629165247L;
	private int btnImage;
	
	public ButtonPile(ArrayList<Card> newPile, int height, int width, int startX,
			int startY, int spacingX, int spacingY) {
		super(newPile, height, width, startX, startY, spacingX, spacingY);
	}
	
	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager){
		canvas.drawBitmap(bitmapManager.get(getBtnImage()), getXStart(), getYStart(), null);
	}
	
	/**
	 * gameRef and its bitmap manager must be set before this call, because the bitmap is fetched
	 * here, and loaded on first access, to read its size.
	 */
	public void setBtnImage(int btnImage) {
		this.setEmptyImage(btnImage);
		this.setCardWidth(gameRef.getBitmapManager().get(btnImage).getWidth());
		this.setCardHeight(gameRef.getBitmapManager().get(btnImage).getHeight());
		this.btnImage = btnImage;
	}
	public int getBtnImage() {
		return btnImage;
	}
}
