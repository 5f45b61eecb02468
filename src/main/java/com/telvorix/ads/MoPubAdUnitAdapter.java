/*
 * Wraps a MoPub banner as an AdUnit. It registers itself as the banner listener and forwards load
 * results to the AdListener given to setAdListener.
 */
package com.telvorix.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubAdUnitAdapter extends MoPubView implements AdUnit,MoPubView.BannerAdListener {
	private AdListener adListener;
	
	public MoPubAdUnitAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
		
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A layout narrower than 2 pixels is reported as a failed load before normal layout runs.
		// This check runs on every layout pass, so it can fire repeatedly.
		if(r - l < 2){
			onBannerFailed(this, null);
			Log.e("MoPubAdUnitAdapter", "Layout too small.");
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void cancelAd() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void getAd() {
		// Autorefresh is turned back on here because a failed load turns it off.
		setAutorefreshEnabled(true);
		loadAd();
	}

	@Override
	public View getView() {
		return this;
	}

	/**
	 * onBannerLoaded and onBannerFailed use adListener without a null check, so this must run
	 * before any banner event or layout check fires.
	 */
	@Override
	public void setAdListener(AdListener listener) {
		this.adListener = listener;
		setBannerAdListener(this);
	}

	@Override
	public AdListener getAdListener() {
		return adListener;
	}

	@Override
	public void onDestroy() {
		this.destroy();
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
	}

	/**
	 * The error code is dropped, so the listener always receives null and 0.
	 */
	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		setAutorefreshEnabled(false);
		adListener.onFailedAdLoad(null,0);
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		// The banner view itself is passed as the ad object.
		adListener.onSuccessfullAdLoad(banner);
	}
}
