/*
 * Loads, shapes and caches every bitmap the solitaire board draws, indexed by slot. Slots below
 * 100 are playing-card faces, and slots from 100 up to 130 are the card back, empty space, targets
 * and buttons. loadBitmap turns a slot into a drawable resource, rounds its corners and scales it.
 * Lazy getters supply the screen size, scale factors, card back and background from the current
 * game, the screensize resource array and the SolitairePrefs preferences. Each getter treats 0, -1
 * or null as not yet computed, so setting that value makes the next read recompute it.
 */
package com.telvorix.pokersquare;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.telvorix.artwork.cards.large.CardLarge;
import com.telvorix.artwork.cards.largeoption.CardLargeOption;

import java.io.IOException;
import java.io.InputStream;

public class SolitaireBitmapManager extends AndroidBitmapManager {

	/**
	 * Bitmap groups chosen by getBitmapGroup; loadBitmap maps only NORMAL and OPTION to card art,
	 * and every other group loads the icon for card-face slots.
	 */
	public static final int NORMAL = 0, OPTION = 1, SMALL = 2, LARGE = 3,
			LARGE_OPTION = 4;
	/**
	 * Slot indices for non-card bitmaps, all at least 100 so loadBitmap can tell them from card
	 * faces 0 to 99; slots from 120 on skip corner rounding and use the screen scale instead of
	 * the card size.
	 */
	public static final int BLANK_CARD = 100, EMPTY_SPACE = 101,
			VORTEX_TARGET = 102, SHAMROCKS_TARGET = 103, BTN_REDEAL = 104,
			ACE_TARGET = 105, DISCARD_BLANK = 106, KING_TARGET = 107,
			POKER_TARGET = 108, WILD_CARD = 109, POKER_UNDO = 110, SMALL_SCALE_CARD = 130;

	private static final long serialVersionUID = -7413654748694921028L;

	private boolean bitmapsNeedResizing;
	private SolitaireGame solGame;
	private int cardBack, defaultHeight, defaultWidth, gameHeight, gameWidth;
	private float yScale, xScale, g1YScale, g1XScale;
	private Bitmap backgroundBitmap;

	private static final int G1_WIDTH_LANDSCAPE = 480;
	private static final int G1_HEIGHT_LANDSCAPE = 320;

	public SolitaireBitmapManager(Context c) {
		super(c);
		// -1 marks the card back and the group as unresolved; both are filled in on first read,
		// once preferences and a game can be reached.
		setCardBack(-1);
		setBitmapGroup(-1);
		// 131 slots make SMALL_SCALE_CARD (130) the highest valid index.
		setNumberOfBitmaps(131);
	}

	public void clearMemory() {
		super.clearMemory();
		// Dropping the game lets getSolGame fetch the current one from the activity on its next
		// call.
		setSolGame(null);
	}

	@Override
	protected Bitmap loadBitmap(int bitmapPos) {
		int playingCardId;
		// Card-face slots take their resource from the group's art set; other slots map to fixed
		// drawables, with BLANK_CARD using the chosen card back.
		if (bitmapPos < BLANK_CARD) {
			switch (getBitmapGroup()) {
			case NORMAL:
				playingCardId = CardLarge.cardImageLarge(bitmapPos);
				break;
			case OPTION:
				playingCardId = CardLargeOption.cardImageLargeOption(bitmapPos);
				break;
			default:
				playingCardId = R.drawable.icon;
				break;
			}
		} else {
			switch (bitmapPos) {
			case EMPTY_SPACE:
				playingCardId = R.drawable.emptyspace;
				break;
			case BLANK_CARD:
				playingCardId = getCardBack();
				break;
			case POKER_TARGET:
				playingCardId = R.drawable.pokerx;
				break;
			case POKER_UNDO:
				playingCardId = R.drawable.undobutton;
				break;
			default:
				playingCardId = R.drawable.icon;
				break;

			}
		}

		InputStream is = getContext().getResources().openRawResource(
				playingCardId);

		Bitmap returnBitmap;
		Bitmap srcBitmap = null;
		// Only slots 110 and up are decoded straight from the raw stream; lower slots, or a failed
		// decode, fall back to the bitmap of the resource drawable.
		if (bitmapPos >= 110) {
			srcBitmap = BitmapFactory.decodeStream(is);

		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (srcBitmap == null) {
			BitmapDrawable bd = (BitmapDrawable) getContext().getResources()
					.getDrawable(playingCardId);
			srcBitmap = bd.getBitmap();
			if (srcBitmap.isRecycled())
				throw new UnsupportedOperationException("Wierd");
		}

		// Drawing into a new ARGB_8888 bitmap means later masking and scaling work on a copy
		// rather than on the drawable's own bitmap.
		returnBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
				srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(returnBitmap);
		// Slots below 120 get the rounded-corner mask; higher slots are copied unchanged.
		if (bitmapPos < 120) {
			c.drawBitmap(getRoundedCornerBitmap(srcBitmap), 0f, 0f, null);
		} else
			c.drawBitmap(srcBitmap, 0, 0, null);

		// Scale the 51 x 69 base card size by whole-number screen ratios
		if (bitmapPos == 0) {
			// Integer division keeps the ratios whole. A 480 x 800 game gives 1 and 1, so the card
			// stays 51 x 69, and 720 x 1280 gives 2 and 2, so 102 x 138. A width under 320 gives
			// 0, and the card keeps its source size.
			float wRatio = getGameWidth() / 320;
			float hRatio = getGameHeight() / 480;
			float ratio = Math.min(wRatio, hRatio);
			if (ratio > 0)
				returnBitmap = resizeBitmap(returnBitmap,
						(int) (51f * ratio), (int) (69f * ratio));
		}

		// Every other slot below 120 is stretched to slot 0's dimensions, so all cards and markers
		// match the first card.
		if (bitmapPos > 0 && bitmapPos < 120)
			returnBitmap = resizeBitmap(returnBitmap, get(0).getWidth(), get(0)
					.getHeight());

		// Slots 120 and up keep their aspect ratio and are scaled by the screen factor.
		if (bitmapPos >= 120)
			returnBitmap = resizeBitmap(returnBitmap);

		return returnBitmap;
	}

	/**
	 * Paints an opaque rounded rectangle, then draws the source with SRC_IN so only pixels inside
	 * that shape remain, leaving transparent corners of radius 4.
	 */
	private Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 4;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Stretches to the exact target size without keeping the aspect ratio; the same bitmap comes
	 * back untouched when it already matches.
	 */
	private Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width != newWidth || height != newHeight) {
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
					true);
		}
		return bitmap;
	}

	/**
	 * Scales both axes by the smaller factor so the image fits both ways. When xScale is exactly 1
	 * it uses the G1 factors, which compare the game with 295 x 470; a 590 x 1410 game gives 2.0
	 * and 3.0, so the image doubles.
	 */
	private Bitmap resizeBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float newWidth, newHeight;
		if (getxScale() != 1) {
			float scale;
			if (getyScale() < getxScale())
				scale = getyScale();
			else
				scale = getxScale();
			newWidth = scale * width;
			newHeight = scale * height;
		} else {
			float scale;
			if (getG1YScale() < getG1XScale())
				scale = getG1YScale();
			else
				scale = getG1XScale();
			newWidth = scale * width;
			newHeight = scale * height;
		}
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		return bitmap;
	}

	@Override
	public int getBitmapGroup() {
		// Resolves -1 from the game's flags in this priority: large plus option, large, double
		// deck, option, then normal. getSolGame must return a game on that first call.
		if (super.getBitmapGroup() == -1) {
			if (getSolGame().isUseLargeCards()
					&& getSolGame().isUseOptionCards()) {
				setBitmapGroup(LARGE_OPTION);
			} else if (getSolGame().isUseLargeCards()) {
				setBitmapGroup(LARGE);
			} else if (getSolGame().isDoubleDeckGame()) {
				setBitmapGroup(SMALL);
			} else if (getSolGame().isUseOptionCards()) {
				setBitmapGroup(OPTION);
			} else {
				setBitmapGroup(NORMAL);
			}
		}
		return super.getBitmapGroup();
	}

	public final void setCardBack(int cardBack) {
		this.cardBack = cardBack;
	}

	public int getCardBack() {
		// Reads the "cards" preference once, defaulting to the blankcard drawable, and keeps that
		// resource id until setCardBack changes it.
		if (cardBack == -1)
			cardBack = getContext().getSharedPreferences("SolitairePrefs",
					Context.MODE_PRIVATE).getInt("cards",
					R.drawable.blankcard);
		return cardBack;
	}

	public void setGameHeight(int gameHeight) {
		this.gameHeight = gameHeight;
	}

	public int getGameHeight() {
		// 0 means unset, so the size comes from the game's screen; setting 0 forces a fresh read,
		// and width works the same way.
		if (gameHeight == 0)
			gameHeight = getSolGame().getScreenHeight();
		return gameHeight;
	}

	public void setGameWidth(int gameWidth) {
		this.gameWidth = gameWidth;
	}

	public int getGameWidth() {
		if (gameWidth == 0)
			gameWidth = getSolGame().getScreenWidth();
		return gameWidth;
	}

	public void setBitmapsNeedResizing(boolean bitmapsNeedResizing) {
		this.bitmapsNeedResizing = bitmapsNeedResizing;
	}

	public boolean isBitmapsNeedResizing() {
		// Once a height under 480 or a width under 295 is seen, the flag stays true even if the
		// setter cleared it.
		if (getGameHeight() < 480 || getGameWidth() < 295)
			bitmapsNeedResizing = true;
		return bitmapsNeedResizing;
	}

	public void setyScale(float yScale) {
		this.yScale = yScale;
	}

	public float getyScale() {
		// Game height over the default height, so 960 over a default of 480 gives 2.0; the value
		// is cached until it is set back to 0.
		if (yScale == 0)
			yScale = (float) getGameHeight() / getDefaultHeight();
		return yScale;
	}

	public void setxScale(float xScale) {
		this.xScale = xScale;
	}

	public float getxScale() {
		if (xScale == 0)
			xScale = (float) getGameWidth() / getDefaultWidth();
		return xScale;
	}

	public void setSolGame(SolitaireGame solGame) {
		this.solGame = solGame;
	}

	public SolitaireGame getSolGame() {
		// Stays null when no game was set and the context is not a SolitaireGameActivity, yet
		// getBitmapGroup and the size getters call straight into the result.
		if (solGame == null)
			if (getContext() instanceof SolitaireGameActivity)
				solGame = ((SolitaireGameActivity) getContext()).getGame();
		return solGame;
	}

	public void setDefaultWidth(int defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	public int getDefaultWidth() {
		// Index 0 of the screensize array is the width, and index 1 is the height.
		if (defaultWidth == 0)
			defaultWidth = getContext().getResources().getIntArray(
					R.array.screensize)[0];
		return defaultWidth;
	}

	public void setDefaultHeight(int defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	public int getDefaultHeight() {
		if (defaultHeight == 0)
			defaultHeight = getContext().getResources().getIntArray(
					R.array.screensize)[1];
		return defaultHeight;
	}

	public void setBackgroundBitmap(Bitmap backgroundBitmap) {
		this.backgroundBitmap = backgroundBitmap;
	}

	public Bitmap getBackgroundBitmap() {
		// Decoded once from the "background" preference, defaulting to cobalt, and stretched to
		// the full game size, so its aspect follows the screen.
		if (backgroundBitmap == null) {
			SharedPreferences settings = getContext().getSharedPreferences(
					"SolitairePrefs", Context.MODE_PRIVATE);
			InputStream is = getContext().getResources().openRawResource(
					settings.getInt("background", R.drawable.cobalt));
			backgroundBitmap = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			backgroundBitmap = resizeBitmap(backgroundBitmap, getGameWidth(),
					getGameHeight());
		}
		return backgroundBitmap;
	}

	public void setG1XScale(float g1xScale) {
		g1XScale = g1xScale;
	}

	public float getG1XScale() {
		// Dividing by a float keeps the fraction, so a 354 width gives 1.2.
		if (g1XScale == 0)
			g1XScale = getGameWidth() / 295f;
		return g1XScale;
	}

	public void setG1YScale(float g1yScale) {
		g1YScale = g1yScale;
	}

	public float getG1YScale() {
		if (g1YScale == 0)
			g1YScale = getGameHeight() / 470f;
		return g1YScale;
	}

}
