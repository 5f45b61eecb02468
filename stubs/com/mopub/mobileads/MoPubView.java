/*
 * Stand-in for the MoPub SDK's banner view. There is no ad server here: loadAd fills the view at
 * once with a plain placeholder creative and reports the load through the same protected callbacks
 * the SDK calls (loadCustomEvent, then adLoaded on the main looper), which tell the listener.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MoPubView extends FrameLayout {

	public interface BannerAdListener {
		public void onBannerLoaded(MoPubView banner);
		public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
		public void onBannerClicked(MoPubView banner);
		public void onBannerExpanded(MoPubView banner);
		public void onBannerCollapsed(MoPubView banner);
	}

	private static final String PLACEHOLDER_BANNER = "com.mopub.mobileads.PlaceholderBanner";

	private BannerAdListener bannerAdListener;

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		// The SDK sends the id to its ad server; there is none here.
	}

	public void setAutorefreshEnabled(boolean enabled) {
		// Nothing to refresh from without an ad server.
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.bannerAdListener = listener;
	}

	public void loadAd() {
		loadCustomEvent(PLACEHOLDER_BANNER, new HashMap<String, String>());
	}

	/**
	 * Shows the creative the server named; here always the placeholder. As in the SDK, the load
	 * is reported afterwards, on the main looper.
	 */
	protected void loadCustomEvent(String className, Map<String, String> serverExtras) {
		removeAllViews();
		TextView creative = new TextView(getContext());
		creative.setText("Ad");
		creative.setGravity(Gravity.CENTER);
		creative.setTextColor(Color.WHITE);
		creative.setBackgroundColor(Color.DKGRAY);
		creative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adClicked();
			}
		});
		addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				adLoaded();
			}
		});
	}

	protected void adLoaded() {
		if (bannerAdListener != null) {
			bannerAdListener.onBannerLoaded(this);
		}
	}

	protected void adFailed(MoPubErrorCode errorCode) {
		if (bannerAdListener != null) {
			bannerAdListener.onBannerFailed(this, errorCode);
		}
	}

	protected void adClicked() {
		if (bannerAdListener != null) {
			bannerAdListener.onBannerClicked(this);
		}
	}

	public void destroy() {
		removeAllViews();
		bannerAdListener = null;
	}
}
