/*
 * Runs one poker square game: a 5x5 grid of cells filled one dealt card at a time and scored as
 * ten poker hands. setupPiles must run first, because it fixes the order of pileList.
 * caclulateScore and glowRow read the grid by its position in that list. Each touch that succeeds
 * deals the next card, and each scoring pass rebuilds the total and plays a sound that depends on
 * the gain. checkWinner ends play once every cell is filled. The periodic update call then
 * animates the ten score labels and the gold glow on lines that score.
 */
package com.telvorix.pokersquare;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

/**
 * Game rules
 * 
 */
public class PokerSquareGame extends SolitaireGame {
	private static final long serialVersionUID = 3265947764092189630L;
	/**
	 * The final score must reach this value for the end dialog to say "Congratulations!" rather
	 * than "Good Try!".
	 */
	public static final int WINNING_SCORE = 100;

	Pile dealtPile;
	UnDealtPile unDealtPile;
	PokerSquareDiscardPile discardPile;
	private ButtonPile undoButtonPile;
	private WinDialog winDialog;
	private ScorePile[] scorePiles;

	public PokerSquareGame(Context context) {
		super(context);
		setWinningScore(WINNING_SCORE);
		// Entries 0 to 4 hold the row scores and entries 5 to 9 hold the column scores;
		// caclulateScore and glowRow use the same numbering.
		scorePiles = new ScorePile[10];
	}

	/**
	 * Setup all of the piles for the game.
	 */
	@Override
	public void setupPiles() {
		super.setupPiles();

		int X[];
		int Y[];

		int offsetY = 0;

		// Taller screens get a smaller top margin and a smaller offset for the deal row. They also
		// place the score and time text 46 scaled units above the bottom edge instead of 50.
		if (getScreenHeight() > 480) {
			X = calculateX(getScreenWidth(), cardWidth, 5, 32 * getxScale(),
					32 * getxScale());
			Y = calculateY(getScreenHeight(), cardHeight, 6, 40 * getyScale(),
					75 * getyScale());
			offsetY = (int) (9 * getyScale());
			setScoreY((int) (getScreenHeight() - (46 * getyScale())));
			setTimeY((int) (getScreenHeight() - (46 * getyScale())));
		} else {
			X = calculateX(getScreenWidth(), cardWidth, 5, 32 * getxScale(),
					32 * getxScale());
			Y = calculateY(getScreenHeight(), cardHeight, 6, 32 * getyScale(),
					80 * getyScale());
			offsetY = (int) (18 * getyScale());
			setScoreY((int) (getScreenHeight() - (50 * getyScale())));
			setTimeY((int) (getScreenHeight() - (50 * getyScale())));
		}
		// caclulateScore and glowRow read pileList indexes 0 to 24 as this grid, one row after
		// another. These 25 piles must therefore stay the first entries added, in exactly this
		// order.
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[0], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[0], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[0], 0,
				0));
		// row 2
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[0], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[1], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[1], 0,
				0));
		// row 3
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[0], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[2], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[2], 0,
				0));
		// row 4
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[0], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[3], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[3], 0,
				0));
		// row 5
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[0], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[1], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[2], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[3], Y[4], 0,
				0));
		addPile(new PokerSquarePile(null, cardHeight, cardWidth, X[4], Y[4], 0,
				0));

		// Row scores sit just right of the last column, dropped by half a card plus a quarter of
		// the text size so they line up with the middle of each row.
		final int hMod = (int) ((cardHeight / 2) + (this.getSmallScorePaint()
				.getTextSize() / 4));
		final float xMod = cardWidth + (7 * getxScale());

		scorePiles[0] = (ScorePile) addPile((new ScorePile(null, 0, 0,
				(int) (X[4] + xMod), Y[0] + hMod, 0, 0)));
		scorePiles[1] = (ScorePile) addPile((new ScorePile(null, 0, 0,
				(int) (X[4] + xMod), Y[1] + hMod, 0, 0)));
		scorePiles[2] = (ScorePile) addPile((new ScorePile(null, 0, 0,
				(int) (X[4] + xMod), Y[2] + hMod, 0, 0)));
		scorePiles[3] = (ScorePile) addPile((new ScorePile(null, 0, 0,
				(int) (X[4] + xMod), Y[3] + hMod, 0, 0)));
		scorePiles[4] = (ScorePile) addPile((new ScorePile(null, 0, 0,
				(int) (X[4] + xMod), Y[4] + hMod, 0, 0)));

		// Column scores go below the last row and are shifted in by half a card, less the width of
		// one "0".
		final int scoreColXOffset = (int) (cardWidth / 2 - scorePiles[0]
				.getTextPaint().measureText("0"));
		final float colYMod = (cardHeight + getTextPaint().descent() * 2 + 1);

		scorePiles[5] = (ScorePile) addPile((new ScorePile(null, 0, 0, X[0]
				+ scoreColXOffset, (int) (Y[4] + colYMod), 0, 0)));
		scorePiles[6] = (ScorePile) addPile((new ScorePile(null, 0, 0, X[1]
				+ scoreColXOffset, (int) (Y[4] + colYMod), 0, 0)));
		scorePiles[7] = (ScorePile) addPile((new ScorePile(null, 0, 0, X[2]
				+ scoreColXOffset, (int) (Y[4] + colYMod), 0, 0)));
		scorePiles[8] = (ScorePile) addPile((new ScorePile(null, 0, 0, X[3]
				+ scoreColXOffset, (int) (Y[4] + colYMod), 0, 0)));
		scorePiles[9] = (ScorePile) addPile((new ScorePile(null, 0, 0, X[4]
				+ scoreColXOffset, (int) (Y[4] + colYMod), 0, 0)));

		// The dealt pile starts with one card, so the first move needs no call to deal.
		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, X[1],
				Y[5] + offsetY, 0, 0);
		addPile(dealtPile);

		unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[0], Y[5] + offsetY, 0, 0);
		addPile(unDealtPile);

		discardPile = new PokerSquareDiscardPile(null, cardHeight, cardWidth,
				X[4], Y[5] + offsetY, 0, 8);
		addPile(discardPile);

		undoButtonPile = new ButtonPile(null, getBitmapManager().get(
				SolitaireBitmapManager.POKER_UNDO).getHeight(), getBitmapManager()
				.get(SolitaireBitmapManager.POKER_UNDO).getWidth(), (int) (X[2] + (25 * getxScale())), Y[5]
				+ offsetY, 0, 0);
		addPile(undoButtonPile);
		undoButtonPile.setBtnImage(SolitaireBitmapManager.POKER_UNDO);
	}

	@Override
	public void update() {
		// Nothing is animated until setup is done, so scorePiles is never read while its entries
		// are still null.
		if (isSetup()) {
			long timeElapsed = getTimeSinceLastUpdate();
			// After a win the elapsed time is forced large, so each ScorePile jumps to its target
			// in one frame: 99999 / 25 gives 3999 points per call.
			if (isGameWon()) {
				timeElapsed = 99999;
			}
			// update score piles
			for (int i = 0; i < scorePiles.length; i++) {
				scorePiles[i].update(timeElapsed);
			}
			if (glow && isUseAnimation()){
				adjustGlow(timeElapsed);
			}
		}
	}

	/**
	 * Swings the shared gold paint's alpha up and down by the elapsed milliseconds. glowRow starts
	 * it at 5. At 15 ms per frame the alpha goes 5, 20 and so on up to 215, and the check above
	 * 200 then turns it downward. Once the alpha drops below 5 the glow ends and every cell stops
	 * glowing. The clamp keeps the value within the 0 to 255 range a Paint alpha accepts.
	 */
	private void adjustGlow(long timeElapsed) {
		int alpha = getGoldShadePaint().getAlpha();
		if (alpha > 200) {
			fade = true;
		}else if (alpha < 5) {
			fade = false;
			stopGlowingPiles();
			glow = false;
		}
		if (fade) {
			alpha -= timeElapsed;
		} else {
			alpha += timeElapsed;
		}
		if (alpha < 0) {
			alpha = 0;
		}
		if (alpha > 255) {
			alpha = 255;
		}
		getGoldShadePaint().setAlpha(alpha);
	}

	private void stopGlowingPiles() {
		for (Pile p : pileList) {
			if (p instanceof PokerSquarePile) {
				((PokerSquarePile) p)
							.setGlowing(false);
			}
		}
	}

	/**
	 * The human made a valid move deal if the dealed pile is empty
	 */
	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		// A new card is dealt after every successful placement, so the player always has exactly
		// one card to place while the undealt pile lasts.
		super.onSuccessFullTouch(touchedPile);
		deal();
		return false;
	}

	@Override
	public void onActionDown(int X, int Y) {
		// A touch on the undo button runs the undo first, then the base handler still gets the
		// same touch.
		if (undoButtonPile.isTouched(X, Y)) {
			undo();
		}
		super.onActionDown(X, Y);
	}

	/**
	 * Calculates the total score of the rows and columns of the poker squares.
	 */
	@Override
	public void caclulateScore() {
		int startScore = getGameScore();
		// The PokerHand is reused for each of the ten lines. All five cards are reset each time,
		// so nothing carries over from the line before.
		setGameScore(0);
		PokerHand pokerHand = new PokerHand();
		// check rows
		for (int i = 0; i < 5; i++) {
			pokerHand.setCard1(pileList.get(i * 5).size() == 1 ? pileList
					.get((i * 5)).cardPile.get(0) : null);
			pokerHand.setCard2(pileList.get((i * 5) + 1).size() == 1 ? pileList
					.get((i * 5) + 1).cardPile.get(0) : null);
			pokerHand.setCard3(pileList.get((i * 5) + 2).size() == 1 ? pileList
					.get((i * 5) + 2).cardPile.get(0) : null);
			pokerHand.setCard4(pileList.get((i * 5) + 3).size() == 1 ? pileList
					.get((i * 5) + 3).cardPile.get(0) : null);
			pokerHand.setCard5(pileList.get((i * 5) + 4).size() == 1 ? pileList
					.get((i * 5) + 4).cardPile.get(0) : null);

			addScore(pokerHand.getValue());
			scorePiles[i].setScore(pokerHand.getValue());

			if (pokerHand.getValue() > 0) {
				glowRow(i);
			}

			pokerHand.setCard1(pileList.get(i + 0).size() == 1 ? pileList
					.get(i + 0).cardPile.get(0) : null);
			pokerHand.setCard2(pileList.get(i + 5).size() == 1 ? pileList.get(
					i + 5).cardPile.get(0) : null);
			pokerHand.setCard3(pileList.get(i + 10).size() == 1 ? pileList.get(
					i + 10).cardPile.get(0) : null);
			pokerHand.setCard4(pileList.get(i + 15).size() == 1 ? pileList.get(
					i + 15).cardPile.get(0) : null);
			pokerHand.setCard5(pileList.get(i + 20).size() == 1 ? pileList.get(
					i + 20).cardPile.get(0) : null);

			addScore(pokerHand.getValue());
			scorePiles[i + 5].setScore(pokerHand.getValue());

			if (pokerHand.getValue() > 0) {
				glowRow(i + 5);
			}
		}
		int scoreGain = getGameScore() - startScore;
		if (scoreGain > 0) {
			int soundToPlay;
			if (scoreGain < 11) {
				soundToPlay = 4;
			} else if (scoreGain < 21) {
				soundToPlay = 5;
			} else if (scoreGain < 51) {
				soundToPlay = 6;
			} else {
				soundToPlay = 8;
			}
			getSoundManager().play(soundToPlay);
		}

	}

	private void glowRow(int row) {
		if (isUseAnimation()) {
			// completeRows keeps a line's cells from being marked glowing twice. Even so, any
			// scoring line restarts the fade from alpha 5 below.
			if (!getCompleteRows()[row]) {
				getCompleteRows()[row] = true;
				if (row < 5) {
					((PokerSquarePile) pileList.get(row * 5))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row * 5 + 1))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row * 5 + 2))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row * 5 + 3))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row * 5 + 4))
								.setGlowing(true);
				} else {
					// Indexes 5 to 9 stand for columns 0 to 4, so subtracting 5 gives the column's
					// top cell.
					row -= 5;
					((PokerSquarePile) pileList.get(row + 0))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row + 5))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row + 10))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row + 15))
								.setGlowing(true);
						((PokerSquarePile) pileList.get(row + 20))
								.setGlowing(true);
				}
			}
			getGoldShadePaint().setAlpha(5);
			fade = false;
			glow = true;
		}
	}

	/**
	 * Deals the next card if the dealt pile is empty and undealt cards
	 * remain.
	 */
	private void deal() {
		// Only deals when the dealt pile is empty. Calling this after a touch that left the card
		// in place therefore deals nothing.
		if (dealtPile.size() == 0 && unDealtPile.size() > 0) {
			makeMove(dealtPile, unDealtPile, unDealtPile.getLastCard(), true,
					true, true, 2);
		}
	}

	/**
	 * The game is won if all of the piles are filled
	 */
	@Override
	public boolean checkWinner() {
		// Only the grid cells decide the end of play. The discard, dealt and score piles are
		// skipped by the instanceof check.
		for (Pile p : pileList) {
			if (p instanceof PokerSquarePile) {
				if (p.size() == 0) {
					return false;
				}
			}
		}
		setGameWon(true);
		// The final total is the sum of the ten line scores. Setting curScore to the target first
		// makes every label show its final value at once.
		setGameScore(0);
		for (int i = 0; i < scorePiles.length; i++) {
			scorePiles[i].setCurScore(scorePiles[i].getScore());
			addScore(scorePiles[i].getCurScore());
		}
		return true;
	}

	private boolean gameWon;
	/**
	 * Lazily sized to ten flags, one per row and then one per column, matching the glowRow index.
	 */
	private boolean completeRows[];

	@Override
	public boolean endGameHook() {
		// start win dialog with score
		getWinDialog().setScore(getGameScore());
		// The test is inclusive: a score of exactly 100 gets "Congratulations!" and 99 gets "Good
		// Try!".
		if (getGameScore() >= getWinningScore()) {
			getWinDialog().setTopMessage("Congratulations!");
		} else {
			getWinDialog().setTopMessage("Good Try!");
		}
		getWinDialog().show();
		return false;
	}

	@Override
	public int helpPointer() {
		return R.string.pokersquareinstructions;
	}

	/**
	 * Zero means no update has run yet. getLastUpdateTime then seeds a time 10 ms in the past, so
	 * the first elapsed value is about 10 ms rather than the whole uptime.
	 */
	private long lastUpdateTime;
	/**
	 * fade is true while the glow alpha is falling, and glow is true while the glow animation
	 * runs.
	 */
	private boolean fade;
	private boolean glow;

	public void setScorePiles(ScorePile[] scorePiles) {
		this.scorePiles = scorePiles;
	}

	public ScorePile[] getScorePiles() {
		return scorePiles;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public long getLastUpdateTime() {
		if (lastUpdateTime == 0) {
			setLastUpdateTime(SystemClock.uptimeMillis() - 10);
		}
		return lastUpdateTime;
	}

	/**
	 * Each call resets the reference time, so a second call in the same frame would return nearly
	 * zero; update is the only caller here.
	 */
	public long getTimeSinceLastUpdate() {
		long currentTime = SystemClock.uptimeMillis();
		long timeElapsed = currentTime - getLastUpdateTime();
		setLastUpdateTime(currentTime);
		return timeElapsed;
	}

	public void setGameWon(boolean gameWon) {
		this.gameWon = gameWon;
	}

	public boolean isGameWon() {
		return gameWon;
	}

	public void setCompleteRows(boolean[] completeRows) {
		this.completeRows = completeRows;
	}

	public boolean[] getCompleteRows() {
		if (completeRows == null) {
			completeRows = new boolean[10];
		}
		return completeRows;
	}

	public void setWinDialog(WinDialog winDialog) {
		this.winDialog = winDialog;
	}

	public WinDialog getWinDialog() {
		// The dialog is built on first use. Its new-game button casts the context to
		// SolitaireGameActivity, so this game must live in that activity.
		if (winDialog == null) {
			setWinDialog(new WinDialog(getContext(), getSoundManager()));
			winDialog.setNewButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getContext() != null) {
						((SolitaireGameActivity) getContext())
								.createNewGame();
					}
					winDialog.dismiss();
				}
			});
		}
		return winDialog;
	}
}
