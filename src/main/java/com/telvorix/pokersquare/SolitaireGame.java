package com.telvorix.pokersquare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * @SolitaireGame
 * Base class of common functionality to all card games.
 * This class is Serializable as it contains all of the state necessary for pausing and
 * resuming the game.
 */
public class SolitaireGame implements Serializable {

	private static final long serialVersionUID = 6544904148223848493L;

    protected static final int DEFAULT_SCREEN_WIDTH = 295;
    protected static final int DEFAULT_SCREEN_HEIGHT = 480;
    protected static final int DEFAULT_SCREEN_DPI = 160;

	protected static final int CARD_WIDTH = 45;
	protected static final int CARD_HEIGHT = 61;
	protected static final int HEIGHT_TOLERANCE = 10;
	protected static final int HIGH_DPI = 240;
	protected static final int SMALL_SCALE_CARD = 52;

	private float xScale;
	private float yScale;
	
	public int cardWidth;
	public int cardHeight;
	public int cardBack;
	public int background;
	private int screenWidth;
	private int screenHeight;
	private int screenDPI;
	private int numberOfDecks;
	
	private boolean setup;
	private boolean useSound;
	private boolean useAnimation;
	private boolean useAutoMove;
	private boolean useAutoPlay;
	private boolean useUndo;
	private boolean useExpandPiles;
	private boolean doubleDeckGame;
	private boolean showScore;
	private boolean showTime;
	private boolean useOptionCards;
	private boolean useLargeCards;
	private boolean allowDragOnSamePile;
	
	public boolean drawlock;
	public boolean animationRunning;
	public boolean autoPlayRunning;
	
	//Temporary variables to capture the user's last move click
	private int lastXPoint;
	private int lastYPoint;
	
	//Others
	public transient Context ctx;
	public transient Bitmap backgroundBitmap;
	private transient SolitaireBitmapManager bitmapManager;
	public transient MoveThread moveThread;
	transient Thread autoPlayThread;
	
	public String gameName;
	private int lastScrollMod;
	
	// Piles being used in game
	public List<Pile> pileList;
	
	// Pile created to hold cards while user is moving card(s)
	public Pile floatingPile;
	
	public Pile animatedPile;
	
    // Empty pile to hold last pile when expanded
    public Pile lastPile;
	
	public Deck cardDeck;
	
	public ArrayList<Pile> undoPileTo;
	public ArrayList<Pile> undoPileFrom;
	public ArrayList<ArrayList<Card>> undoPile;
	public ArrayList<Integer> undoCount;
	public ConditionList<ConditionQueue> conditionQueue;
	
	private MoveQueue moveQueue;
	
	private transient SoundManager soundManager;
	
	//Card Property Variables
	private boolean touchCenterOnly;
	private boolean touchEmptySpaces;
	private boolean touchGoodRuleChecksOnly;
	private boolean restartAllowed;
	
	//For scrolling
	private int viewMode;
	public static final int VIEW_NORMAL = 0;
	public static final int VIEW_EXPANDED = 1;
	
	//Score Variables
	private int scoreX;
	private int scoreY;
	private int winningScore;
	private int gameScore;
	
	private transient Paint shadePaint;
	private transient Paint goldShadePaint;
	private transient Paint textPaint;
	private transient Paint smallScorePaint;
	
	//Game Time
	private int timeX;
	private int timeY;
	private transient long startTime;
	private int elapsedTime;
	private transient String strTime;
	private transient int lastSec;
	
	private int gameState;
	private long gameID;
	
	private int moveCount;
	
	public SolitaireGame(Context ctx) {
		// if we we supplied an Activity, then complete the set-up. This is done
		// incase we are just calculating Sizes, etc.
		if (ctx instanceof SolitaireGameActivity) {
			postInit(ctx);
		}
	}
	
	public SolitaireGame(Context ctx, int numberOfDecks) {
		// set the number of decks
		this.setNumberOfDecks(numberOfDecks);

		// if we we supplied an Activity, then complete the set-up. This is done
		// incase we are just calculating Sizes, etc.
		if (ctx instanceof SolitaireGameActivity) {
			postInit(ctx);
		}
	}	
	
	final public void postInit(Context ctx) {
		//Initialize the game
		initilizeGame(ctx);
		
		// A two-deck game reloads and reshuffles cardDeck when the flag is set.
		if (getNumberOfDecks() == 2) {
			//Double deck games can use custom cards.
			setDoubleDeckGame(true);
		}
	}
	
	private final void initilizeGame(Context ctx) {
		setContext(ctx);
		
		//Game not started yet
		setGameState(Constants.STARTING);
		
		//Initialize the piles
		pileList = Collections.synchronizedList(new ArrayList<Pile>(106));
		cardDeck = new Deck();
						
		//Default to the base Game Name
		setGameName(ctx.getSharedPreferences("SolitairePrefs", Context.MODE_PRIVATE).getString("GameName", "Poker Square"));
		
		//Initialize Undo Piles.
		undoPileTo = new ArrayList<Pile>();
		undoPileFrom = new ArrayList<Pile>();
		undoPile = new ArrayList<ArrayList<Card>>();
		undoCount = new ArrayList<Integer>();
		conditionQueue = new ConditionList<ConditionQueue>();
		
		//Initialize Move Queue
		moveQueue = new MoveQueue();
		
		//Set default options for touching cards
		setTouchCenterOnly(false);
		setTouchEmptySpaces(true);
		setTouchGoodRuleChecksOnly(false);
		
		if (ctx instanceof SolitaireGameActivity) {
			loadStats();
		}
		
		//Restart allowed by default
		setRestartAllowed(true);

		//Set options
		setOptions();
	}
	
	private void setScoreAndTimeLocations() {
		final int PIXEL_BUFFER = 2;
		
		//Set the score location.
		setScoreX(7);
		setScoreY(getScreenHeight()-PIXEL_BUFFER);	
							
		//Set the location of the elapsed time text
		setTimeX((int)(getScreenWidth() - getTextPaint().measureText("00:00")));
		setTimeY(getScreenHeight()-PIXEL_BUFFER);
	}
	
	public final void setOptions() {
		setUseSound(GameSettings.getSoundSetting(getContext()));
		setUseAnimation(GameSettings.getAnimationSetting(getContext()));
		setUseAutoMove(GameSettings.getAutoMoveSetting(getContext()));
		setUseAutoPlay(GameSettings.getAutoPlaySetting(getContext()));
		setUseUndo(GameSettings.getUndoSetting(getContext()));
		setUseOptionCards(GameSettings.getLargeCardsSetting(getContext()));
		setUseExpandPiles(GameSettings.getExpandPilesSetting(getContext()));
		setShowScore(GameSettings.getShowScoreSetting(getContext()));
		setShowTime(GameSettings.getShowTimeSetting(getContext()));
	}

	private void setCardSizes() {
		final int cHeight = getCardHeight();
		final int cWidth = getCardWidth();
		for (Pile p : pileList) {
			if (!(p instanceof ButtonPile)) {
				p.setCardHeight(cHeight);
				p.setCardWidth(cWidth);
			}
		}
	}
	
	private final void loadStats() {
		StatsData statsData = new StatsData(ctx);
		setGameID(statsData.newGame(getGameName()));
	}
	
	public void deleteStat() {
		StatsData statsData = new StatsData(ctx);
		statsData.deleteLastStat(getGameName());
		
	}
	
	protected void updateWinStats() {
		if (getGameScore()>=getWinningScore()) {
			StatsData statsData = new StatsData(ctx);
			statsData.wonGame(getGameID());
		}	
	}
	
	/**
	 * This method MUST be overriden by all sub-classes. This needs to be the driver for creating all the piles.
	 */
	public void setupPiles() {
		//Do the base things and add the floatingPile.
		basePileSetup();
	}
	
	/**
	 * This method sets up some basic properties that are the same across all games.
	 */
	public void basePileSetup() {
		// floatingPile also starts as lastPile, so the first resetMove has nothing to put back.
		floatingPile = new Pile(null, cardHeight, cardWidth, 0, 0, 0, 0);
		floatingPile.setDrawLockCards(true);
		lastPile = floatingPile;
		//The animatedPile holds the current animated move
		animatedPile = new Pile(null, cardHeight, cardWidth, 0, 0, 0, 0);
		animatedPile.setDrawLockCards(true);
		
		//Set the game reference in the piles. This is only used for rules checking.
		Pile.setGameRef(this);
		//Setup the score and time text locations
		setScoreAndTimeLocations();
	}
	
	/**
	 * Add the pile to the current pile list. This should only be used during game
	 * setup, and not during play because the pile may not be thread-safe.
	 * @param newPile
	 */
	public Pile addPile(Pile newPile) {
		// -1 means no max height, so the pile is limited to the current screen height.
		pileList.add(newPile);
		if (newPile.getMaxHeight()==-1) {
			newPile.setMaxHeight(getScreenHeight());
		}
		return newPile;
	}
	
	/**
	 * Draws all the card piles on the canvas. The individual piles
	 * are drawn based on their own size and color properties.
	 *  
	 * The floatingPile (the pile being dragged around the screen), the animated pile and
	 * an expanded last pile (VIEW_EXPANDED) are drawn on top, followed by the score and time.
	 */
	public void draw(Canvas canvas) {
		
		//Draw all the piles
		for (Pile pileToDraw : pileList) {
			pileToDraw.draw(canvas, getBitmapManager());
		}
			
		if (floatingPile!=null) {
			//Draw the floating pile last to make it stay on top.
			floatingPile.draw(canvas, getBitmapManager());
		}
		if (animatedPile!=null) {
			animatedPile.draw(canvas, getBitmapManager());
		}
		
		if (lastPile != null && lastPile.getPileState() == VIEW_EXPANDED) {
			canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), getShadePaint());
			lastPile.draw(canvas, getBitmapManager());
		}
			
		//Show the score if the option is on.
		if (isShowScore()) {
			canvas.drawText("Score: " + Integer.toString(this.getGameScore()), getScoreX(), getScoreY(), getTextPaint());
		}
		
		//Show the elapsed time if enabled.
		if (isShowTime()) {
            canvas.drawText(getFormatedElapsedTime(), getTimeX(), getTimeY(), getTextPaint());
		} else {
			//Just calculate the elapsed time.
			getElapsedTime();
		}
	}
	
	/**
	 * Rebuilds the string only when the displayed second changes, so the draw loop does not
	 * allocate a new String every frame. For example, 125000 ms gives "2:05".
	 */
	private String getFormatedElapsedTime() {
		int second = (getElapsedTime()/1000) % 60;
		
		// lastSec is transient and starts at 0 after a restore. The cached string then stays
		// "0:00" until the second first differs from 0.
		if (second != lastSec) {
			lastSec = second;
			int minute = (getElapsedTime() / 1000) / 60;
				
			if (second < 10) {
				setStrTime(Integer.toString(minute) + ":0" + Integer.toString(second));
			} else {
				setStrTime(Integer.toString(minute) + ":" + Integer.toString(second));
			}
		}

		return getStrTime();
	}
	
	/**
	 * Releases the draw lock and wakes up any threads waiting for it.
	 */
	protected synchronized void notifyDrawLock() {
		if (drawlock) {
			drawlock = false;
			notifyAll();
		}
	}
	
    /**
     * The wait is in a loop so a wakeup while another thread already holds the lock goes back to
     * waiting. The caller owns the lock on return and must release it with notifyDrawLock().
     */
    protected synchronized void waitForDrawLock() {
    	while (drawlock) {
    		try {
    			wait();
    		} catch (InterruptedException e) { /*Not Expected*/ }
    	}
    	drawlock = true;
    }
	
	
	/**
	 * Sets the floatingPile position to the new X/Y position.
	 * If a card is not being dragged, then this is where the method
	 * to grab the card should occur.
	 * 
	 * @param MotionEvent - Pass the MotionEvent from the user's touch.
	 * @return boolean - Return whether or not the user touch made a winning move or not.
	 */
	public boolean userTouch(MotionEvent event) {
		boolean winner = false;
		int eventAction = event.getAction();
		final int X = (int) event.getX();
		final int Y = (int) event.getY();
		
		switch (eventAction) 
		{
		
		//Touch Down Event
		case MotionEvent.ACTION_DOWN:
			
			// A drag left over from an unfinished gesture is dropped back instantly before a new
			// one starts.
			if (floatingPile.size()>0) {
				//Reset the move in case one was in progress.
				resetMove(false);
			}
			setLastYPoint(Y);
			setLastXPoint(X);
			// The scroll offset is recorded at touch-down so ACTION_MOVE can scroll relative to
			// it.
			setLastScrollMod(lastPile.getyScrollMod());
			onActionDown(X,Y);
			
			break;
		
		//Touch Up Event
		case MotionEvent.ACTION_UP:
			final Pile tmpTPile = this.touchedPile();
			//Call the onActionUp event for the current game to see if a play was made.
			if (onActionUp(tmpTPile, X, Y)) {
				
				//Save the undo here with the pile that we touched. If an UNDO is made then
				//the move should be made from the touched pile back to the last pile, 
				//except when undoing a deal.
				saveUndo(tmpTPile, lastPile, floatingPile.cardPile);
				
			}
			
			//After all parts of the onActionUp have been done call the checkWinner method to see if we won.
			winner = checkWinner();
			
			break;
		
		//Touch MotionEvent
		case MotionEvent.ACTION_MOVE:
			onUserTouchMove(X, Y);
			break;
		}
		
		return winner;
	}
	
	/**
	 * In the normal view, the first move event grabs cards and later ones drag them. In the
	 * expanded view, vertical drags scroll the pile.
	 */
	public void onUserTouchMove(final int X, final int Y) {
		if (getViewMode()==VIEW_NORMAL) {
			if (floatingPile.size()==0) {
				startGrabPile(X,Y);
			} else {
				onActionMove(X,Y);
			}
		} else if (getViewMode()==VIEW_EXPANDED) {
			// Scroll equals the offset at touch-down plus the distance dragged upward.
			lastPile.setyScrollMod(getLastScrollMod()+(getLastYPoint()-Y));
			
			boolean touchedX = false;
			boolean lastTouchedX = false;
			
			if (X > lastPile.getXStart() + cardWidth || X < lastPile.getXStart()) {
				touchedX = true;
			} 
			
			if (getLastXPoint() < lastPile.getXStart() + cardWidth && getLastXPoint() > lastPile.getXStart()) {
				lastTouchedX = true;
			}
			
			// Cards are grabbed only when the drag started inside the expanded column and has now
			// left it sideways. The scroll offset is added so the grab hits the card drawn under
			// the finger.
			if (touchedX && lastTouchedX) {
				startGrabPile(getLastXPoint(),getLastYPoint()+lastPile.getyScrollMod());
			}
		}
	}
	
	protected void resetPileStates() {
		for (Pile pile : pileList) {
			//Normal pile state
			pile.setPileState(Pile.LOCKED);
		}
	}
	
	/**
	 * Plays the card down sound if sound is enabled.
	 */
	private void playDownSound() {
		if (isUseSound()) {
            getSoundManager().play(1);
		}
	}
	
	/**
	 * The actual overridable onActionUp method.
	 * This method should be overriden for every type of game. Always return "super.onActionUp" when you are overriding.
	 * This should be the base for making all plays on the screen and doing all actions that need to be done when
	 * a touch event has happened. Do your actual move at the top of your method so that all of the ramifications can be
	 * handled properly.
	 * @param touchedPile
	 * @param x
	 * @param y
	 * @return boolean - Returns whether not not a move was made.
	 */
	public boolean onActionUp(Pile touchedPile, final int X, final int Y) {
		
		//If we are over where we picked the card up then reset the move
		if (floatingPile.equals(touchedPile)) {
			//We did not make a move, so reset it to the start location
			resetMove(true);
		} 
		else if (floatingPile.size()>0 && touchedPile.checkRules(floatingPile.cardPile)) {
			//Make sure we are not trying to move onto the same pile we picked up from, unless allowed
			if (lastPile!=touchedPile || isAllowDragOnSamePile()) {
				//We made a move, so return true
				return onSuccessFullTouch(touchedPile);
			} else { 
				//We did not make a move, so reset it to the start location
				resetMove(true);
			}
		} 
		else {
			//We did not make a move, so reset it to the start location
			resetMove(true);
		}
		
		return false;
	}
	
	/**
	 * Puts the floating cards back on the pile they came from. The reset animates only if they
	 * were dragged at least one card height away; closer drops return instantly.
	 */
	protected void resetMove(Boolean animateReset) {
		// The last-card comparison skips the case where floatingPile and lastPile are the same
		// object, as set in basePileSetup.
		if (floatingPile.cardPile.size() > 0 && lastPile != null && lastPile.getLastCard() != floatingPile.getLastCard()) {
	        //We want to remove the pile if we are dragging from the same point
			if ((distanceOfPiles(lastPile, floatingPile)) < cardHeight) {
	        	animateReset = false;
	        }
			if (animateReset) {
	        	// The move neither saves an undo entry nor runs autoPlay, but does recheck locks.
	        	makeMove(lastPile, floatingPile, floatingPile.cardPile.get(0), false, false, true, 1, animateReset);
	        } else {
				lastPile.addPile(floatingPile.removePile());
	        }
		}
	}
	
	/**
	 * The actual overridable onSuccessfullTouch method.
	 * This method should be overriden for every type of game. Always return "super.onSuccessfullTouch" when you are overriding.
	 * This should be the one stop for making all plays and doing all actions that need to be done when
	 * a touch event has happened for the most basic implementation of touching a card or pile and playing on it.
	 * Always move pile before doing any other methods in your override, because that will allow subsequent methods to 
	 * have access to post move changes.
	 * @param touchedPile
	 * @return boolean - Returns whether not not a move was made.
	 */
	public boolean onSuccessFullTouch(Pile touchedPile) {
		
    	//Always do move pile at top of each class.
        makeMove(touchedPile, floatingPile, floatingPile.get(0), true, true, true);
		
		return false;
	}
	
	/**
	 * Checks the locks on all the cards after a move is made.
	 * By default it does a checkWinner and autoplay after the checkLocks are done.
	 * This method is therefore NOT generic enough to be run after an autoplay, because it
	 * recursively calls autoplay. "checkLocks" has been broken out so that you can just 
	 * call checkLocks when the condition comes for it. Feel free to override this method
	 * to meet your particular games needs. This is just the base in SolitaireGame.
	 * @param runAutoPlay
	 */
    protected synchronized void checkPileLocks(Boolean runAutoPlay) {
		for (Pile p : pileList) {
			p.checkLocks();
		}    	
		if (checkWinner() && ctx instanceof SolitaireGameActivity) {
			SolitaireGameActivity solGameActivity = (SolitaireGameActivity)ctx;
			solGameActivity.solView.setGameWon(true);
		}
		
		if (isUseAutoPlay() && runAutoPlay) {
			autoPlay();
		}
	
		// Score is not recomputed here for SpeedSolitaireGame.
		if (!(this instanceof SpeedSolitaireGame)) {
			caclulateScore();
		}
	}

    /**
     * Score is the sum of each pile's score for the current game state, starting from zero each
     * time.
     */
    public void caclulateScore() {
        setGameScore(0);
        //Run through the piles and calculate the score.
        for (Pile p : pileList) {
            addScore(p.getScore(getGameState()));
        }
    }
	
	/**
	 * Override this method to provide basic functionality for nothing special or additional options.
	 * @return
	 */
	public synchronized boolean autoPlay() {
		
		return false;
	}
	
	/**
	 * Does a floatingPile.setXStart and YStart to the new position.
	 * Override to do extra things that you need,
	 * but if you just move pile it will work just fine.
	 * @param x
	 * @param y
	 */
	public void onActionMove(int X, int Y) {
		// Centres the dragged stack on the finger, using the size of bitmap 1 as the card size.
		floatingPile.setXStart(X - getBitmapManager().get(1).getWidth()/2);
		floatingPile.setYStart(Y - getBitmapManager().get(1).getHeight()/2);
	}
	
	/**
	 * Override this if you need to do stuff when you first touch the screen
	 * @param X
	 * @param Y
	 */
	public void onActionDown(int X, int Y) {
		//Should be overridden by subclasses if necessary
		//Do not place anything here if you do not know what you are doing. This method is called every time the screen is touched. 
	}
	
	/**
	 * grabPile returns floatingPile. It is empty if nothing unlocked was touched, and in that case
	 * the position is left alone.
	 */
	public void startGrabPile(int X, int Y) {
		
		floatingPile = grabPile(X,Y);
		//when I pick up a card set all cards to not selected.
		if (floatingPile.size() > 0) {
			resetPileStates();
			floatingPile.setXStart(X - (getBitmapManager().get(1).getWidth()/2));
			floatingPile.setYStart(Y - (getBitmapManager().get(1).getHeight()/2));
		}
	}
	
	/**
	 * This method allows an override for changing the number of moves that would be undone.
	 * @param toPile
	 * @param fromPile
	 * @param saveCards
	 */
	public void saveUndo(Pile toPile, Pile fromPile, ArrayList<Card> saveCards, int moveNumber) {
		//Check to make sure we actually moved something (also used for resets)
		if (toPile != fromPile) { 
			undoPile.add(saveCards);
			undoPileTo.add(toPile);
			undoPileFrom.add(fromPile);
			undoCount.add(moveNumber);
			// Placeholder that keeps conditionQueue the same length as the other lists.
			conditionQueue.add(null);
			// Receives the 1-based position of the entry just added.
			fromPile.saveCondition(undoPile.size());
		} 
	}
	
	/**
	 * Overloaded method with a default moveNumber of 1.
	 * @param toPile
	 * @param fromPile
	 * @param saveCards
	 */
	public void saveUndo(Pile toPile, Pile fromPile, ArrayList<Card> saveCards) {
		saveUndo(toPile, fromPile, saveCards,1);
	}
	
	/**
	 * This is a general undo method for moving the top card(s)
	 * from one pile to the next, keeping the history for all
	 * undo calls. Always save the undo within the onSuccessfulTouch
	 * event.
	 */
	public void undo() {
		//Reset pile states in case something was selected for any reason.
		resetPileStates();

		int undoPlace = 0;
		boolean checkLocks = false;
		Move mv;
		
		if (undoPile != null) { 
			undoPlace = undoPile.size();
		}
		
		if (!isUseUndo()) {
			undoPlace = 0;
		}
		
		if (undoPlace>0) {
			undoPlace--;
			int numberOfUndos = undoCount.get(undoPlace);
			// undoPlace is always the current last index, so removing at it never shifts the
			// entries still to be undone.
			for (int i=0; i<numberOfUndos && undoPlace>=0; i++, undoPlace--) {
				if (i==numberOfUndos-1) {
					checkLocks = true;
				} else {
					checkLocks = false;
				}
                // saveUndo is false here so replaying the move does not record a new undo entry.
                mv = makeMove(undoPileFrom.get(undoPlace), undoPileTo.get(undoPlace),undoPile.get(undoPlace).get(0), false, false, checkLocks);
				
				if (conditionQueue.get(undoPlace).isActive()) {
					mv.setConditionQueue(conditionQueue.get(undoPlace));
				}
				
				undoPile.remove(undoPlace);
				undoPileTo.remove(undoPlace);
				undoPileFrom.remove(undoPlace);
				undoCount.remove(undoPlace);
				conditionQueue.remove(undoPlace);
			}
		} else {
			String strMsg;
			if (isUseUndo()) {
				strMsg = "Undo not allowed.";
			} else {
				strMsg = "Undo turned off in settings.";
			}
			// Assumes the context is a SolitaireGameActivity.
			SolitaireGameActivity solGameActivity = (SolitaireGameActivity)ctx;
			solGameActivity.toast = Toast.makeText(ctx.getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
			solGameActivity.toast.show();
		}
	}
	
	protected Move makeMove(Pile dstPile, Pile srcPile, Card srcFirstCard, boolean saveUndo, boolean runAutoPlay, boolean checkLocks, int moveNumber) {
		return makeMove(dstPile, srcPile, srcFirstCard, saveUndo, runAutoPlay, checkLocks, moveNumber, true);
	}
	
	protected Move makeMove(Pile dstPile, Pile srcPile, Card srcFirstCard, boolean saveUndo, boolean runAutoPlay, boolean checkLocks) {
		return makeMove(dstPile, srcPile, srcFirstCard, saveUndo, runAutoPlay, checkLocks, 1);
	}
	
	protected Move makeMove(Pile dstPile, Pile srcPile, Card srcFirstCard, boolean saveUndo, boolean runAutoPlay, boolean checkLocks, int moveNumber, boolean animate) {
		Move newMove = new Move(dstPile, srcPile, srcFirstCard);
		newMove.setSaveUndo(saveUndo);
		newMove.setRunAutoPlay(runAutoPlay);
		newMove.setCheckLocks(checkLocks);
		newMove.setUndoMoveNumber(moveNumber);
		newMove.setAnimate(animate);
		moveQueue.addMove(newMove);
		
		return newMove;
	}
	
	/**
	 * This is a base method for making the final move from a move to overlap
	 * so that all the functionality is in this single method.
	 * 
	 * @param dstPile
	 * @param srcPile
	 * @param srcFirstCard
	 * @param saveUndo
	 * @param runAutoPlay
	 * @param checkLocks
	 * @param moveNumber
	 */
	protected void makeMoveNow(Pile dstPile, Pile srcPile, Card srcFirstCard, boolean saveUndo, boolean runAutoPlay, boolean checkLocks, int moveNumber, boolean animate) {
		if (saveUndo) {
			saveUndo(dstPile, srcPile, srcPile.getCardPile(srcFirstCard), moveNumber);
		}
		
		dstPile.addPile(srcPile.removePile(srcFirstCard));
	}
	
	/**
	 * AutoMove is different than autoPlay in that it moves the tapped card automatically
	 * onto the first TargetPile that accepts it. The move itself is made through makeAutoMove().
	 * @param X
	 * @param Y
	 * @return Pile - Returns the touched pile so we can determine if any action should be take as a result.
	 */
	public synchronized Pile autoMove(final int X, final int Y) {
		resetPileStates();
		final Pile tPile = touchedPile(X,Y);
		Pile p;
		Card tCard;
		
		// With expandable piles only a tap on the top card counts; tapping lower in the fan does
		// nothing.
		if (isUseExpandPiles()) {
			tCard = tPile.touchedCard(X,Y);
			if (tCard!=tPile.getLastCard()) {
				tCard = null;
			}
		} else {
			tCard = tPile.getLastCard();
		}
		
		if (isUseAutoMove()) {
			// Any drag in progress is put back first so the card being auto-moved is on its pile.
			this.resetMove(false);
			if (tPile!=floatingPile && tCard != null && tCard.isUnLocked()) {
				for (Iterator<Pile> it = pileList.iterator();it.hasNext();) {
					p = it.next();
					if (p instanceof TargetPile) {
						if (p.checkRules(tCard)) {
							this.makeAutoMove(p, tPile, tCard, tPile.getXStart(tCard), tPile.getYStart(tCard));
							return tPile;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	public void longPress(final int X, final int Y) {
		Pile tPile = touchedPile(X,Y);
				
		// Expansion happens only from the normal view and with no drag in progress.
		if (isUseExpandPiles() && getViewMode()==VIEW_NORMAL && tPile!=null && tPile!=floatingPile && floatingPile.size()==0) {
			resetPileStates();
			lastPile = tPile;
			//Expanded pile state
			tPile.setPileState(Pile.EXPANDED);
		}
	}
	
	protected void makeAutoMove(Pile dstPile, Pile srcPile, Card srcCard, int X, int Y) {
		//Grab the pile and call the successfulTouch event for the piles.
		startGrabPile(X,Y);
		// The move is made only if exactly one card was picked up, so a multi-card grab is left in
		// floatingPile.
		if (floatingPile.size()==1) {
			onSuccessFullTouch(dstPile);
		}
	}

	/**
	 * Clears out all the undo lists.
	 */
	public void clearUndo() {
        // getMoveCount() adds the undo list size, so writing it back here before the lists are
        // cleared keeps those moves in the count.
        setMoveCount(getMoveCount());
		undoPile.clear();
		undoPileFrom.clear();
		undoPileTo.clear();
		undoCount.clear();
		conditionQueue.clear();
	}
	
	/**
	 * Since this method is only needed in games where the GAME_WON is a possibility we default to false here.
	 * When overriding return "super.checkWinner" unless you are overridding the overriden method either no more
	 * than once.
	 * @return boolean
	 */
	public boolean checkWinner() {
		return false;
	}
	
	/**
	 * Helper method to check if all the target piles are full. Useful in a lot of game states when determining if a pile can be played on.
	 * @return boolean
	 */
	protected boolean fullTargetCheck() {
		int fullTargets = 0;
		int fullTargetCount = 0;
		
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				fullTargetCount++;
				if (p.cardPile.size() == 13) {
					fullTargets++;
				}
			}
		}
		
		if (fullTargets == fullTargetCount) { 
			return true;	
		} else {
			return false;
		}	
	}
	
	/**
	 * Returns the first pile in pileList order under the point, or floatingPile when none. An
	 * empty pile counts only when touchEmptySpaces is on.
	 */
	protected Pile touchedPile(final int tX, final int tY) {
		for (Pile p : pileList) {
			if ((p!=null && p.touchedCard(tX,tY)!=null) || (isTouchEmptySpaces()&&p!=null&&p.isEmpty()&&p.touchedEmptySpace(tX,tY))) {
				return p;
			}
		}
		
		return floatingPile;
	}
	
	protected Pile touchedPile() {
		return touchedPile(floatingPile);
	}
	/**
	 * Default method to check if the floatingPile is touched with another pile.
	 * We check the four corners of the floatingPile here to see if we touched another pile
	 * and if so return the closest of the touched piles. Override and add or use your own method
	 * if you want to modify what happens.
	 * @return Pile
	 */
	protected Pile touchedPile(Pile pileToCheck) {
		
		ArrayList<Pile> touchedPiles = new ArrayList<Pile>();
		
		for (Pile checkedPile : pileList) {
			if (checkedPile!=pileToCheck) {
				//Check the region around where the user touched on the floatingPile (upper left corner)
				//to see if we touched anything.
				if ((checkedPile!=null && checkedPile.touchedCard(pileToCheck.getXStart(),pileToCheck.getYStart())!=null)) {
					// With touchGoodRuleChecksOnly set, a non-empty pile counts only if it accepts
					// the floating cards. Empty piles are always kept, because they are still
					// valid drop targets to test later.
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				} else if (isTouchEmptySpaces()&&checkedPile!=null&&checkedPile.isEmpty()&&checkedPile.touchedEmptySpace(pileToCheck.getXStart(),pileToCheck.getYStart())) { 
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				}
				
				//Check the region around where the user touched on the floatingPile (upper right corner)
				//to see if we touched anything.
				if ((checkedPile!=null && checkedPile.touchedCard(pileToCheck.getXStart()+cardWidth,pileToCheck.getYStart())!=null)) {
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				} else if (isTouchEmptySpaces()&&checkedPile!=null&&checkedPile.isEmpty()&&checkedPile.touchedEmptySpace(pileToCheck.getXStart()+cardWidth,pileToCheck.getYStart())) { 
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				}
				
				//Check the region around where the user touched on the floatingPile (lower right corner)
				//to see if we touched anything.
				if ((checkedPile!=null && checkedPile.touchedCard(pileToCheck.getXStart()+cardWidth,pileToCheck.getYStart()+cardHeight)!=null)) {
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				} else if (isTouchEmptySpaces()&&checkedPile!=null&&checkedPile.isEmpty()&&checkedPile.touchedEmptySpace(pileToCheck.getXStart()+cardWidth,pileToCheck.getYStart()+cardHeight)) { 
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				}
				
				//Check the region around where the user touched on the floatingPile (lower left corner)
				//to see if we touched anything.
				if ((checkedPile!=null && checkedPile.touchedCard(pileToCheck.getXStart(),pileToCheck.getYStart()+cardHeight)!=null)) {
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				} else if (isTouchEmptySpaces()&&checkedPile!=null&&checkedPile.isEmpty()&&checkedPile.touchedEmptySpace(pileToCheck.getXStart(),pileToCheck.getYStart()+cardHeight)) { 
					if (!isTouchGoodRuleChecksOnly() || checkedPile.size() <= 0) { 
						touchedPiles.add(checkedPile);
					} else {
						if (checkedPile.checkRules(pileToCheck.cardPile)) {
							touchedPiles.add(checkedPile);
						}
					}
				}
			}
		}

		//Sort the touched piles by their distance to the checked pile
		//and return the closest one.
		if (touchedPiles.size() > 0) { 
			boolean swapped = true;
			
			while (swapped) {
				swapped = false;
				for (int i = touchedPiles.size()-1; i>0;i--) {
					if (distanceOfPiles(touchedPiles.get(i), pileToCheck)<distanceOfPiles(touchedPiles.get(i-1), pileToCheck)) {
						Collections.swap(touchedPiles, i-1, i);
						swapped = true;
					}
				}
			}
			
			return touchedPiles.get(0);
		}
		
		// Returning floatingPile means "nothing touched"; onActionUp treats that as a reset.
		return floatingPile;
	}
		
	/**
	 * Checks the lower corners of the floatingPile against all the other piles to see if
	 * it should be played on them. This method is for PyramidPiles only.
	 * @return Pile
	 */
	public Pile touchedPyramidPile(PyramidPile pileToCheck) {
		
		ArrayList<Pile> touchedPiles = new ArrayList<Pile>();
		
		int xStart = pileToCheck.getXStart();
		int yStart = pileToCheck.getYStart();
		
		for (Pile checkedPile : pileList) {
			if (checkedPile!=pileToCheck && checkedPile != null && checkedPile.size()>0) {
				//Check the region around where the user touched on the floatingPile (lower right corner)
				if (checkedPile.isTouched(xStart+cardWidth, yStart+cardHeight)) { 
					touchedPiles.add(checkedPile);
				}
				
				//Check the region around where the user touched on the floatingPile (lower left corner)
				if (checkedPile.isTouched(xStart, yStart+cardHeight)) { 
					touchedPiles.add(checkedPile);
				}
			}
		}

		// The nested swap pass leaves the closest pile at index 0.
		if (touchedPiles.size() > 0) { 
			for (int i = touchedPiles.size()-1; i>=0;i--) {
				for (int k = touchedPiles.size()-1; k>=0;k--)
				if (distanceOfPiles(touchedPiles.get(i), pileToCheck)>distanceOfPiles(touchedPiles.get(k), pileToCheck)) {
					Collections.swap(touchedPiles, k, i);
				}
			}
			return touchedPiles.get(0);
		}
		
		return floatingPile;
	}
	
	/**
	 * Finds the distance between two piles. Helper method to assist in touchedPile and touchedPyramidPile methods.
	 * @param basePile
	 * @param droppedPile
	 * @return int - Distance between two piles.
	 */
	protected int distanceOfPiles(Pile basePile, Pile droppedPile) {
		
	    double x1 = centerXOfPile(basePile, false);
	    double y1 = centerYOfPile(basePile, false);
	    double x2 = centerXOfPile(droppedPile, true);
	    double y2 = centerYOfPile(droppedPile, true);
	    
	    // Pythagorean Theorem
	    int distance = (int) Math.sqrt( (x2-x1)*(x2-x1) + (y2-y1)*(y2-y1) );
		return (int) (distance*scale(getScreenWidth(), DEFAULT_SCREEN_WIDTH));
	}

	/**
	 * Helper method to get the center Y coordinate of a pile.
	 * @param pile
	 * @param checkFromTop - If CheckFromTop is true, then return the top card of the pile, if false, return the bottom card
	 * @return double
	 */
	private double centerYOfPile(Pile pile, boolean checkFromTop) {
		
		int cardSpace = 0;
		int size = pile.size();
		if (size > 0) {
			// The DealtPile count replaces size only when the pile is non-empty. If no cards are
			// visible, size-1 is negative and the offset moves up.
			if (pile instanceof DealtPile) {
				size = ((DealtPile)pile).getVisibleCards();
			} 
			
			if (checkFromTop) {
			    //If we want the top card, then just return the location we have
				cardSpace = 0;
			} else {
			    //If we want the bottom card then we need to do the spacing
				cardSpace = pile.getYSpace()*(size-1);
			}
		}
		
	    return pile.getYStart()+(cardHeight/2)+cardSpace;
	}
	
	/**
	 * Helper method to get the center X coordinate of a pile.
	 * @param pile
	 * @param checkFromTop - If CheckFromTop is true, then return the top card of the pile, if false, return the bottom card
	 * @return double
	 */
	private double centerXOfPile(Pile pile, boolean checkFromTop) {

		int cardSpace = 0;
		int size = pile.size();
		if (size > 0) {
			// Same visible-card rule as centerYOfPile, applied along x.
			if (pile instanceof DealtPile) {
				size = ((DealtPile)pile).getVisibleCards();
			} 
			
			if (checkFromTop) {
				//If we want the top card, then just return the location we have
				cardSpace = 0;
			} else {
				//If we want the bottom card, then we need to do the spacing
				cardSpace = pile.getXSpace()*(size-1);
			}
		}
		
	    return pile.getXStart()+(cardWidth/2)+cardSpace;
	}

	/**
	 * Let's us grab the pile to move it.
	 * @param tX
	 * @param tY
	 * @return Pile - This is the floatingpile that gets the pile added to it.
	 */
	private Pile grabPile(int tX, int tY) {
		
		for (Pile checkedPile: pileList) {
			if (checkedPile != null && !checkedPile.equals(floatingPile)) {
				//Only unlocked cards can be grabbed
				if (checkedPile.touchedCard(tX, tY)!=null && checkedPile.touchedCard(tX, tY).getCardLock()==0) {
					lastPile = checkedPile;
					floatingPile.addPile(checkedPile.removePile(checkedPile.touchedCard(tX, tY)));
					floatingPile.setXSpace(checkedPile.xSpace);
					floatingPile.setYSpace(checkedPile.ySpace);
					playDownSound();
					break;
				}
			}
		}
		
		return floatingPile;
	}
	
	public void loadTransientVariables() {
		setOptions();
		//Set the game reference in the piles. This is only used for rules checking.
		Pile.setGameRef(this);
		// Piles exist only after setup, so on a restore before setup there is nothing to reload.
		if (isSetup()) {
			for (Pile p : pileList) {
				p.loadTransientVariables(getContext());
			}
		}
	}
	
	public void playWin() {
		clearUndo();
		updateWinStats();
		final Activity activity = ((Activity)this.getContext());
		int animationRes = selectAnimation();
		
		try
		{	
			//Set the winner view layout and get the ImageView background
			activity.setContentView(R.layout.winner);
			ImageView img = (ImageView) activity.findViewById(R.id.ImageViewWin);
			img.setBackgroundResource(animationRes);
			
			// Get the background, which has been compiled to an AnimationDrawable object.
		    AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();

		    // Start the animation (looped playback by default).
		    frameAnimation.start();
		    
		    //Winning sound
		    getSoundManager().play(7);
		}
		catch(Exception ex)
		{
			activity.setContentView(R.layout.solitaireview);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("You Win!!");
			
			builder.setPositiveButton("New", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// User wants to start a new game
					((SolitaireGameActivity)activity).createNewGame();
				}});
			
			builder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// User wants to quit the game here.
					activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				}});
			
			builder.setIcon(R.drawable.icon);
			
			AlertDialog ad = builder.create();
			ad.show();	
		}
	}
	
	public int selectAnimation() {
		Random rand = new Random();
		ArrayList<Integer> winningAnimations = new ArrayList<Integer>();
		// The title's frame animation is the one the app has.
		winningAnimations.add(R.drawable.logo);
		int playNumber = rand.nextInt(winningAnimations.size());
		
		return winningAnimations.get(playNumber);
	}
	
	 /**
     * Calculates the Y coordinates for the cards based on the cardsInCol.
     * @param screenHeight
     * @param cardHeight
     * @param cardsInCol
     * @param topOffset
     * @param bottomOffset
     * @return int[]
     */
    public int[] calculateY(int screenHeight, int cardHeight, int cardsInCol, int topOffset, int bottomOffset) {
    	int[] returnY = new int[cardsInCol];
    	
    	int heightOfCards = (cardHeight * cardsInCol) + topOffset + bottomOffset;
		// Integer division drops the remainder, so the last card can end up to cardsInCol-2 pixels
		// above the bottom offset. A negative gap makes the cards overlap.
		int cardSpace = (screenHeight - heightOfCards) / (cardsInCol - 1);
		
		for (int i = 0; i<cardsInCol; i++) {
			returnY[i] = ((cardHeight+cardSpace)*i)+topOffset;
		}
		
		return returnY;
    }

    /**
     * Overloaded allowing for float offset.
     * @param int cardsInRow
     * @param int screenWidth
     * @param int cardsInCol
     * @param float topOffset
     * @param float bottomOffset
     * @return int[] returnY
     */
    public int[] calculateY(int cardsInRow, int screenWidth, int cardsInCol, float topOffset, float bottomOffset) {
		return calculateY(cardsInRow, screenWidth, cardsInCol, (int)topOffset, (int)bottomOffset);
	}
    
    /**
     * Calculates the X coordinates for the cards based on the cardsInRow and leftOffset and rightOffset
     * @param screenWidth
     * @param cardWidth
     * @param cardsInRow
     * @param leftOffset
     * @param rightOffset
     * @return int[]
     */
    public int[] calculateX(int screenWidth, int cardWidth, int cardsInRow, int leftOffset, int rightOffset) {
    	int[] returnX = new int[cardsInRow];
    	
    	int widthOfCards = (cardWidth * cardsInRow) + leftOffset + rightOffset;
		int cardSpace = (screenWidth - widthOfCards) / (cardsInRow - 1); 
		
		for (int i = 0; i<cardsInRow; i++) {
			returnX[i] = ((cardWidth+cardSpace)*i)+leftOffset;
		}
		
		return returnX;
    }
    
    /**
     * Overloading to allow float offsets.
     * @param int cardsInRow
     * @param int screenWidth
     * @param int cardsInCol
     * @param float topOffset
     * @param float bottomOffset
     * @return int[] returnX
     */
    public int[] calculateX(int cardsInRow, int screenWidth, int cardsInCol, float topOffset, float bottomOffset) {
		return calculateX(cardsInRow, screenWidth, cardsInCol, (int)topOffset, (int)bottomOffset);
	}
    
	
	/**
	 * 0 means unset, and the size is then taken from bitmap 0.
	 */
	public int getCardWidth() {
		if (cardWidth==0) {
			cardWidth = getBitmapManager().get(0).getWidth();
		}
		return cardWidth;
	}


	public void setCardWidth(int cardWidth) {
		this.cardWidth = cardWidth;
	}


	public int getCardHeight() {
		if (cardHeight==0) {
			cardHeight = getBitmapManager().get(0).getHeight();
		}
		return cardHeight;
	}


	public void setCardHeight(int cardHeight) {
		this.cardHeight = cardHeight;
	}


	public final Context getContext() {
		return ctx;
	}


	public final void setContext(Context ctx) {
		this.ctx = ctx;
		
		//Setup variables that should be loaded on start or resume.
		if (ctx != null) {
			loadTransientVariables();
		}
	}
	
	/**
	 * Override this to returns the R.string value of the help text you want to display when selecting HELP->How to Play
	 * @return int
	 */
	public int helpPointer() {
		return R.string.app_name;
	}
	
	/**
	 * Draws the background bitmap.
	 */
	public void drawBackground(Canvas canvas) {
		canvas.drawBitmap(getBitmapManager().getBackgroundBitmap(), 0, 0, null);
	}

	
	public final String getGameName() {
		return gameName;
	}


	public final void setGameName(String gameName) {
		this.gameName = gameName;
	}


	public int getCardBack() {
		return cardBack;
	}


	public void setCardBack(int cardBack) {
		this.cardBack = cardBack;
	}

	
	/**
	 * The scale is relative to the 295 default, so a 590-wide screen gives an xScale of 2.0.
	 */
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		setxScale(scale(screenWidth, DEFAULT_SCREEN_WIDTH));
	}


	/**
	 * 0 means not yet set, so the default width is used.
	 */
	public final int getScreenWidth() {
		return (screenWidth==0)?DEFAULT_SCREEN_WIDTH:screenWidth;
	}


	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
		setyScale(scale(screenHeight, DEFAULT_SCREEN_HEIGHT));
	}


	public int getScreenHeight() {
		return (screenHeight==0)?DEFAULT_SCREEN_HEIGHT:screenHeight;
	}
	
	/**
	 * Only called from child classes where the card decks are actually double deck games.
	 * @param doubleDeckGame
	 */
	public final void setDoubleDeckGame(boolean doubleDeckGame) {
		this.doubleDeckGame = doubleDeckGame;
		
		if (doubleDeckGame) {
			cardDeck.loadCards();
			cardDeck.shuffleCards();
		}
	}


	public boolean isDoubleDeckGame() {
		return doubleDeckGame;
	}


	public final void setUseAnimation(boolean useAnimation) {
		this.useAnimation = useAnimation;
	}


	public boolean isUseAnimation() {
		return useAnimation;
	}


	public void update() {
		//Override in subclasses to perform animation updates.
	}

	
	public void setGameScore(int gameScore) {
		this.gameScore = gameScore;
	}

	
	public int getGameScore() {
		return gameScore;
	}
	
	protected void saveGameScore() {
		StatsData statsData = new StatsData(ctx);
		statsData.writeGameScore(getGameID(),getGameScore());
	}
	
	protected void saveGameTime() {
		StatsData statsData = new StatsData(ctx);
		statsData.writeGameTime(getGameID(), getElapsedTime());
	}
	
	protected void saveNumberOfMoves() {
		if (getMoveCount() > 0) {
			StatsData statsData = new StatsData(ctx);
			statsData.writeMovesPlayed(getGameID(), getMoveCount());
		}
	}

	public void addScore(int i) {
		this.setGameScore(this.getGameScore()+i);
	}


	public int getBackground(SharedPreferences settings) {
		return settings.getInt("background",0);
	}


	public void setBackground(int background) {
		this.background = background;
	}
	
	/**
	 * Sets the screen width, height, cardwidth, and card height. 
	 * This method should not be overridden as it handles all other important features.
	 * @param w - Screen width
	 * @param h - Screen height
	 */
	public void setScreenSize(int w, int h) {
		if (isSetup() && (w != getScreenWidth() || h != getScreenHeight())) {
			respacePiles(w, h, getScreenWidth(), getScreenHeight());
		}
		setScreenWidth(w);
		setScreenHeight(h);
		setCardSizes();
		if (!isSetup()) {
			setupPiles();
			setSetup(true);
			checkPileLocks(false);
		}
	}


	protected float scale(int newX, int oldX) {
		return ((float)newX/oldX);
	}


	/**
	 * Positions and spacing scale by the new/old ratio. For example, 295 to 590 doubles x. Button
	 * piles scale their own size, while other piles take the game card size.
	 */
	private void respacePiles(int w, int h, int oldW, int oldH) {
		final float xScale = scale(w, oldW);
		final float yScale = scale(h, oldH);
		for (Pile p : pileList) {
			p.setXStart(Math.round(p.getXStart() * xScale));
			p.setYStart(Math.round(p.getYStart() * yScale));
			p.setXSpace(Math.round(p.xSpace * xScale));
			p.setYSpace(Math.round(p.ySpace * yScale));
			if (p instanceof ButtonPile) {
				p.setCardHeight(Math.round(p.getCardHeight()*yScale));
				p.setCardWidth(Math.round(p.getCardWidth()*xScale));
			} else {
				p.setCardHeight(getCardHeight());
				p.setCardWidth(getCardWidth());
			}
			p.setMaxHeight(h);
		}
		this.setTimeX((int)(this.getTimeX() * xScale));
		this.setTimeY((int)(this.getTimeY() * yScale));
		this.setScoreX((int)(this.getScoreX() * xScale));
		this.setScoreY((int)(this.getScoreY() * yScale));
		floatingPile.setCardWidth(getCardWidth());
		floatingPile.setCardHeight(getCardHeight());
	}

	
	public final void setTouchEmptySpaces(boolean touchEmptySpaces) {
		this.touchEmptySpaces = touchEmptySpaces;
	}


	public boolean isTouchEmptySpaces() {
		return touchEmptySpaces;
	}


	public final void setTouchCenterOnly(boolean touchCenterOnly) {
		this.touchCenterOnly = touchCenterOnly;
	}


	public boolean isTouchCenterOnly() {
		return touchCenterOnly;
	}


	public final void setTouchGoodRuleChecksOnly(boolean touchGoodRuleChecksOnly) {
		this.touchGoodRuleChecksOnly = touchGoodRuleChecksOnly;
	}


	public boolean isTouchGoodRuleChecksOnly() {
		return touchGoodRuleChecksOnly;
	}


	public final void setMoveQueue(MoveQueue moveQueue) {
		this.moveQueue = moveQueue;
	}


	public MoveQueue getMoveQueue() {
		return moveQueue;
	}
	
	protected void createMoveThread() {
		moveThread = new MoveThread(this.getMoveQueue(), this);
	}
	
	protected void displayScore() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setTitle("Game Over");
		
		if (this.getGameScore() >= this.getWinningScore()) {
			builder.setTitle("You Won!!");
            //Winning sound
            getSoundManager().play(7);
		}
		builder.setPositiveButton("OK", null);
		builder.setIcon(R.drawable.icon);
		builder.setMessage("Final Score: " + Integer.toString(this.getGameScore()));
		
		AlertDialog ad = builder.create();
		ad.show();
	}
	
	/**
	 * Allows user to undo all moves without cheating to ensure it is possible from the beginning.
	 * NOTE: This may have a bad unforeseen effect on the game state when a restart is done. If a card(s)
	 * is/are not being dealt correctly use the "makeMoveNow" method to finish the move.
	 */
	public void restartGame() {
		if (isRestartAllowed() && isUseUndo()) {
			while (undoPile.size()>0) {
				undo();
			}
			moveThread.setMoveSpeed(MoveThread.FAST_SPEED);
			moveThread.setThreadSound(false);
		} else {
			SolitaireGameActivity solGameActivity = (SolitaireGameActivity)ctx;
			solGameActivity.toast = Toast.makeText(ctx.getApplicationContext(),"Restart not available in this game.", Toast.LENGTH_SHORT);
			solGameActivity.toast.show();
		}
	}
	
	/**
	 * The default is to deal 3 cards.
	 */
	public void dealNewCards() {
		dealNewCards(3);
	}
	
	/**
	 * Allows the user to deal a custom amount of cards.
	 * @param maxCards - Number of cards to deal.
	 */
	public void dealNewCards(int maxCards) {
		//Draw up to maxCards cards, unless there are less left.
		UnDealtPile undealtPile = null;
		DealtPile dealtPile = null;
		Move mv;
		
		// If several piles match, the last one in pileList is used.
		for (Pile p : pileList) {
			if (p instanceof UnDealtPile) {
				undealtPile = (UnDealtPile)p;
			} if (p instanceof DealtPile) {
				dealtPile = (DealtPile)p;
			}
		}
		
		int cardsToTransfer = undealtPile.cardPile.size();
		
		//If we have more than maxCards cards left then only move maxCards cards.
		//If less... then move however many you have.
		if (cardsToTransfer > maxCards) {
			cardsToTransfer = maxCards;
		}
		
		if (cardsToTransfer > 0) {
			// A single move carries the card count, so the deal is undone as one step.
			mv = makeMove(dealtPile, undealtPile, undealtPile.get(0), true, true, true);
			mv.setCardsToTransfer(cardsToTransfer);
			dealtPile.setLastRemovedCard(null);
		} else if (dealtPile.size() > 0) {
			makeMove(undealtPile, dealtPile, dealtPile.get(0), true, true, true);
		}
	}


	public final void setRestartAllowed(boolean restartAllowed) {
		this.restartAllowed = restartAllowed;
	}


	public boolean isRestartAllowed() {
		return restartAllowed;
	}
	
	/**
	 * Running while moves are queued or one is in progress. False before the move thread exists.
	 */
	public boolean isAnimationRunning() {
		if (getMoveQueue()!=null && moveThread != null && (!getMoveQueue().isEmpty() || moveThread.getCurrentMove()!=null)) {
			return true;
		} else {
			return false;
		}
		
	}


	public void setAllowDragOnSamePile(boolean allowDragOnSamePile) {
		this.allowDragOnSamePile = allowDragOnSamePile;
	}


	public boolean isAllowDragOnSamePile() {
		return allowDragOnSamePile;
	}


	public void setScreenDPI(int screenDPI) {
		this.screenDPI = screenDPI;
	}


	public int getScreenDPI() {
		return (this.screenDPI==0)?DEFAULT_SCREEN_DPI:this.screenDPI;
	}
	
	/**
	 * Hook for custom multi-card moves. Does nothing by default.
	 * @param numberOfCardsToMove
	 * @param pileToMoveFrom
	 */
	public void multiMove(int numberOfCardsToMove, Pile pileToMoveFrom) {
		//Over ride to use.
	}
	
	public final void setUseSound(boolean useSound) {
		this.useSound = useSound;
		if (getSoundManager()!=null) {
			getSoundManager().setUseSound(useSound);
		}
	}


	public boolean isUseSound() {
		return useSound;
	}


	public final void setUseAutoPlay(boolean useAutoPlay) {
		this.useAutoPlay = useAutoPlay;
	}


	public boolean isUseAutoPlay() {
		return useAutoPlay;
	}


	public final void setUseAutoMove(boolean useAutoMove) {
		this.useAutoMove = useAutoMove;
	}


	public boolean isUseAutoMove() {
		return useAutoMove;
	}


	public final void setUseUndo(boolean useUndo) {
		this.useUndo = useUndo;
	}


	public boolean isUseUndo() {
		return useUndo;
	}


	public final void setSoundManager(SoundManager soundManager) {
		//Turn off the old sound manager and lookup the new one.
		if (soundManager==null) {
			this.getSoundManager().clearMemory();
		}
		
		this.soundManager = soundManager;
	}


	public final SoundManager getSoundManager() {
		if (this.soundManager==null) {
			this.soundManager = new SoundManager(this.getContext());
		}
		return this.soundManager;
	}


	public final void setUseOptionCards(boolean useOptionCards) {
		this.useOptionCards = useOptionCards;
	}


	public boolean isUseOptionCards() {
		return useOptionCards;
	}


	public final void setNumberOfDecks(int numberOfDecks) {
		this.numberOfDecks = numberOfDecks;
	}


	public final int getNumberOfDecks() {
		return numberOfDecks;
	}

	/**
	 * False by default. Only set this to true when you have finished calling setupPiles() at the end of that method.
	 * @param setup
	 */
	public void setSetup(boolean setup) {
		//Game initialized
		setGameState(Constants.RUNNING);
		this.setup = setup;
	}


	public boolean isSetup() {
		return setup;
	}


	public void setxScale(float xScale) {
		this.xScale = xScale;
	}


	public final float getxScale() {
		return (xScale==0)?1:xScale;
	}


	public void setyScale(float yScale) {
		this.yScale = yScale;
	}


	public final float getyScale() {
		return (yScale==0)?1:yScale;
	}


	public final void postInit(Context context, int screenDPI) {
		// set the screen DPI
		this.setScreenDPI(screenDPI);
		postInit(context);
	}


	public final void setUseExpandPiles(boolean useExpandPiles) {
		this.useExpandPiles = useExpandPiles;
	}


	public boolean isUseExpandPiles() {
		return useExpandPiles;
	}


	public void setBitmapManager(SolitaireBitmapManager cardBitmaps) {
		this.bitmapManager = cardBitmaps;
	}


	public SolitaireBitmapManager getBitmapManager() {
		if (this.bitmapManager == null) {
			this.bitmapManager = new SolitaireBitmapManager(getContext());
		}
		return bitmapManager;
	}


	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}


	public int getViewMode() {
		return viewMode;
	}


	public void setLastYPoint(int lastYPoint) {
		this.lastYPoint = lastYPoint;
	}


	public int getLastYPoint() {
		return lastYPoint;
	}


	public void setLastXPoint(int lastXPoint) {
		this.lastXPoint = lastXPoint;
	}


	public int getLastXPoint() {
		return lastXPoint;
	}


	public void setLastScrollMod(int lastScrollMod) {
		this.lastScrollMod = lastScrollMod;
	}


	public int getLastScrollMod() {
		return lastScrollMod;
	}


	public void setUseLargeCards(boolean useLargeCards) {
		this.useLargeCards = useLargeCards;
	}


	public boolean isUseLargeCards() {
		return useLargeCards;
	}


	public void setShadePaint(Paint shadePaint) {
		this.shadePaint = shadePaint;
	}


	public Paint getShadePaint() {
		if (shadePaint == null) {
			shadePaint = new Paint();
			// Black at alpha 100 of 255, which dims the board behind an expanded pile.
			shadePaint.setARGB(100, 0, 0, 0);
		}
		
		return shadePaint;
	}


	public void setGoldShadePaint(Paint goldShadePaint) {
		this.goldShadePaint = goldShadePaint;
	}


	public Paint getGoldShadePaint() {
		if (goldShadePaint == null) {
			goldShadePaint = new Paint();
			goldShadePaint.setARGB(5, 255, 224, 100);
		}
		
		return goldShadePaint;
	}


	public void setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
	}


	public Paint getTextPaint() {
		if (textPaint == null) {
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/SWENSON.TTF");
			float scale = scale(getScreenHeight(), DEFAULT_SCREEN_HEIGHT);
			textPaint = new Paint();
			textPaint.setColor(Color.rgb(247, 73, 171));
			// Text size scales with height against 480; at 960 px it is 48.
			textPaint.setTextSize(24 * scale);
			textPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
			textPaint.setTypeface(tf);
			textPaint.setAntiAlias(true);
		}
		
		return textPaint;
	}


	public Paint getSmallScorePaint() {
		if (smallScorePaint == null) {
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/SWENSON.TTF");
			float scale = scale(getScreenHeight(), DEFAULT_SCREEN_HEIGHT);
			smallScorePaint = new Paint();
            smallScorePaint.setColor(Color.rgb(101,229,255));
			smallScorePaint.setTextSize(20 * scale);
			smallScorePaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
			smallScorePaint.setTypeface(tf);
			smallScorePaint.setAntiAlias(true);
		}
		
		return smallScorePaint;
	}


	public void setSmallScorePaint(Paint smallScorePaint) {
		this.smallScorePaint = smallScorePaint;
	}


	/**
	 * The move queue is stopped only after the context is cleared. After this the game must be
	 * given a context again before use.
	 */
	public void clearMemory() {
		//Clear the undo piles
		clearUndo();
		//Clean up the common transient variables
		getBitmapManager().clearMemory();
		setBitmapManager(null);
		if (getSoundManager()!=null) {
			getSoundManager().setContext(null);
			setSoundManager(null);
		}
		setContext(null);
		
		//Set the move thread to null.
		moveThread = null;
		
		//Clean out and stop the move queue.
		getMoveQueue().stopQueue();
		setMoveQueue(null);
		
		//Set the game reference to null for the game.
		Pile.gameRef = null;
	}


	public final void setShowScore(boolean showScore) {
		this.showScore = showScore;
	}


	public boolean isShowScore() {
		return showScore;
	}


	public final void setScoreX(int scoreX) {
		this.scoreX = scoreX;
	}


	public int getScoreX() {
		return scoreX;
	}


	public final void setScoreY(int scoreY) {
		this.scoreY = scoreY;
	}


	public int getScoreY() {
		return scoreY;
	}


	public final void setWinningScore(int winningScore) {
		this.winningScore = winningScore;
	}


	public int getWinningScore() {
		return winningScore;
	}
	
	/**
	 * Hook for doing things at the end of a game.
	 * @return boolean
	 */
	public boolean endGameHook() {
		return true;
	}


	public void setElapsedTime(int elapsedTime) {
		this.elapsedTime = elapsedTime;
	}


	/**
	 * Also refreshes the serialized elapsedTime on each call, so a saved game carries the current
	 * duration.
	 */
	public int getElapsedTime() {
		this.elapsedTime = (int) (SystemClock.uptimeMillis() - getStartTime());
		return this.elapsedTime;
	}


	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}


	/**
	 * startTime is transient, so after a restore it is 0 and is rebuilt from the saved
	 * elapsedTime. For example, 65000 ms saved at uptime 1000000 gives startTime 935000, and the
	 * clock resumes at 1:05.
	 */
	public long getStartTime() {
		if (startTime == 0) {
			this.startTime = (SystemClock.uptimeMillis()-elapsedTime);
		}
		return startTime;
	}


	public final void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}


	public boolean isShowTime() {
		return showTime;
	}


	public final void setTimeX(int timeX) {
		this.timeX = timeX;
	}


	public int getTimeX() {
		return timeX;
	}


	public final void setTimeY(int timeY) {
		this.timeY = timeY;
	}


	public int getTimeY() {
		return timeY;
	}


	/**
	 * PAUSED saves the score, time and moves. END also recomputes the score, clears undo and
	 * records a win.
	 */
	public final void setGameState(int gameState) {
		this.gameState = gameState;
		
		switch (gameState) {
			//Game stopped
			case Constants.PAUSED:
				resetPileStates();
				animationRunning = false;
				saveGameScore();
				saveGameTime();
				saveNumberOfMoves();
				break;

			//Game ended
			case Constants.END:
				caclulateScore();
				saveGameScore();
				saveGameTime();
				saveNumberOfMoves();
				clearUndo();
				if (checkWinner()) {
					updateWinStats();
				}
				break;

			default:
				break;
		}
	}


	public int getGameState() {
		return gameState;
	}


	public final void setGameID(long gameID) {
		this.gameID = gameID;
	}


	public final long getGameID() {
		return gameID;
	}


	private void setStrTime(String strTime) {
		this.strTime = strTime;
	}


	private String getStrTime() {
		if (strTime == null) {
			this.setStrTime("0:00");
		}
		return strTime;
	}
	
	public void setMoveCount(int moveCount) {
		this.moveCount = moveCount;
	}


	/**
	 * Counts moves still held in the undo lists on top of the stored count, so every saved undo
	 * entry is one played move.
	 */
	public int getMoveCount() {
		return moveCount + undoPile.size();
	}
}
