/*
 * Plays the game's sounds by number: 1 card picked up, 2 card lands, 3 deal, 4 to 6 a score gain
 * of 1-10, 11-20 and 21-50, 7 a win, 8 the full-score count. Each player is created on first use.
 * Nothing plays while sound is off, which starts as the sound setting.
 */
package com.telvorix.pokersquare;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager {

	private static final int[] SOUNDS = { R.raw.carddown, R.raw.woosh, R.raw.deal,
			R.raw.threebleeps, R.raw.fivebleeps, R.raw.ninebleeps, R.raw.winone,
			R.raw.fullscorebleeps };

	private final MediaPlayer[] players = new MediaPlayer[SOUNDS.length];
	private Context context;
	private boolean useSound;

	public SoundManager(Context context) {
		setContext(context);
		setUseSound(GameSettings.getSoundSetting(context));
	}

	public void play(int sound) {
		if (useSound) {
			MediaPlayer player = getPlayer(sound);
			// MediaPlayer.create gives null when the sound cannot be prepared.
			if (player != null) {
				player.seekTo(0);
				player.start();
			}
		}
	}

	private synchronized MediaPlayer getPlayer(int sound) {
		if (players[sound - 1] == null) {
			players[sound - 1] = MediaPlayer.create(context, SOUNDS[sound - 1]);
		}
		return players[sound - 1];
	}

	public MediaPlayer getFullscorebleepsSound() {
		return getPlayer(8);
	}

	public synchronized void stopSounds() {
		for (MediaPlayer player : players) {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		}
	}

	public synchronized void clearMemory() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				players[i].release();
				players[i] = null;
			}
		}
	}

	public void setUseSound(boolean useSound) {
		this.useSound = useSound;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
