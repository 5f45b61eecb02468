/*
 * The board of the game screen. It hands the game its size once it has one, draws the background
 * and then the game, passes touches to the game, and on each ScreenUpdateThread tick updates the
 * game and redraws. A won game is ended once, after its moves have run: its end state is set and
 * the activity plays the win.
 */
package com.telvorix.pokersquare;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SolitaireView extends View {

	public ScreenUpdateThread screenUpdateThread;
	private SolitaireGame solGame;
	/**
	 * Set from the move thread by SolitaireGame.checkPileLocks.
	 */
	private volatile boolean gameWon;

	public SolitaireView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initScreenUpdateThread() {
		screenUpdateThread = new ScreenUpdateThread();
		screenUpdateThread.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				update();
			}
		});
	}

	/**
	 * Ticks still queued for a view whose game was cleared find no game and do nothing.
	 */
	private void update() {
		if (solGame == null) {
			return;
		}
		solGame.update();
		if (isGameWon() && solGame.getGameState() != Constants.END && !solGame.isAnimationRunning()) {
			solGame.setGameState(Constants.END);
			((SolitaireGameActivity) getContext()).playWin();
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (solGame != null) {
			solGame.setScreenSize(w, h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (solGame != null) {
			solGame.drawBackground(canvas);
			solGame.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		solGame.userTouch(event);
		return true;
	}

	/**
	 * A game set after layout gets the view's size at once; a new game is not won yet.
	 */
	public void setSolGame(SolitaireGame solGame) {
		this.solGame = solGame;
		if (solGame != null) {
			setGameWon(false);
			if (getWidth() > 0) {
				solGame.setScreenSize(getWidth(), getHeight());
			}
		}
	}

	public SolitaireGame getSolGame() {
		return solGame;
	}

	public void setGameWon(boolean gameWon) {
		this.gameWon = gameWon;
	}

	public boolean isGameWon() {
		return gameWon;
	}
}
