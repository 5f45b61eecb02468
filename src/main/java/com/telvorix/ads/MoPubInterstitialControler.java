/*
 * Keeps one MoPub interstitial loaded and limits how often it is shown. The constructor starts the
 * first load, the callbacks track readiness and reload after a dismissal or failure, and showAd
 * counts calls so only some of them display it.
 */
package com.telvorix.ads;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialControler implements MoPubInterstitial.InterstitialAdListener {
	private final MoPubInterstitial mInterstitial;
	private boolean mInterstitialReady;
	private int mLastAdAttemptCount;
	private boolean mAdSkipped;

	public MoPubInterstitialControler(Activity activity, String adId) {
		mInterstitial = new MoPubInterstitial(activity, adId);
		mInterstitial.setInterstitialAdListener(this);
		mInterstitial.load();
	}

	/**
	 * Shows on the first call and on the fifth call after each show. For example, a show resets
	 * the count to 1, calls bringing it to 2 through 5 do nothing, and the one reaching 6 shows.
	 * If no ad is ready, the attempt is marked skipped and the next call retries whatever the
	 * count.
	 */
	public void showAd() {
		mLastAdAttemptCount++;
		if (mAdSkipped || mLastAdAttemptCount >= 6
				|| mLastAdAttemptCount == 1){
			if(mInterstitialReady){
				mAdSkipped = false;
				mInterstitial.show();
				mLastAdAttemptCount = 1;
			} else {
				mAdSkipped = true;
			}
		}
	}

	public void destroy() {
		mInterstitialReady = false;
		mInterstitial.destroy();
		mInterstitial.setInterstitialAdListener(null);
	}
	
	/**
	 * Invoking the next interstitial is not guaranteed!
	 */
	public void skipAd() {
		// The next showAd call ignores the count but still shows only if an interstitial is ready.
		mAdSkipped  = true;
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		mInterstitialReady = false;
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		mInterstitialReady = false;
		mInterstitial.load();
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial,
			MoPubErrorCode ec) {
		mInterstitialReady = false;
		mInterstitial.load();
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		// The flag is set only when the interstitial confirms it is ready. Otherwise it stays
		// false, and nothing reloads here.
		if(interstitial.isReady()){
			mInterstitialReady = true;
		}
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		mInterstitialReady = false;
	}
}
