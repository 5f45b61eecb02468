package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.util.Map;

/**
 * MoPubView that reports each state transition
 * of an ad (custom event loaded, ad loaded,
 * ad failed, ad clicked) to an AdTracker,
 * together with the network that served the ad.
 */
public class MoPubTrackedView extends MoPubView {
	private static final String TAG = MoPubTrackedView.class.getSimpleName();
	
	/**
	 * Reference to the listener
	 */
	private AdTracker adTracker;
	
	/**
	 * Indicates the last ad that 
	 * was loaded
	 */
	private AdEvent lastEvent = AdEvent.UNKNOWN;
	
	/**
	 * This is a holder for the clickthrough 
	 * url supplied on serverextras.
	 */
	private String mClickthroughUrl = "";
	
	public final static String CLICKTHROUGH_URL = "Clickthrough-Url";

	public MoPubTrackedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void loadCustomEvent(String className, Map<String, String> serverExtras) {
		// The super call runs first, so a tracker sees onEvent only after the custom event load
		// has been started; with no tracker set, lastEvent and the clickthrough url keep their old
		// values.
		super.loadCustomEvent(className, serverExtras);
		if(adTracker != null){
			// Becomes null when the server extras carry no Clickthrough-Url entry, and that null
			// is passed on to onAdLoaded.
			mClickthroughUrl = serverExtras.get(CLICKTHROUGH_URL);
			AdEvent event = keyToEvent(className);
			setLastEvent(event);
			adTracker.onEvent(event);
		}
	}
	
	@Override
	protected void adLoaded() {
		super.adLoaded();
		if(adTracker != null){
			// Reports the network recorded by the last loadCustomEvent, or UNKNOWN if none has run
			// since construction.
			adTracker.onAdLoaded(lastEvent, getClickthroughUrl());
		}
	}

	private String getClickthroughUrl() {
		return mClickthroughUrl;
	}

	@Override
	protected void adClicked() {
		super.adClicked();
		if(adTracker != null){
			adTracker.onAdClicked(lastEvent);
		}
	}

	@Override
	protected void adFailed(MoPubErrorCode errorCode) {
		super.adFailed(errorCode);
		if(adTracker != null){
			// lastEvent may still name the network of an earlier ad, since it is only updated in
			// loadCustomEvent.
			adTracker.onAdFailed(lastEvent,errorCode);
		}
	}

	public enum AdEvent{UNKNOWN,AMAZON_AD,ADMOB_AD,MOPUB_AD,MILLENIAL_AD,INMOBI_AD,MILLENIAL_AD_INTERSTISIAL,ADMOB_AD_INTERSTISIAL,HTML_BANNER};
	
	/**
	 * AdTracker events will be fired for each state transition in an advertisement 
	 * in the following
	 * order:
	 * 
	 * 1. onEvent 2. either onAdLoaded or onAdFail 3. onAdClicked
	 * 
	 * @see AdEvent
	 *
	 */
	public interface AdTracker{
		public void onEvent(AdEvent currentAd);
		/**
		 * Fires after the ad has been fetched.
		 * @param clickthroughUrl the clickthrough url supplied in the server extras.
		 */
		public void onAdLoaded(AdEvent currentAd, String clickthroughUrl);
		public void onAdFailed(AdEvent currentAd, MoPubErrorCode errorCode);
		public void onAdClicked(AdEvent currentAd);
	}
	
	/**
	 * Maps a custom event class name to the network that serves it.
	 */
	private AdEvent keyToEvent(String key){
		Log.d(TAG, "AdEvent: " + key);
		if(key != null){
			if(key.contains("AmazonBanner")){
				return AdEvent.AMAZON_AD;
			}else if(key.contains("GoogleAdMobBanner")){
				return AdEvent.ADMOB_AD;
			}else if(key.contains("MillennialBanner")){
				return AdEvent.MILLENIAL_AD;
			}else if(key.contains("MillennialInterstitial")){
				return AdEvent.MILLENIAL_AD_INTERSTISIAL;
			}else if(key.contains("GoogleAdMobInterstitial")){
				return AdEvent.ADMOB_AD_INTERSTISIAL;
			}else if(key.contains("HtmlBanner")){
				return AdEvent.HTML_BANNER;
			}
		}
		return AdEvent.UNKNOWN;
	}
	
	public AdTracker getAdTracker() {
		return adTracker;
	}
	
	/**
	 * Sets the AdTracker to which all events
	 * will be fired.
	 */
	@Deprecated
	public void setAdTracker(AdTracker adTracker) {
		this.adTracker = adTracker;
	}
	
	public AdEvent getLastEvent() {
		return lastEvent;
	}
	
	private void setLastEvent(AdEvent lastEvent){
		this.lastEvent = lastEvent;
	}
}
