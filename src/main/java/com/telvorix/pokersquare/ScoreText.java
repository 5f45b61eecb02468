/*
 * Shows a running "Score:" label that climbs toward a final score as update is called with elapsed
 * milliseconds.
 */
package com.telvorix.pokersquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScoreText extends TextView {

	private static final float UPDATE_SPEED = 15;
	private int finalScore = 0;
	/**
	 * Kept as a float so steps of less than one point add up across calls.
	 */
	private float score = 0;
	
	public ScoreText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public  float getScore() {
		return score;
	}

	public  void setScore(int score) {
		this.score = score;
	}
	
	public int getFinalScore() {
		return finalScore;
	}

	/**
	 * Adds elapsed / 15 points per call, so 30 ms adds 2, and stops at finalScore. A score already
	 * at or above finalScore is left unchanged.
	 */
	public void update(long timeElapsed) {
		if(score < finalScore){
			score += timeElapsed / UPDATE_SPEED;
			if(score >= finalScore){
				score = finalScore;
			}
		}
		setText("Score: " + Integer.toString((int)score));
	}

	public void setFinalScore(int finalScore) {
		this.finalScore = finalScore;
	}

}
