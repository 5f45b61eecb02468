/*
 * Draws one line's score as text, counting up from the shown value toward the target score by one
 * point per 25 ms. Leftover time carries over between update calls. The text is empty whenever the
 * shown value is zero. PokerSquareGame sets the target through setScore and drives update from its
 * own update loop.
 */
package com.telvorix.pokersquare;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class ScorePile extends Pile {


	private static final long serialVersionUID = -5355777973032838230L;
	private int score;
	private String displayScore = "";
	private int curScore;
	/**
	 * Milliseconds not yet turned into a point, always less than 25 after a call that adds points.
	 */
	private long extraUpdateTime;
	/**
	 * Not serialized. After restoring, getTextPaint fetches the game's small score paint again.
	 */
	private transient Paint textPaint;
	
	public ScorePile(ArrayList<Card> newPile, int height, int width, int xSt,
			int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(NORMAL);
		setEmptyRuleSet(NORMAL);
	}

	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
		canvas.drawText(getDisplayScore(), getXStart(), getYStart(), getTextPaint());
	}

	/**
	 * With 10 ms carried and 40 ms passed, 50 / 25 adds 2 points and carries 0. With 10 carried
	 * and 10 passed, no point is added and 20 is carried. The step is capped at the gap so the
	 * count never overshoots. A target below the shown value snaps down at once.
	 */
	public void update(long timePassed) {
		final int scoreDiff = getScore() - getCurScore();
		if (scoreDiff > 0) {
			int addScore = (int) ((getExtraUpdateTime() + timePassed) / 25);
			if (addScore < 1) {
				setExtraUpdateTime(getExtraUpdateTime() + timePassed);
			} else {
				setExtraUpdateTime((getExtraUpdateTime() + timePassed) % 25);
			}
			if (addScore > scoreDiff) {
				addScore = scoreDiff;
			}
			setCurScore(getCurScore() + addScore);
		} else if (scoreDiff < 0) {
			setCurScore(getScore());
		}
	}

	public void setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
	}

	public Paint getTextPaint() {
		if(textPaint == null){
			textPaint = gameRef.getSmallScorePaint();
		}
		return textPaint;
	}
	
	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public void setDisplayScore(String displayScore) {
		this.displayScore = displayScore;
	}

	public String getDisplayScore() {
		return displayScore;
	}

	public void setCurScore(int curScore) {
		this.curScore = curScore;
		// A zero score shows an empty string, so lines that do not score stay blank.
		if(curScore == 0){
			setDisplayScore("");
		}else{
			setDisplayScore(Integer.toString(curScore));
		}
	}

	public int getCurScore() {
		return curScore;
	}

	public void setExtraUpdateTime(long extraUpdateTime) {
		this.extraUpdateTime = extraUpdateTime;
	}

	public long getExtraUpdateTime() {
		return extraUpdateTime;
	}
}
