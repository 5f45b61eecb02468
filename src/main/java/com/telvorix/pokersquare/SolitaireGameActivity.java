/*
 * Hosts the solitaire view and carries the game across pauses. onResume restores the game from a
 * save file keyed by game name, or creates a new one, then starts the screen-update and move
 * threads. onPause stops those threads and serializes the game back. The game lives in the
 * SolitaireView and is always reached through it. New game, restart, undo, menus and the win flow
 * also run here, and a win finishes the activity on its next pause.
 */
package com.telvorix.pokersquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.mopub.mobileads.MoPubView;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SolitaireGameActivity extends Activity {

	public SolitaireView solView;
	private AnimationDrawable frameAnimation;
	private boolean endActivity;
	public String gameName;
	public Toast toast;
	private MoPubView mAdView;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.solitaireview);
		solView = (SolitaireView) findViewById(R.id.solitaireview);
		if (Constants.DEBUG) {
			toast = Toast.makeText(getApplicationContext(),
					"Debug Mode is ON!!!!", Toast.LENGTH_LONG);
			toast.show();
			Debug.startMethodTracing("sol");
		}
		SharedPreferences settings = getSharedPreferences("SolitairePrefs",
				MODE_PRIVATE);
		// The name keys both the save file and the help screen, defaulting to Poker Square.
		gameName = settings.getString("GameName", "Poker Square");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mAdView = (MoPubView) findViewById(R.id.bannerview);
		mAdView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
		mAdView.loadAd();

	}

	protected void onPause() {
		// Sets the PAUSED state before the threads stop, as createNewGame does.
		solView.getSolGame().setGameState(Constants.PAUSED);
		// Stop moveThread & eventThread
		stopThreads();

		// Save State!
		try {
			// Written as gameName plus ".sav" in private storage, the file onResume reads back;
			// any failure is only logged and the pause carries on.
			ObjectOutputStream os = new ObjectOutputStream(openFileOutput(
					gameName + ".sav", Context.MODE_PRIVATE));
			os.writeObject(solView.getSolGame());
			os.reset();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Constants.DEBUG)
			Debug.stopMethodTracing();
		// Set by playWinningAnimation, so the winner screen replaces this activity instead of
		// returning to it.
		if (isEndActivity())
			finish();
		super.onPause();
	}

	private void stopThreads() {
		// Pauses the move queue before waiting for the current move to clear, then stops and joins
		// the screen thread and the move thread, so neither runs while the game is written.
		solView.getSolGame().getMoveQueue().pause();
		// wait for current move to Finish if there is one
		while (solView.getSolGame().moveThread.getCurrentMove() != null) {

		}

		if (solView.screenUpdateThread != null) {
			solView.screenUpdateThread.stopThread();
			try {
				solView.screenUpdateThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Cleared so that startScreenUpdateThread builds a fresh thread on resume.
			solView.screenUpdateThread = null;
		}
		if (solView.getSolGame().moveThread != null) {
			solView.getSolGame().moveThread.stopThread();
			try {
				solView.getSolGame().moveThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void clearMemory() {
		// Releases the game, the frame animation and the background callback, then detaches the
		// view from its parent.
		clearGameMemory();
		clearFrameAnimation();
		if (solView.getBackground() != null) {
			solView.getBackground().setCallback(null);
		}
		if (solView.getParent() != null)
			((ViewGroup) solView.getParent()).removeView(solView);
	}

	private void clearFrameAnimation() {

		if (frameAnimation != null) {
			int count = frameAnimation.getNumberOfFrames();
			for (int i = 0; i < count; ++i) {

				// Unhooks each frame and then the animation, so none keeps a reference to its
				// callback.
				frameAnimation.getFrame(i).setCallback(null);
			}
			frameAnimation.setCallback(null);
			frameAnimation = null;
		}

	}

	private void clearGameMemory() {
		if (solView != null)
			if (solView.getSolGame() != null) {
				solView.getSolGame().clearMemory();
				solView.setSolGame(null);
			}
	}

	protected void onResume() {
		super.onResume();
		SolitaireView solitaireView = solView;
		// The game left in the view is replaced by the saved one, or by a new one below.
		solitaireView.setSolGame(null);
		try {
			// Restores the saved game and attaches this activity as its context before applying
			// options.
			ObjectInputStream is = new ObjectInputStream(openFileInput(gameName
					+ ".sav"));
			SolitaireGame serialGame = (SolitaireGame) is.readObject();
			is.close();
			serialGame.setContext(this);
			serialGame.setOptions();
			// A finished game other than SpeedSolitaireGame is discarded, so the finally block
			// starts a new one; a missing or unreadable file is logged and ends the same way.
			if (serialGame.checkWinner()
					&& !(serialGame instanceof SpeedSolitaireGame))
				serialGame.clearMemory();
			else
				solitaireView.setSolGame(serialGame);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (solitaireView.getSolGame() == null)
				solitaireView.setSolGame(SolitaireFactory.getSolitaireGame(
						this, gameName));
		}
		// Threads start only once a game is in place, and then the game is RUNNING.
		startThreads(solitaireView);
		solitaireView.getSolGame().setGameState(Constants.RUNNING);

	}

	private void startThreads(SolitaireView solitaireView) {
		startScreenUpdateThread(solitaireView);
		startMoveThread(solitaireView);
		// The queue resumes last, after both threads are running.
		solitaireView.getSolGame().getMoveQueue().resume();
	}

	private void startScreenUpdateThread(SolitaireView solitaireView) {
		// Any old thread is stopped but not joined before a new one replaces it.
		if (solitaireView.screenUpdateThread != null) {
			solitaireView.screenUpdateThread.stopThread();
			solitaireView.screenUpdateThread = null;
		}
		solitaireView.initScreenUpdateThread();
		solitaireView.screenUpdateThread.startThread();
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		// A won game loses undo and restart; once the game is no longer won, a missing undo item
		// triggers a rebuild of the menu from the resource.
		if (solView != null && getGame().checkWinner()) {
			menu.removeItem(R.id.optundo);
			menu.removeItem(R.id.optRestart);
		} else if (menu.findItem(R.id.optundo) == null) {
			menu.clear();
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.optionmenu, menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	private void startMoveThread(SolitaireView solitaireView) {
		if (solitaireView.getSolGame().moveThread != null) {
			solitaireView.getSolGame().moveThread.stopThread();
			solitaireView.getSolGame().moveThread = null;
		}
		solitaireView.getSolGame().createMoveThread();
		solitaireView.getSolGame().moveThread.startThread();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionmenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.optnewgame:
			createNewGame();
			break;
		case R.id.optRestart:
			solView.getSolGame().restartGame();
			break;
		case R.id.optundo:
			solView.getSolGame().undo();
			solView.invalidate();
			break;
		case R.id.optSettings:
			Intent settingsIntent = new Intent(this, GameSettings.class);
			startActivity(settingsIntent);
			break;
		case R.id.optStats:
			Intent statsIntent = new Intent(this, StatsActivty.class);
			startActivity(statsIntent);
			break;
		case R.id.opthelp:
			Intent intent = new Intent(this, SolitaireHelp.class);
			intent.putExtra("game", gameName);
			startActivity(intent);

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void createNewGame() {
		SolitaireView currentView = solView;
		currentView.getSolGame().setGameState(Constants.PAUSED);
		// Stop moveThread & eventThread
		stopThreads();

		// Clear bitmaps & create new card container
		clearGameMemory();
		clearFrameAnimation();
		// A won view is replaced by inflating the layout again, which gives the new game a fresh
		// SolitaireView.
		if (currentView.isGameWon()) {

			if (currentView.getParent() != null)
				((ViewGroup) currentView.getParent()).removeView(currentView);
			setContentView(R.layout.solitaireview);
			solView = (SolitaireView) findViewById(R.id.solitaireview);
			currentView = solView;
			mAdView = (MoPubView) findViewById(R.id.bannerview);
			mAdView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
			mAdView.loadAd();

		}
		currentView.setSolGame(null);
		currentView.setSolGame(SolitaireFactory.getSolitaireGame(this, gameName));
		currentView.setGameWon(false);
		// Width is 0 before the view is laid out, and then the game keeps its own screen size.
		if (currentView.getWidth() > 0)
			currentView.getSolGame().setScreenSize(currentView.getWidth(),
					currentView.getHeight());
		currentView.getSolGame().setContext(this);

		startThreads(currentView);
		currentView.invalidate();
	}

	public int getScreenDPI() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Density times 160 gives dots per inch, so a density of 1.5 gives 240.
		return (int) (metrics.density * 160.0f);
	}

	public int getDefaultScreenWidth() {
		return getResources().getIntArray(R.array.screensize)[0];
	}

	public int getDefaultScreenHeght() {
		return getResources().getIntArray(R.array.screensize)[1];
	}

	public SolitaireGame getGame() {
		return solView.getSolGame();
	}

	public boolean playWin() {
		// endGameHook decides whether the win is shown; true opens the winner screen, and this
		// activity finishes on pause.
		if (getGame().endGameHook()) {
			playWinningAnimation();
			return true;
		}
		return false;
	}

	private void playWinningAnimation() {
		setEndActivity(true);
		Intent intent = new Intent(this, WinnerActivity.class);
		startActivity(intent);
	}

	protected void back() {
		// Sends a back key down and then up, as a real press would, through this activity's own
		// dispatch.
		this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_BACK));
	}

	public void setFullscreen() {
		// Android requires requestWindowFeature before any content view is set, so this must run
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void setEndActivity(boolean endActivity) {
		this.endActivity = endActivity;
	}

	public boolean isEndActivity() {
		return endActivity;
	}
	
	@Override
	protected void onDestroy() {
		// Releases the banner ad created in onCreate.
		mAdView.destroy();
		super.onDestroy();
	}
}
