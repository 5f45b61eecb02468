/*
 * Stand-in for the MoPub SDK's interstitial. There is no ad server here: load makes it ready at
 * once with a plain placeholder creative; show opens that placeholder in a dialog, reports it shown,
 * and reports it dismissed when the dialog closes.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

public class MoPubInterstitial {

	public interface InterstitialAdListener {
		public void onInterstitialLoaded(MoPubInterstitial interstitial);
		public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
		public void onInterstitialShown(MoPubInterstitial interstitial);
		public void onInterstitialClicked(MoPubInterstitial interstitial);
		public void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final Activity activity;
	private InterstitialAdListener listener;
	private boolean ready;
	private Dialog placeholder;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		ready = true;
		if (listener != null) {
			listener.onInterstitialLoaded(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (!ready) {
			return;
		}
		ready = false;
		TextView creative = new TextView(activity);
		creative.setText("Ad");
		placeholder = new Dialog(activity);
		placeholder.setContentView(creative);
		placeholder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onInterstitialDismissed(MoPubInterstitial.this);
				}
			}
		});
		placeholder.show();
		if (listener != null) {
			listener.onInterstitialShown(this);
		}
	}

	public void destroy() {
		ready = false;
		if (placeholder != null && placeholder.isShowing()) {
			placeholder.dismiss();
		}
	}
}
