/*
 * Holds moves in first-in, first-out order for a consumer thread to take one at a time. The
 * backing synchronized list is created lazily in getQueue, so after stopQueue drops it the next
 * call starts with an empty list.
 */
package com.telvorix.pokersquare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoveQueue implements Serializable{

	private static final long serialVersionUID = 9221459569867447379L;
	
	private boolean paused = false;
	private List<Move> queue;
	
	public MoveQueue(){
		super();
		
	}
	
	public boolean addMove(Move move){
		this.getQueue().add(move);
		return true;
	}
		
	public boolean removeMove(Move move){
		this.getQueue().remove(move);
		return true;
	}
	
	public Move nextMove(){
		// Returns null both when paused and when empty, so callers must test the result; pausing
		// leaves queued moves in place.
		if (!paused && this.getQueue().size() > 0){
			return this.getQueue().remove(0);
		}else {
			return null;
		}
	}
	
	public boolean isEmpty(){
		return this.getQueue().size() == 0;
	}
	
	public void stopQueue(){
		this.setQueue(null);
	}
	
	public void pause(){
		paused = true;
	}
	
	public void resume(){
		paused = false;
	}

	private synchronized void setQueue(List<Move> queue) {
		this.queue = queue;
	}

	private synchronized List<Move> getQueue() {
		if (queue == null){
			this.setQueue(Collections.synchronizedList(new ArrayList<Move>()));
		}
		return this.queue;
	}
	
}
