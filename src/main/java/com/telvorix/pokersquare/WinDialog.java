/*
 * Shows a win dialog whose score text counts up to the final score while a looping sound plays,
 * then ends that sound. The constructor posts the counting runnable at once on the creating
 * thread's looper, show starts the looping sound, and onStop removes the runnable and silences
 * everything.
 */
package com.telvorix.pokersquare;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class WinDialog extends Dialog {

    private ScoreText scoreText;
    private SoundManager soundManager;
	private final Handler mHandler;
    
    // counts the score up step by step, then plays the final sound
    private final Runnable update = new Runnable(){
		@Override
		public void run() {
			// Each pass advances the text with update(10L) and re-posts itself 10 ms later, so the
			// count runs as a chain of posts until the score reaches the final one.
			if(getScoreText().getScore() < getScoreText().getFinalScore()) {
				getScoreText().update(10L);
				getScoreText().invalidate();
				mHandler.postDelayed(update, 10L);
			} else {
				getSoundManager().stopSounds();
				// Sound 7 is played only for winning final scores, 100 and above.
				if(getScoreText().getFinalScore() >= PokerSquareGame.WINNING_SCORE)
				getSoundManager().play(7);
			}
		}};
    
    public WinDialog(Context context,SoundManager sm) {
        super(context,R.style.CustomDialog);
        setSoundManager(sm);
        setContentView(R.layout.windialog);
        setScoreText((ScoreText) findViewById(R.id.tvLevelScore));
        
        Button btnOK = (Button)findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WinDialog.this.dismiss();
			}
		});
        mHandler = new Handler();
        // The first run comes on a later looper pass, so a setScore call made in the same
        // main-thread step as construction takes effect before counting starts.
        mHandler.post(update);
    }

    public void setScore(int score) {
        getScoreText().setFinalScore(score);
    }
    

    @Override
	protected void onStop() {
		// Without this, the chain of posts would keep running and touching the score text after
		// the dialog has stopped.
		mHandler.removeCallbacks(update);
    	getSoundManager().stopSounds();
		super.onStop();
	}

	@Override
	public void show() {
		super.show();
        getSoundManager().stopSounds();
		getSoundManager().getFullscorebleepsSound().setLooping(true);
		getSoundManager().play(8);
	}


	

	public void setTopMessage(String msg) {
		TextView tv = (TextView)findViewById(R.id.tvTopMessage);
		tv.setText(msg);
	}


	public void setScoreText(ScoreText scoreText) {
		this.scoreText = scoreText;
	}

	public ScoreText getScoreText() {
		return scoreText;
	}

	public final void setSoundManager(SoundManager soundManager) {
		this.soundManager = soundManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public void setNewButtonListener(android.view.View.OnClickListener listener) {
		Button btnNew = (Button)findViewById(R.id.btndialogboxNEW);
		btnNew.setOnClickListener(listener);
	}

}
