/*
 * Shows a bundled image ad that opens a market link when tapped, and leaves most AdUnit calls
 * empty. getAd picks the banner or tablet image by type and sets it at most once per refresh
 * window.
 */
package com.telvorix.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

public class HouseAdUnit extends ImageView implements AdUnit {
	/**
	 * Ninety seconds in milliseconds.
	 */
	private final long AD_REFRESH = 90 * 1000;

	private long lastAdChange;
	private int lastConfig;
	private final int adType;

	public HouseAdUnit(final Context context, final String market, int adType) {
		super(context);
		this.adType = adType;
		// Any failure to start the view activity, such as a link nothing handles, is swallowed so
		// a tap never throws.
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(market));
					context.startActivity(myIntent);
				} catch (Exception ex) {
				}
			}
		});
	}

	public final static int BANNER_AD = 0;
	public final static int TABLET_AD = 1;

	/**
	 * The house ad image for this unit's type.
	 */
	private int selectAd() {
		return adType == TABLET_AD ? R.drawable.house_ad_tablet : R.drawable.house_ad_banner;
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
		long now = System.currentTimeMillis();
		// lastAdChange starts at 0, so the first call always sets the image. Later calls within 90
		// s do nothing unless isConfigChanged reports a change.
		if (((now - lastAdChange) > AD_REFRESH) || isConfigChanged()) {
			lastAdChange = now;
			this.setImageResource(selectAd());
		}
	}

	/**
	 * adType is final and lastConfig starts at 0, so this returns true at most once, on its first
	 * call, and only if adType is not 0.
	 */
	private boolean isConfigChanged() {
		boolean ret = lastConfig != adType;
		lastConfig = adType;
		return ret;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setAdListener(AdListener listener) {
	}

	@Override
	public AdListener getAdListener() {
		// No listener is kept, so this is always null.
		return null;
	}

	@Override
	public void setAdUnitId(String adId) {
	}

	@Override
	public void onDestroy() {
	}
}
