/*
 * Home screen: onCreate loads the layout, gives the score labels a font from assets, routes the
 * new-game and options buttons to onClick, fetches the logo's frame animation and loads a MoPub
 * banner. Each onResume reloads the Poker Square high score from StatsData into the Score1 label.
 * The logo animation starts on window focus changes and stops on pause, and the banner is
 * destroyed with the activity. The options menu reuses the game's menu resource without its
 * in-game entries.
 */
package com.telvorix.pokersquare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.mopub.mobileads.MoPubView;

import io.fabric.sdk.android.Fabric;

public class PokerSquareActivity extends Activity implements View.OnClickListener{
	
	public static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";

	private MoPubView mAdView;

	public ImageView logoImg;
	public AnimationDrawable logoFrameAnimation;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before any view is built.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.main);
        
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/SWENSON.TTF");
        TextView tv = (TextView)findViewById(R.id.HighScores);
        TextView tv2 = (TextView)findViewById(R.id.Score1);
        tv.setTypeface(tf);
        tv2.setTypeface(tf);
        
        // Capture our button from layout
        Button btnNew = (Button)findViewById(R.id.btnMainNew);
        // Register the onClick listener with the implementation above
        btnNew.setOnClickListener(this);
        
        Button btnOptions = (Button)findViewById(R.id.btnmainoptions);
        btnOptions.setOnClickListener(this);
        
        logoImg = (ImageView)this.findViewById(R.id.logo);
        logoImg.setBackgroundResource(R.drawable.logo);
        // The cast needs the logo resource to be an animation-list drawable, or it throws.
        logoFrameAnimation = (AnimationDrawable)logoImg.getBackground();
        
        /*
         * Ads
         */
        mAdView = (MoPubView)findViewById(R.id.bannerview);
        mAdView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
		mAdView.loadAd();
        
    }

	@Override
	public void onClick(View v) {
		// Goto appropriate activity
		Intent intent;
		int id = v.getId();
		
		switch(id)
		{
			case R.id.btnMainNew :
				intent = new Intent(this, SolitaireGameActivity.class);
				startActivity(intent);
				break;
			case R.id.btnmainoptions :
				intent = new Intent(this, GameSettings.class);
				startActivity(intent);
				break;
		}
	}
	
    @Override
	protected void onResume() {
		getHighScores();
		super.onResume();
	}
	@Override
	protected void onPause() {
		// Stopped on pause; restarted by the next focus change.
		logoFrameAnimation.stop();
		super.onPause();
	}
    
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		// Runs on every focus change, gained or lost.
		logoFrameAnimation.start();
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		android.view.MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionmenu, menu);
		// Removes undo, restart and new-game so the shared menu shows none of them here.
		menu.removeItem(R.id.optundo);
		menu.removeItem(R.id.optRestart);
		menu.removeItem(R.id.optnewgame);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle menu items
		Intent intent;
		switch (item.getItemId()) {
		case R.id.optSettings:
			Intent settingsIntent = new Intent(this, GameSettings.class);
			startActivity(settingsIntent);
			break;
		case R.id.optStats:
			Intent statsIntent = new Intent(this, StatsActivty.class);
			startActivity(statsIntent);
			break;
		case R.id.opthelp :
			intent = new Intent(this, SolitaireHelp.class);
			// The help screen is told which game's rules to show.
			intent.putExtra("game", "Poker Square");
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void getHighScores() {
		StatsData statsData = new StatsData(this);
		TextView tv = (TextView)findViewById(R.id.Score1);
		// Runs on every resume, so a score set in a finished game shows on return.
		tv.setText(Integer.toString(statsData.getHighScore("Poker Square", 1)));
	}
	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is torn down.
		mAdView.destroy();
		super.onDestroy();
	}

}
