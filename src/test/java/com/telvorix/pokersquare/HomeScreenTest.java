/*
 * Robolectric tests of the Poker Square home screen. Scores are first written through StatsData,
 * then the activity is built. The test checks the high-score text, the two buttons and the options
 * menu, reading each started activity's intent from the shadow's queue.
 */
package com.telvorix.pokersquare;

import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Records one finished game: newGame returns the id that writeGameScore needs, so the score is
	 * stored against that game.
	 */
	private static void playedGame(StatsData stats, String name, int score) {
		stats.writeGameScore(stats.newGame(name), score);
	}

	@Test
	public void showsTheBestPokerSquareScoreAndOpensTheGameAndSettings() {
		StatsData stats = new StatsData(RuntimeEnvironment.getApplication());
		playedGame(stats, "Poker Square", 40);
		playedGame(stats, "Poker Square", 120);
		// The 300 is recorded under another game name, so the expected "120" means the home screen
		// takes the best of the Poker Square scores only.
		playedGame(stats, "Klondike - Solitaire", 300);

		// setup drives the activity through create, start and resume, so the score text is in
		// place before it is read.
		PokerSquareActivity activity = Robolectric.buildActivity(PokerSquareActivity.class).setup().get();
		assertEquals("120", ((TextView) activity.findViewById(R.id.Score1)).getText().toString());
		assertEquals("High Score", ((TextView) activity.findViewById(R.id.HighScores)).getText().toString());

		activity.findViewById(R.id.btnMainNew).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is checked right
		// after it and the settings check below sees only its own intent.
		assertEquals(SolitaireGameActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btnmainoptions).performClick();
		assertEquals(GameSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuOffersSettingsStatsAndHelpForPokerSquare() {
		PokerSquareActivity activity = Robolectric.buildActivity(PokerSquareActivity.class).setup().get();
		Menu menu = new RoboMenu(activity);
		// Passing a fresh RoboMenu to onCreatePanelMenu for the options panel does what the
		// framework would do; the asserts expect three items, none of them undo, restart or new
		// game.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		assertNull(menu.findItem(R.id.optundo));
		assertNull(menu.findItem(R.id.optRestart));
		assertNull(menu.findItem(R.id.optnewgame));
		assertEquals(3, menu.size());

		ShadowActivity shadow = shadowOf(activity);
		shadow.clickMenuItem(R.id.optSettings);
		assertEquals(GameSettings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		shadow.clickMenuItem(R.id.optStats);
		assertEquals(StatsActivty.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		shadow.clickMenuItem(R.id.opthelp);
		Intent help = shadow.getNextStartedActivity();
		assertEquals(SolitaireHelp.class.getName(), help.getComponent().getClassName());
		// Help is told which game's rules to show through the "game" extra.
		assertEquals("Poker Square", help.getStringExtra("game"));
		assertNotNull(menu.findItem(R.id.opthelp));
	}
}
