package com.telvorix.pokersquare;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;

public class AndroidBitmapManager implements Serializable{
	private static final long serialVersionUID = -6040487265455588766L;
	/**
	 * Bitmaps are transient, so after deserialization they are rebuilt lazily through get.
	 */
	private transient Bitmap bitmaps[];
	private int numberOfBitmaps;
	private int bitmapGroup;
	private Context context;

	/**
	 * Constructs an AndroidBitmapManager and sets the context to be used
	 * @param context
	 */
	public AndroidBitmapManager(Context context){
		this.context = context;
	}
	
	/**
	 * This method recycles the loaded bitmaps and causes this object to
	 * give up references to contained Android resources.
	 */
	public void clearMemory(){
		if(bitmaps != null) {
			// Only the first getNumberOfBitmaps() entries are visited, so the loop relies on the
			// array having been sized from that same count.
			for(int i =0; i < getNumberOfBitmaps(); i++){
				if(bitmaps[i]!=null)bitmaps[i].recycle();
			}
		}
		// After this, get allocates a fresh empty array and reloads on demand, but the context is
		// null until setContext is called again.
		setBitmaps(null);
		setContext(null);
	}

	/**
	 * Returns the requested Bitmap, loading it on first access.
	 * @param n The bitmap index
	 * @return A bitmap
	 */
	public Bitmap get(int n){
		// Loads once per index; a null result from loadBitmap is retried on every call.
		if(getBitmaps()[n] == null){
			getBitmaps()[n] = loadBitmap(n);
		}
		return bitmaps[n];
	}
	
	/**
	 * Loads the Bitmap at the given index; this base version returns null
	 * @param n The bitmap index
	 * @return A bitmap
	 */
	protected Bitmap loadBitmap(int n){
		return null;
	}
	
	/**
	 * Sets the stored context for loading Android resources
	 * @param context The context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Gets the stored context for loading Android resources
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}
	public void setBitmaps(Bitmap bitmaps[]) {
		this.bitmaps = bitmaps;
	}

	public Bitmap[] getBitmaps() {
		// The array is sized from numberOfBitmaps when first needed, so setNumberOfBitmaps must be
		// called before the first get; a later change to the count does not resize an existing
		// array.
		if(bitmaps == null) bitmaps = new Bitmap[getNumberOfBitmaps()];
		return bitmaps;
	}

	public void setNumberOfBitmaps(int numberOfBitmaps) {
		this.numberOfBitmaps = numberOfBitmaps;
	}

	public int getNumberOfBitmaps() {
		return numberOfBitmaps;
	}

	public void setBitmapGroup(int bitmapGroup) {
		this.bitmapGroup = bitmapGroup;
	}

	public int getBitmapGroup() {
		return bitmapGroup;
	}
	
	
	
}
