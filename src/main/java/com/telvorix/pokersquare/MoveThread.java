package com.telvorix.pokersquare;

public class MoveThread extends Thread{
		
	public static final int SLOW_SPEED = 10;
	public static final int STANDARD_SPEED = 5;
	public static final int FAST_SPEED = 2;
	private volatile Thread blinker;
	private MoveQueue moveQueue;
	private SolitaireGame game; /* The master SolitaireGame object */
	private Pile animatedPile;
	private volatile Move currentMove;
	private boolean multiMove; /* true this is the last move of a multi move */
	private int moveSpeed; /* Holds a specially requested speed until the queue runs empty */
	private SoundManager soundManager;
	private boolean threadSound;

	public MoveThread(MoveQueue moveQueue, SolitaireGame game){	
		super();
		this.setName("MoveThread");
		this.setMoveSpeed(STANDARD_SPEED);
		this.setThreadSound(true);
		this.moveQueue = moveQueue; /* Set the source of all future moves */
		this.game = game; /* Set the main game object */
	}
	
    public void run() {
        Thread thisThread = Thread.currentThread();
        // Loops until stopThread clears blinker; clearing it ends the loop after the current pass.
        while(blinker == thisThread) { /* This thread will continue indefinitely until stopThread is called */
        	// Until the game supplies an animated pile, no moves are taken from the queue.
        	if (this.animatedPile == null){
        		this.animatedPile = this.game.animatedPile; /* Get the animated pile from the master object */
        	} else {
        		/* Try to get the next move */
        		if (!this.moveQueue.isEmpty()){           			
        			currentMove = this.moveQueue.nextMove();
        			if (currentMove != null){
        				if (currentMove.isSane()) {
        					runMove();
        				} else {
        					// Moves that fail isSane are dropped without being run or recorded for
        					// undo.
        					currentMove = null; /* Skip to the next move - as we currently have something that doesn't make sense */
        				}
        			} 
        		} else {
        			// An empty queue marks the end of a batch: a pending multi-move is closed
        			// first, and only on a later idle pass are speed and sound reset.
        			if (this.multiMove){
        				this.multiMove = false;
        				game.multiMove(0, null); /* IMPORTANT - This turns off multi move */
        			} else {
        				this.setMoveSpeed(STANDARD_SPEED);
        				this.setThreadSound(true);
        			}
        			// Now that there is nothing in the queue give the UI someGlory
        			try {
						// Short sleep keeps the idle loop from spinning the CPU.
						sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        /* Clear out variables for garbage collection */
        game = null;
        setAnimatedPile(null);
        setMoveQueue(null);
        setSoundManager(null);
        currentMove = null;
    }
    
    private void runMove(){
    	/* If Undo is being used save the move for future undo */
		if (currentMove.getSaveUndo()){
			// A move from the floating pile is recorded for undo against game.lastPile, so undo
			// returns the cards to where they were picked up.
			if (currentMove.getSourcePile() == game.floatingPile){				
				// Undo is saved before any cards are removed, while sourceFirstCard is still in
				// the source pile.
				game.saveUndo(currentMove.getDestinationPile(), game.lastPile, currentMove.getSourcePile().getCardPile(currentMove.getSourceFirstCard()),currentMove.getUndoMoveNumber());
			} else {
				game.saveUndo(currentMove.getDestinationPile(), currentMove.getSourcePile(), currentMove.getSourcePile().getCardPile(currentMove.getSourceFirstCard()),currentMove.getUndoMoveNumber());
			}
		}
		/* Figure out if we are using animation, and if the move should be animated */
		if (game.isUseAnimation() && currentMove.getAnimate()){
			
			/* The nitty-gritty of the animation happens here */
			this.animatedPile.setXSpace(currentMove.getSourcePile().getXSpace());
			this.animatedPile.setYSpace(currentMove.getSourcePile().getYSpace());
			this.animatedPile.setXStart(currentMove.getSourcePile().getXStart(currentMove.getSourceFirstCard()));
			this.animatedPile.setYStart(currentMove.getSourcePile().getYStart(currentMove.getSourceFirstCard()));
			
			if (currentMove.getCardsToTransfer() > 0){
				this.animatedPile.addPile(currentMove.getSourcePile().removeFirstCards(currentMove.getCardsToTransfer()));				
			} else {
				this.animatedPile.addPile(currentMove.getSourcePile().removePile(currentMove.getSourceFirstCard()));
			}
			 /* Actually move the Pile */
			float cX,cY; //coordinates of the animate pile
			int dstX,dstY,srcX,srcY;
			float t; //time variable used for calculating next points in animation
			// The target is one card spacing beyond the destination's last card, where the moved
			// pile will rest.
			dstX = currentMove.getDestinationPile().getXStart(currentMove.getDestinationPile().getLastCard()) + currentMove.getDestinationPile().getXSpace();
			dstY = currentMove.getDestinationPile().getYStart(currentMove.getDestinationPile().getLastCard()) + currentMove.getDestinationPile().getYSpace();
			srcX = this.animatedPile.getXStart();
			srcY = this.animatedPile.getYStart();
			int moveSpeed = this.getMoveSpeed();
			// Takes moveSpeed - 1 intermediate frames of 25 ms each; with STANDARD_SPEED 5 that is
			// 4 frames at t = 0.2, 0.4, 0.6 and 0.8, about 100 ms in all. A lower speed value
			// means fewer frames and a faster move.
			for (int i = 1;i < moveSpeed;i++) {
				t = (float)i/(float)moveSpeed;
				cX = (float)srcX + (float)(dstX-srcX)*t;
				cY = (float)srcY + (float)(dstY-srcY)*t;
				this.animatedPile.setXStart((int)cX);
				this.animatedPile.setYStart((int)cY);
				try {
					sleep(25);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			/* Place the animated pile onto the permanent pile */
			currentMove.getDestinationPile().addPile(animatedPile.removePile(currentMove.getSourceFirstCard()));
		
			
		} else {/* No Animation */
			if (currentMove.getCardsToTransfer() > 0){				
				currentMove.getDestinationPile().addPile(currentMove.getSourcePile().removeFirstCards(currentMove.getCardsToTransfer()));					
			} else {
				currentMove.getDestinationPile().addPile(currentMove.getSourcePile().removePile(currentMove.getSourceFirstCard()));
			}
		}
		
		/* Play the tune -- let the world know what has just happened */
		if (game.isUseSound() && this.isThreadSound()){
			this.getSoundManager().play(currentMove.getEndSound());
		}
		/* Check locks if we are told to do so */
		if (currentMove.getCheckLocks()){
			// Lock checks run after the cards land, so they see the updated piles.
			game.checkPileLocks(currentMove.getRunAutoPlay());
		}
		/* Restore conditions if we are told to do so */
		if (currentMove.getConditionQueue() != null){
			currentMove.getConditionQueue().restoreConditions();
		}
		
		this.currentMove = null; /* Destroys the Move object for garbage Collection */
		
    }
      
	public void startThread() {
		// Setting blinker to this thread before start() keeps run()'s loop condition true.
		blinker = this;
		this.blinker.start();
	}
	
	public void stopThread() {
		blinker = null;
	}

	public MoveQueue getMoveQueue() {
		return this.moveQueue;
	}

	public void setMoveQueue(MoveQueue moveQueue) {
		this.moveQueue = moveQueue;
	}

	public Pile getAnimatedPile() {
		return this.animatedPile;
	}

	public void setAnimatedPile(Pile animatedPile) {
		this.animatedPile = animatedPile;
	}

	public Move getCurrentMove() {
		return this.currentMove;
	}	
	
	public void setMultiMove(boolean mMove){
		this.multiMove = mMove;
	}

	public final void setMoveSpeed(int moveSpeed) {
		this.moveSpeed = moveSpeed;
	}

	public int getMoveSpeed() {
		return this.moveSpeed;
	}

	public void setSoundManager(SoundManager soundManager) {
		this.soundManager = soundManager;
	}
	/**
	 * @return the soundManager
	 */
	public SoundManager getSoundManager() {
		// Fetched lazily from the game on first use, because run() clears it when the thread
		// stops.
		if (this.soundManager == null){
			this.setSoundManager(this.game.getSoundManager());
		}
		return this.soundManager; 
	}

	public final void setThreadSound(boolean threadSound) {
		this.threadSound = threadSound;
	}

	public boolean isThreadSound() {
		return this.threadSound;
	}
	

}
