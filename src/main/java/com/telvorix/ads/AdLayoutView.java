/*
 * Pins an ad view and its close button to the top or bottom of this layout. setAdLocation finds
 * both children by id and rewrites their frame gravity.
 */
package com.telvorix.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubTrackedView;

public class AdLayoutView extends LinearLayout{
	public enum AdLocation{TOP,BOTTOM};
	
	public AdLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdLayoutView(Context context) {
		super(context);
	}
	
	/**
	 * Both views must exist here inside a FrameLayout, or the lookup or cast fails. Any value
	 * other than TOP, null included, means bottom. The close button takes the opposite vertical
	 * corner: TOP puts the ad top-left and the button bottom-right.
	 */
	public void setAdLocation(AdLocation location){
		MoPubTrackedView adContainer = (MoPubTrackedView) findViewById(R.id.adview);
		FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
		
		ImageView closeButton = (ImageView) findViewById(R.id.btnCloseAd);
		FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
		
		if(location == AdLocation.TOP){
			setGravity(Gravity.TOP);
			
			adParams.gravity = Gravity.TOP | Gravity.LEFT;
			closeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		} else {
			setGravity(Gravity.BOTTOM);
			adParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
			closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
		}
	}
}
