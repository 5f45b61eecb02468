package com.telvorix.pokersquare;

import android.content.Context;

/**
 * The speed variant of the base game; this app only tests for it.
 */
public class SpeedSolitaireGame extends SolitaireGame {
	private static final long serialVersionUID = 1L;

	public SpeedSolitaireGame(Context ctx) {
		super(ctx);
	}
}
