/*
 * Shows the stats of the current game (SolitairePrefs/GameName, Poker Square by default) from
 * StatsData, each with its label; times show as minutes:seconds. Reset clears this game's stats
 * and shows them again.
 */
package com.telvorix.pokersquare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Each stat is read from StatsData under the game name held here, and the reset button's click
 * clears that game's stats and shows them again.
 */
public class StatsActivty extends Activity implements View.OnClickListener {

	/**
	 * Read once in onCreate from SolitairePrefs and used as the key for every StatsData read and
	 * reset, so all of them refer to the same game.
	 */
	private String gameName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statsscoreview);
		gameName = getSharedPreferences("SolitairePrefs", MODE_PRIVATE).getString("GameName",
				"Poker Square");
		// The listener is set before the first showStats, and it needs gameName, which was already
		// read above.
		findViewById(R.id.btnReset).setOnClickListener(this);
		showStats();
	}

	@Override
	public void onClick(View v) {
		// Resetting alone leaves the old numbers on screen, so showStats runs right after to read
		// the cleared values again.
		new StatsData(this).resetStats(gameName);
		showStats();
	}

	private void showStats() {
		StatsData statsData = new StatsData(this);
		int played = statsData.getGamesPlayed(gameName);
		int won = statsData.getGamesWon(gameName);
		setStat(R.id.statsGameName, gameName);
		setStat(R.id.statsGamesPlayed, "Games Played: " + played);
		setStat(R.id.statsGamesWon, "Games Won: " + won);
		// Integer division rounds down, and no games played shows 0% instead of dividing by zero;
		// 2 won of 3 played shows 66%.
		setStat(R.id.statsPercentWon, "Percent Won: " + (played > 0 ? won * 100 / played : 0) + "%");
		setStat(R.id.statsAverageScore, "Average Score: " + statsData.getAvgScore(gameName));
		setStat(R.id.statsHighScore, "High Score: " + statsData.getHighScore(gameName));
		setStat(R.id.statsLongestWinStreak, "Longest Win Streak: "
				+ statsData.getLongestWinningStreak(gameName));
		setStat(R.id.statsCurrentWinStreak, "Current Win Streak: "
				+ statsData.getCurrentWinningStreak(gameName));
		setStat(R.id.statsAverageTime, "Average Time: "
				+ minutesAndSeconds(statsData.getAvgGameTime(gameName)));
		setStat(R.id.statsFastestWin, "Fastest Win: "
				+ minutesAndSeconds(statsData.getFastestWinTime(gameName)));
		setStat(R.id.statsFewestWinningMoves, "Fewest Winning Moves: "
				+ statsData.getFewestWinningMoves(gameName));
	}

	private void setStat(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/**
	 * Times are stored in milliseconds; 125000 shows as 2:05.
	 */
	private String minutesAndSeconds(int millis) {
		// Leftover milliseconds are dropped, so 125999 also shows as 2:05.
		int seconds = millis / 1000;
		// Seconds are padded to two digits: 59000 shows as 0:59.
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}
}
