/*
 * Runs a background loop that sends message 0 to a Handler about every 15 ms, to drive screen
 * updates until it is told to stop.
 */
package com.telvorix.pokersquare;

import android.os.Handler;

public class ScreenUpdateThread extends Thread {
	/**
	 * The loop keeps going only while this field points at the running thread. stopThread clears
	 * it, so the loop ends after its current sleep.
	 */
	private volatile Thread blinker;
    private Handler handler;
    
	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		while (blinker == thisThread) {
			
			// setHandler must be called before startThread, because the loop sends through
			// getHandler on its first pass.
			getHandler().sendEmptyMessage(0);
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The handler reference is dropped once the loop ends.
		handler = null;
	}
	
	public ScreenUpdateThread() {
		setName("ScreenUpdateThread");
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void startThread(){
		blinker = this;
		blinker.start();
	}
	public void stopThread(){
		blinker = null;
	}
}
