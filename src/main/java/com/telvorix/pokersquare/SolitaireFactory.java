/*
 * Always returns a new PokerSquareGame, whatever name is passed.
 */
package com.telvorix.pokersquare;

import android.content.Context;

public class SolitaireFactory {
	static SolitaireGame getSolitaireGame(Context ctx, String gameName) {
		return new PokerSquareGame(ctx);
	}
}
