/*
 * Win screen that plays a frame animation set as the background of one ImageView, with an optional
 * sound. It offers a menu to start a new game, view stats or change settings. The animation is set
 * up and started on the first window focus. onStop detaches and drops it, so the next focus starts
 * it afresh.
 */
package com.telvorix.pokersquare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class WinnerActivity extends Activity {
	private AnimationDrawable frameAnimation;
	private final static int IMAGE_VIEW_WIN = R.id.ImageViewWin;
	private final static int WINNER_LAYOUT = R.layout.winner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(WINNER_LAYOUT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		// frameAnimation doubles as a flag: once it is set, later focus changes skip setup until
		// onStop clears it.
		if(hasFocus && frameAnimation == null){
			getView().setBackgroundResource(selectAnimation());

			// Get the background, which has been compiled to an AnimationDrawable object.
			getFrameAnimation().start();
			// A new SoundManager is built for each play, using this activity as its context.
			if(useSound()) {
				SoundManager sm = new SoundManager(this);
				sm.play(7);
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	private boolean useSound() {
		return GameSettings.getSoundSetting(this);
	}

	private int selectAnimation() {
		Random rand = new Random();
		ArrayList<Integer> winningAnimations = new ArrayList<Integer>();
		// The title's frame animation is the one the app has.
		winningAnimations.add(R.drawable.logo);
		int playNumber = rand.nextInt(winningAnimations.size());
		return winningAnimations.get(playNumber);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.winnermenu,menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch(item.getItemId()) {
		case R.id.optnewgame: 
			intent = new Intent(this,SolitaireGameActivity.class);
			startActivity(intent);
			// Only a new game finishes this screen; stats and settings open on top of it, so Back
			// returns here.
			finish();
			break;
		case R.id.optStats:
			intent = new Intent(this,StatsActivty.class);
			startActivity(intent);
			break;
		case R.id.optSettings:
			intent = new Intent(this,GameSettings.class);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void clearFrameAnimation() {
        if(frameAnimation != null) {
                int count = frameAnimation.getNumberOfFrames();
                for (int i=0; i<count; i++) {
                	// Clears the callback of every frame and of the animation itself, so none of
                	// them still points back at the view after this activity stops.
                	frameAnimation.getFrame(i).setCallback(null);
                }
                frameAnimation.setCallback(null);
                frameAnimation = null;
        }
	}
	
	public void setFrameAnimation(AnimationDrawable frameAnimation) {
		this.frameAnimation = frameAnimation;
	}

	@Override
	protected void onStop() {
		clearFrameAnimation();
		super.onStop();
	}
	
	public AnimationDrawable getFrameAnimation() {
		if(frameAnimation == null) {
			// Lazily takes the animation from the ImageView background. This must follow
			// setBackgroundResource with an animation resource, or the cast fails.
			setFrameAnimation((AnimationDrawable)getBackground());
		}
		return frameAnimation;
	}

	private Drawable getBackground() {
		return getView().getBackground();
	}

	private ImageView getView() {
		return (ImageView) findViewById(IMAGE_VIEW_WIN);
	}
	
}
