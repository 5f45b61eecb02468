/*
 * Robolectric tests of the screens the menus open. Settings toggles are read back through the
 * static getters on GameSettings. Stats built from StatsData records are checked as shown text
 * before and after a reset. Help is opened with a "game" extra and checked for its title and body.
 */
package com.telvorix.pokersquare;

import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings, stats and help screens that the menus open. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void settingsChangeWhatTheGameReadsAndPrivacyOpensItsPage() {
		GameSettings settings = Robolectric.buildActivity(GameSettings.class).setup().get();
		// Each box is flipped from whatever state it starts in; the asserts below hold only if
		// large cards starts unchecked and the other five start checked.
		String[] keys = { "sound", "animation", "undo", "largecards", "showscore", "showtime" };
		for (String key : keys) {
			CheckBoxPreference box = (CheckBoxPreference) settings.findPreference(key);
			box.setChecked(!box.isChecked());
		}
		assertFalse(GameSettings.getSoundSetting(settings));
		assertFalse(GameSettings.getAnimationSetting(settings));
		assertFalse(GameSettings.getUndoSetting(settings));
		assertTrue(GameSettings.getLargeCardsSetting(settings));
		assertFalse(GameSettings.getShowScoreSetting(settings));
		assertFalse(GameSettings.getShowTimeSetting(settings));

		// The click handler is called directly with the privacy preference and is expected to
		// start a VIEW intent for the privacy_url string.
		settings.onPreferenceClick(settings.findPreference("privacy"));
		Intent browser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(settings.getString(R.string.privacy_url)), browser.getData());
	}

	private static String text(StatsActivty activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void statsShowThePlayedGamesAndResetClearsThem() {
		StatsData data = new StatsData(RuntimeEnvironment.getApplication());
		// Times are in milliseconds, so 125000 shows as 2:05. Only this first game is marked won,
		// and only it gets a move count.
		long won = data.newGame("Poker Square");
		data.writeGameScore(won, 130);
		data.writeGameTime(won, 125000);
		data.writeMovesPlayed(won, 50);
		data.wonGame(won);
		long lost = data.newGame("Poker Square");
		data.writeGameScore(lost, 60);
		data.writeGameTime(lost, 65000);

		StatsActivty stats = Robolectric.buildActivity(StatsActivty.class).setup().get();
		// Worked values: average score (130 + 60) / 2 = 95; average time (125000 + 65000) / 2 =
		// 95000 ms, shown as 1:35; one win in two games gives 50%. Fastest win and fewest moves
		// come from the won game only.
		assertEquals("Poker Square", text(stats, R.id.statsGameName));
		assertEquals("Games Played: 2", text(stats, R.id.statsGamesPlayed));
		assertEquals("Games Won: 1", text(stats, R.id.statsGamesWon));
		assertEquals("Percent Won: 50%", text(stats, R.id.statsPercentWon));
		assertEquals("Average Score: 95", text(stats, R.id.statsAverageScore));
		assertEquals("High Score: 130", text(stats, R.id.statsHighScore));
		// A win followed by a loss gives a longest streak of 1.
		assertEquals("Longest Win Streak: 1", text(stats, R.id.statsLongestWinStreak));
		assertEquals("Average Time: 1:35", text(stats, R.id.statsAverageTime));
		assertEquals("Fastest Win: 2:05", text(stats, R.id.statsFastestWin));
		assertEquals("Fewest Winning Moves: 50", text(stats, R.id.statsFewestWinningMoves));

		// Reset is expected to clear the stored games and refresh the text in place, so the same
		// activity now shows zeros.
		stats.findViewById(R.id.btnReset).performClick();
		assertEquals("Games Played: 0", text(stats, R.id.statsGamesPlayed));
		assertEquals("Percent Won: 0%", text(stats, R.id.statsPercentWon));
		assertEquals("High Score: 0", text(stats, R.id.statsHighScore));
		assertEquals("Fastest Win: 0:00", text(stats, R.id.statsFastestWin));
	}

	@Test
	public void helpShowsTheGameNameItsRulesAndHowToPlay() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SolitaireHelp.class)
				.putExtra("game", "Poker Square");
		SolitaireHelp help = Robolectric.buildActivity(SolitaireHelp.class, intent).setup().get();
		assertEquals("Poker Square", ((TextView) help.findViewById(R.id.title)).getText().toString());
		String body = ((TextView) help.findViewById(R.id.instructions)).getText().toString();
		// The body is expected to begin with the game's own instructions, end with the operating
		// instructions and include the royal flush score.
		assertTrue(body.startsWith(help.getString(R.string.pokersquareinstructions)));
		assertTrue(body.endsWith(help.getString(R.string.operatinginstructions)));
		assertTrue(body.contains("Royal flush: 100"));

		// Without the "game" extra, the title view is expected to be absent.
		SolitaireHelp empty = Robolectric.buildActivity(SolitaireHelp.class).setup().get();
		assertNull(empty.findViewById(R.id.title));
	}
}
