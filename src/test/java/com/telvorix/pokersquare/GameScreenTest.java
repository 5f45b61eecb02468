/*
 * Plays Poker Square through SolitaireGameActivity by sending touch events to its SolitaireView
 * and calling its menu handlers, then checks the PokerSquareGame's piles, scores, undo pile,
 * sounds, dialogs and StatsData. start builds the activity and draws one frame so the game clock
 * runs. settle then runs the main looper until the move thread stays idle, and every drag and menu
 * action goes through it before any assertion. stackDeck reorders the undealt and dealt piles so
 * the next cards are known, and cell maps a row and column to the first 25 entries of pileList.
 */
package com.telvorix.pokersquare;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Poker Square through the real game screen, its view, move thread and screen thread, with
 * the deck stacked so that the cards dealt are known.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class GameScreenTest {

	/**
	 * Short aliases for the suit constants, used with card(rank, suit).
	 */
	private static final int CLUB = Card.CLUB, DIAMOND = Card.DIMAOND, HEART = Card.HEART,
			SPADE = Card.SPADE;

	/**
	 * Kept so tests can pause and resume the same activity; it stays null in tests that never call
	 * start.
	 */
	private ActivityController<SolitaireGameActivity> controller;
	private SolitaireGameActivity activity;

	@Before
	public void setUp() {
		// The host's part: Robolectric prepares a sound only when told its length. A long one, as
		// Robolectric's replay of a looping sound doubles its messages on each pass.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				// Every sound reports a length of 600000 ms and no preparation delay.
				return new ShadowMediaPlayer.MediaInfo(600000, 0);
			}
		});
	}

	@After
	public void stopGame() {
		// Tests that never call start have no controller, so there is no game to pause.
		if (controller != null && activity.getGame() != null) {
			controller.pause();
		}
	}

	private void start() throws InterruptedException {
		// setup takes the activity through create, start and resume before the first settle.
		controller = Robolectric.buildActivity(SolitaireGameActivity.class).setup();
		activity = controller.get();
		settle();
		// The game's clock starts at its first frame; Robolectric draws none by itself.
		activity.solView.draw(new Canvas(Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888)));
	}

	private PokerSquareGame game() {
		return (PokerSquareGame) activity.getGame();
	}

	/** Runs the main looper until the move thread has been idle for a few checks. */
	private void settle() throws InterruptedException {
		// The loop ends after three checks in a row without running moves; any running move sets
		// the count back to zero. It gives up after 2000 passes of about 5 ms each, and then the
		// assertion fails.
		int idleChecks = 0;
		for (int i = 0; i < 2000 && idleChecks < 3; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
			idleChecks = game().isAnimationRunning() ? 0 : idleChecks + 1;
		}
		assertFalse("moves still running", game().isAnimationRunning());
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0.
		activity.solView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Drags the card under the finger from one pile and drops it a little off the target's centre. */
	private void drag(Pile from, Pile to) throws InterruptedException {
		int x = from.getXStart() + game().cardWidth / 2;
		int y = from.getYStart() + game().cardHeight / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The move at the starting point comes before the move to the target, so the game sees a
		// drag that starts on the card.
		touch(MotionEvent.ACTION_MOVE, x, y);
		// The drop is 3 pixels off the centre in both directions, so a hit does not need the exact
		// centre.
		dropAt(to.getXStart() + game().cardWidth / 2 + 3, to.getYStart() + game().cardHeight / 2 + 3);
	}

	private void dropAt(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	private void tapUndoButton() throws InterruptedException {
		for (Pile p : game().pileList) {
			if (p instanceof ButtonPile) {
				// Taps every ButtonPile 5 pixels inside its top-left corner, with no move between
				// down and up.
				touch(MotionEvent.ACTION_DOWN, p.getXStart() + 5, p.getYStart() + 5);
				touch(MotionEvent.ACTION_UP, p.getXStart() + 5, p.getYStart() + 5);
			}
		}
		settle();
	}

	private Pile cell(int row, int column) {
		// Cells are stored row by row, so row 2, column 3 is pileList index 13.
		return game().pileList.get(row * 5 + column);
	}

	private Card card(int rank, int suit) {
		for (Card c : game().cardDeck.cards) {
			if (c.getCardRank() == rank && c.getCardSuit() == suit) {
				return c;
			}
		}
		// A missing card fails the test here instead of returning null.
		throw new AssertionError("no card " + rank + "/" + suit);
	}

	/** Puts order[0] face up on the dealt pile and the others next in the deck, in order. */
	private void stackDeck(Card... order) {
		// Collects every card from both piles, so the order given can be rebuilt from the whole
		// deck.
		List<Card> rest = new ArrayList<Card>(game().unDealtPile.cardPile);
		rest.addAll(game().dealtPile.cardPile);
		List<Card> next = new ArrayList<Card>();
		// Adds order[1..] in reverse, so for order (A, B, C) the undealt pile ends with C then B,
		// with B last.
		for (int i = order.length - 1; i > 0; i--) {
			next.add(order[i]);
		}
		rest.remove(order[0]);
		// Removing the chosen cards before appending them keeps each card in the deck only once.
		rest.removeAll(next);
		rest.addAll(next);
		game().unDealtPile.cardPile.clear();
		game().unDealtPile.cardPile.addAll(rest);
		game().dealtPile.cardPile.clear();
		game().dealtPile.cardPile.add(order[0]);
		order[0].setCardLock(0);
	}

	private Card top(Pile pile) {
		// Returns null for an empty pile instead of calling getLastCard on it.
		return pile.size() == 0 ? null : pile.getLastCard();
	}

	private void setPreference(String key, boolean value) {
		// commit writes at once, so a SoundManager or game created afterwards reads the new value.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(key, value).commit();
	}

	private Menu preparedMenu() {
		Menu menu = new RoboMenu(activity);
		// Running create and then prepare on a fresh menu matches what the options panel does, so
		// items the game removes when it is prepared (such as undo after a finished game) are
		// missing from findItem.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	@Test
	public void placingCardsScoresTheLineAndDealsTheNextCard() throws Exception {
		start();
		final List<Integer> sounds = new ArrayList<Integer>();
		// Records each sound number and then plays it as usual, so the test can check which sounds
		// were requested.
		game().setSoundManager(new SoundManager(activity) {
			@Override
			public void play(int sound) {
				sounds.add(sound);
				super.play(sound);
			}
		});
		Card aceOfClubs = card(1, CLUB), aceOfDiamonds = card(1, DIAMOND), king = card(13, HEART);
		// Ace of clubs is face up, with ace of diamonds and then the king of hearts next.
		stackDeck(aceOfClubs, aceOfDiamonds, king);

		drag(game().dealtPile, cell(0, 0));
		assertSame(aceOfClubs, top(cell(0, 0)));
		assertSame(aceOfDiamonds, top(game().dealtPile));
		// 52 cards minus the one placed and the one now face up leave 50.
		assertEquals(50, game().unDealtPile.size());

		// A drop away from every pile puts the card back; a placed card never moves again.
		dropAtNothing();
		assertSame(aceOfDiamonds, top(game().dealtPile));
		drag(cell(0, 0), cell(1, 1));
		assertSame(aceOfClubs, top(cell(0, 0)));
		assertNull(top(cell(1, 1)));

		// The two aces make a pair in row 0, worth 2. Score pile 0 is row 0, and score pile 5
		// (column 0) holds one ace and scores 0. Sound 4 is the sound for a gain of 1 to 10.
		drag(game().dealtPile, cell(0, 3));
		assertSame(aceOfDiamonds, top(cell(0, 3)));
		assertSame(king, top(game().dealtPile));
		assertEquals(2, game().getGameScore());
		assertEquals(2, game().getScorePiles()[0].getScore());
		assertEquals(0, game().getScorePiles()[5].getScore());
		assertTrue(((PokerSquarePile) cell(0, 1)).isGlowing());
		assertTrue(sounds.contains(4));
	}

	private void dropAtNothing() throws InterruptedException {
		int x = game().dealtPile.getXStart() + game().cardWidth / 2;
		int y = game().dealtPile.getYStart() + game().cardHeight / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y);
		// The drop point is 5 pixels in from the view's top-right corner, which is assumed to be
		// outside every pile.
		dropAt(activity.solView.getWidth() - 5, 5);
	}

	@Test
	public void discardPileTakesAtMostFiveCards() throws Exception {
		start();
		// Five drags fill the discard pile, and the sixth drag leaves its card on the dealt pile.
		for (int i = 0; i < 5; i++) {
			drag(game().dealtPile, game().discardPile);
		}
		Card sixth = top(game().dealtPile);
		drag(game().dealtPile, game().discardPile);
		assertEquals(5, game().discardPile.size());
		assertSame(sixth, top(game().dealtPile));
	}

	@Test
	public void undoTakesBackThePlacementWithItsDeal() throws Exception {
		start();
		Card first = top(game().dealtPile);
		drag(game().dealtPile, cell(2, 2));
		Card second = top(game().dealtPile);
		drag(game().dealtPile, cell(3, 3));

		// Undo takes back both the placement and the deal that followed it, so the third card
		// returns to the undealt pile (49 becomes 50).
		tapUndoButton();
		assertNull(top(cell(3, 3)));
		assertSame(second, top(game().dealtPile));
		assertEquals(50, game().unDealtPile.size());

		// The menu path works like the button: the first card is back, and 51 cards are undealt.
		activity.onOptionsItemSelected(preparedMenu().findItem(R.id.optundo));
		settle();
		assertNull(top(cell(2, 2)));
		assertSame(first, top(game().dealtPile));
		assertEquals(51, game().unDealtPile.size());
		// The undone deal is dealt again.
		drag(game().dealtPile, cell(2, 2));
		assertSame(second, top(game().dealtPile));
	}

	@Test
	public void restartUndoesEveryMoveAndNewGameDealsAFreshOne() throws Exception {
		start();
		Card first = top(game().dealtPile);
		drag(game().dealtPile, cell(0, 0));
		drag(game().dealtPile, cell(1, 0));
		drag(game().dealtPile, game().discardPile);

		// Restart empties both placed cells and the discard pile and puts the first dealt card
		// face up again.
		activity.onOptionsItemSelected(preparedMenu().findItem(R.id.optRestart));
		settle();
		assertNull(top(cell(0, 0)));
		assertNull(top(cell(1, 0)));
		assertEquals(0, game().discardPile.size());
		assertSame(first, top(game().dealtPile));

		SolitaireGame old = game();
		// A new game object replaces the old one and counts as a second game played. It starts
		// with one card dealt and 51 left.
		activity.onOptionsItemSelected(preparedMenu().findItem(R.id.optnewgame));
		settle();
		assertNotSame(old, game());
		assertEquals(2, new StatsData(activity).getGamesPlayed("Poker Square"));
		assertEquals(51, game().unDealtPile.size());
	}

	@Test
	public void undoAndRestartRefuseWhenUndoIsTurnedOff() throws Exception {
		start();
		drag(game().dealtPile, cell(0, 0));
		GameSettings settings = Robolectric.buildActivity(GameSettings.class).setup().get();
		((CheckBoxPreference) settings.findPreference("undo")).setChecked(false);
		controller.pause().resume();
		settle();

		tapUndoButton();
		// The button and the menu each refuse with their own toast, and the placed card stays.
		assertEquals("Undo turned off in settings.", ShadowToast.getTextOfLatestToast());
		activity.onOptionsItemSelected(preparedMenu().findItem(R.id.optRestart));
		assertEquals("Restart not available in this game.", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(1, cell(0, 0).size());
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() {
		SoundManager sounds = new SoundManager(RuntimeEnvironment.getApplication());
		// Sound 8 is the full-score count; its player is created on first use and started by play.
		sounds.play(8);
		assertTrue(sounds.getFullscorebleepsSound().isPlaying());
		sounds.stopSounds();
		assertFalse(sounds.getFullscorebleepsSound().isPlaying());

		setPreference("sound", false);
		sounds = new SoundManager(RuntimeEnvironment.getApplication());
		sounds.play(8);
		// getFullscorebleepsSound creates the player even when sound is off, so it can be checked
		// while nothing has started it.
		assertFalse(sounds.getFullscorebleepsSound().isPlaying());
	}

	@Test
	public void gameMenuOpensStatsSettingsAndHelpForThisGame() throws Exception {
		start();
		Menu menu = preparedMenu();
		// Each menu item starts its activity, and help is given the game name as the "game" extra.
		activity.onOptionsItemSelected(menu.findItem(R.id.optStats));
		assertEquals(StatsActivty.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(R.id.optSettings));
		assertEquals(GameSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(R.id.opthelp));
		assertEquals("Poker Square", shadowOf(activity).getNextStartedActivity().getStringExtra("game"));
	}

	@Test
	public void pauseAndResumeRestoreTheSameGame() throws Exception {
		start();
		Card aceOfSpades = card(1, SPADE), aceOfHearts = card(1, HEART);
		stackDeck(aceOfSpades, aceOfHearts);
		drag(game().dealtPile, cell(4, 0));
		drag(game().dealtPile, cell(4, 4));
		// Moves the clock 5 seconds on, so the elapsed time is at least 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		SolitaireGame before = game();
		int undoEntries = before.undoPile.size();
		int elapsed = before.getElapsedTime();
		assertTrue(elapsed >= 5000);

		// Resume rebuilds a new game object with the same placements, score (the pair of aces in
		// row 4 is worth 2), undo entries and elapsed time, and the undo that follows removes the
		// second ace.
		controller.pause().resume();
		settle();
		assertNotSame(before, game());
		assertEquals(1, cell(4, 0).get(0).getCardRank());
		assertEquals(SPADE, cell(4, 0).get(0).getCardSuit());
		assertEquals(HEART, cell(4, 4).get(0).getCardSuit());
		assertEquals(2, game().getGameScore());
		assertEquals(undoEntries, game().undoPile.size());
		assertEquals(elapsed, game().getElapsedTime());
		tapUndoButton();
		assertNull(top(cell(4, 4)));
	}

	@Test
	public void resumeDealsANewGameWhenTheSaveIsUnreadable() throws Exception {
		start();
		drag(game().dealtPile, cell(0, 0));
		controller.pause();
		// Replacing the save with three bytes that cannot be read makes resume deal a fresh game,
		// with an empty grid and 51 cards undealt.
		FileOutputStream out = activity.openFileOutput("Poker Square.sav", 0);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		controller.resume();
		settle();
		assertEquals(0, cell(0, 0).size());
		assertEquals(51, game().unDealtPile.size());
	}

	@Test
	public void twoThreadsMovingCardsOnOnePileBothFinish() throws Exception {
		final Pile pile = new Pile();
		Thread[] movers = new Thread[2];
		for (int t = 0; t < movers.length; t++) {
			final Card card = new Card(CLUB, t + 1);
			// Each thread adds and removes its own card on the shared pile 200000 times. Both must
			// finish within 20 seconds, and daemon threads let the test run end even if one is
			// stuck.
			movers[t] = new Thread() {
				@Override
				public void run() {
					ArrayList<Card> one = new ArrayList<Card>();
					one.add(card);
					for (int i = 0; i < 200000; i++) {
						pile.addPile(one);
						pile.removePile(card);
					}
				}
			};
			movers[t].setDaemon(true);
			movers[t].start();
		}
		for (Thread mover : movers) {
			mover.join(20000);
			assertFalse("a thread still waits for the pile", mover.isAlive());
		}
	}

	@Test
	public void playWinEndsWithAWinDialog() throws Exception {
		start();
		game().playWin();
		assertEquals("You Win!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/** Deals the 25 cards given row by row and places each in its cell. */
	private void fillGrid(Card[] layout) throws InterruptedException {
		// The first card starts face up and the other 24 follow, so placing them in order fills
		// the grid row by row.
		stackDeck(layout);
		for (int i = 0; i < 25; i++) {
			drag(game().dealtPile, cell(i / 5, i % 5));
			// After the eleventh placement the clock moves 30 seconds on, so the game's time is at
			// least 30000 ms.
			if (i == 10) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
			}
		}
		// The screen thread's next tick ends the game.
		for (int i = 0; i < 2000 && game().getGameState() != 3; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String dialogText(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void fillingTheGridEndsTheGameOnceWithItsDialogAndStats() throws Exception {
		// With animation off, placed cards settle without long moves.
		setPreference("animation", false);
		start();
		fillGrid(new Card[] {
				card(10, CLUB), card(11, CLUB), card(12, CLUB), card(13, CLUB), card(1, CLUB),
				card(2, DIAMOND), card(3, DIAMOND), card(4, DIAMOND), card(5, DIAMOND), card(6, DIAMOND),
				card(2, HEART), card(3, HEART), card(4, HEART), card(5, HEART), card(6, HEART),
				card(2, SPADE), card(3, SPADE), card(4, SPADE), card(5, SPADE), card(6, SPADE),
				card(2, CLUB), card(3, CLUB), card(4, CLUB), card(5, CLUB), card(7, CLUB) });
		// Rows 100 + 75 + 75 + 75 + 20, columns 4 x 50 + 10.
		assertEquals(555, game().getGameScore());
		assertEquals(3, game().getGameState());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Congratulations!", dialogText(dialog, R.id.tvTopMessage));
		// After 60 seconds the score count in the dialog has reached 555, and only one dialog has
		// been shown, so the game ended once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("Score: 555", dialogText(dialog, R.id.tvLevelScore));
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		StatsData stats = new StatsData(activity);
		assertEquals(555, stats.getHighScore("Poker Square"));
		assertEquals(1, stats.getGamesWon("Poker Square"));
		// Fewest winning moves is counted as the game counts moves, which is 50 for this game.
		assertEquals(50, stats.getFewestWinningMoves("Poker Square"));
		assertTrue(stats.getFastestWinTime("Poker Square") >= 30000);
		Menu menu = preparedMenu();
		// A finished game's menu has no undo or restart items.
		assertNull(menu.findItem(R.id.optundo));
		assertNull(menu.findItem(R.id.optRestart));

		// The dialog's new-game button closes it and deals a game with a score of 0.
		dialog.findViewById(R.id.btndialogboxNEW).performClick();
		settle();
		assertFalse(dialog.isShowing());
		assertEquals(0, game().getGameScore());
		fillGrid(lowLayout());
		assertEquals(0, game().getGameScore());
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Good Try!", dialogText(dialog, R.id.tvTopMessage));
		// The second game counts as played but not won, so games won stays 1.
		assertEquals(2, stats.getGamesPlayed("Poker Square"));
		assertEquals(1, stats.getGamesWon("Poker Square"));

		// A finished game is not resumed.
		controller.pause().resume();
		settle();
		// The grid starts empty because the finished game is not restored.
		assertEquals(0, cell(0, 0).size());
	}

	/** No line holds a pair, a straight or a flush. */
	private Card[] lowLayout() {
		// Along a row the rank steps by 3 and along a column by 2, modulo 13, so no line repeats a
		// rank or forms a run of five. The suit cycles through four values, so every line has at
		// least two suits. Row 0 holds ranks 1, 4, 7, 10, 13 in suits 1, 2, 3, 4, 1.
		Card[] layout = new Card[25];
		for (int row = 0; row < 5; row++) {
			for (int column = 0; column < 5; column++) {
				layout[row * 5 + column] = card((2 * row + 3 * column) % 13 + 1, (row + column) % 4 + 1);
			}
		}
		return layout;
	}
}
