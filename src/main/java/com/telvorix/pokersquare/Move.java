/*
 * Describes one move of cards from a source pile to a destination pile, with per-move flags for
 * saving undo, running autoplay, checking locks, animating, and the sound to play at the end. The
 * worker thread takes these from the move queue, skips any that fail isSane, and reads the flags
 * to decide which steps to run.
 */
package com.telvorix.pokersquare;

import java.io.Serializable;

public class Move implements Serializable {

	private static final long serialVersionUID = -6468358673718793007L;
	
	private Pile destinationPile;
	private Pile sourcePile;
	private Card sourceFirstCard;
	private Boolean saveUndo;
	private Boolean runAutoPlay;
	private Boolean checkLocks;
	private int undoMoveNumber;
	private Boolean animate;
	/**
	 * Null by default; when set, the worker calls restoreConditions on it after the cards have
	 * been placed.
	 */
	private ConditionQueue conditionQueue;
	private int endSound;
	/**
	 * Left at 0 unless set; when above 0 the worker removes that many first cards from the source
	 * instead of the pile starting at sourceFirstCard.
	 */
	private int cardsToTransfer;
		
	public Move(Pile destinationPile, Pile sourcePile, Card sourceFirstCard) {
		super();
		this.destinationPile = destinationPile;
		this.sourcePile = sourcePile;
		this.sourceFirstCard = sourceFirstCard;
		// Must run after setDefaults, which sets the end sound to 2; in the other order the deal
		// sound would be overwritten.
		setDefaults();
		setSound();
	}
	
	/**
	 * Only a move from an UnDealtPile to a DealtPile switches the end sound to 3; every other
	 * pairing keeps the default 2.
	 */
	private final void setSound(){
		if (this.destinationPile instanceof DealtPile && this.sourcePile instanceof UnDealtPile){
			this.setEndSound(3);
		}
	}
	
	private void setDefaults(){
		this.saveUndo = true;
		this.runAutoPlay = true;
		this.checkLocks = true;
		this.undoMoveNumber = 1;
		this.animate = true;
		this.endSound = 2;
	}
	public Pile getDestinationPile() {
		return this.destinationPile;
	}
	public void setDestinationPile(Pile destinationPile) {
		this.destinationPile = destinationPile;
	}
	public Pile getSourcePile() {
		return this.sourcePile;
	}
	public void setSourcePile(Pile sourcePile) {
		this.sourcePile = sourcePile;
	}

	public Card getSourceFirstCard() {
		return this.sourceFirstCard;
	}

	public void setSourceFirstCard(Card sourceFirstCard) {
		this.sourceFirstCard = sourceFirstCard;
	}

	public Boolean getSaveUndo() {
		return this.saveUndo;
	}

	public void setSaveUndo(Boolean saveUndo) {
		this.saveUndo = saveUndo;
	}

	public Boolean getRunAutoPlay() {
		return this.runAutoPlay;
	}

	public void setRunAutoPlay(Boolean runAutoPlay) {
		this.runAutoPlay = runAutoPlay;
	}

	public Boolean getCheckLocks() {
		return this.checkLocks;
	}

	public void setCheckLocks(Boolean checkLocks) {
		this.checkLocks = checkLocks;
	}

	public int getUndoMoveNumber() {
		return this.undoMoveNumber;
	}

	public void setUndoMoveNumber(int undoMoveNumber) {
		this.undoMoveNumber = undoMoveNumber;
	}

	public Boolean getAnimate() {
		return this.animate;
	}

	public void setAnimate(Boolean animate) {
		this.animate = animate;
	}
	
	/**
	 * Inspects various variables to make sure that the move can any actually be made
	 */
	public boolean isSane(){		
		// If the source first card is no longer in the source's cardPile, indexOf gives -1, so a
		// move whose cards have already left is rejected.
		return this.getDestinationPile() != null 
				&& this.getSourcePile().size() != 0
				&& this.getSourcePile().cardPile.indexOf(this.getSourceFirstCard()) != -1;
	}
	
	public void setConditionQueue(ConditionQueue conditionQueue){
		this.conditionQueue = conditionQueue;
	}
	
	public ConditionQueue getConditionQueue(){
		return this.conditionQueue;
	}

	public final void setEndSound(int endSound) {
		this.endSound = endSound;
	}

	public int getEndSound() {
		return this.endSound;
	}

	public void setCardsToTransfer(int cardsToTransfer) {
		this.cardsToTransfer = cardsToTransfer;
	}

	public int getCardsToTransfer() {
		return this.cardsToTransfer;
	}
	
}
