/*
 * Checks that MoPubTrackedView tells its AdTracker which custom event each callback belongs to.
 * The tracker writes every callback into one list as text, and the test then loads two custom
 * events in turn, with a click after the first and a failure after the second, followed by a plain
 * loadAd. The recorded order shows that each load reports an event first, then its loaded, clicked
 * or failed callback, and that loadAd reports UNKNOWN.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoPubTrackedViewTest {

	@Test
	@SuppressWarnings("deprecation")
	public void reportsEachAdEventWithTheNetworkThatServedIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MoPubTrackedView view = new MoPubTrackedView(activity, null);
		// Records callbacks in arrival order, so the index checks below also test the order.
		final List<String> events = new ArrayList<String>();
		view.setAdTracker(new MoPubTrackedView.AdTracker() {
			@Override
			public void onEvent(MoPubTrackedView.AdEvent currentAd) {
				events.add("event " + currentAd);
			}

			@Override
			public void onAdLoaded(MoPubTrackedView.AdEvent currentAd, String clickthroughUrl) {
				events.add("loaded " + currentAd + " " + clickthroughUrl);
			}

			@Override
			public void onAdFailed(MoPubTrackedView.AdEvent currentAd, MoPubErrorCode errorCode) {
				events.add("failed " + currentAd + " " + errorCode);
			}

			@Override
			public void onAdClicked(MoPubTrackedView.AdEvent currentAd) {
				events.add("clicked " + currentAd);
			}
		});

		// The server names the custom event that serves the ad; here the test does.
		view.loadCustomEvent("com.mopub.mobileads.GoogleAdMobBanner",
				Collections.singletonMap(MoPubTrackedView.CLICKTHROUGH_URL, "https://example.com/ad"));
		// Runs the main looper's queued work before the click, so the first load's callbacks are
		// recorded before "clicked".
		shadowOf(Looper.getMainLooper()).idle();
		view.adClicked();
		// An empty map gives no clickthrough URL, and the failure that follows is reported for
		// this second custom event, not the first.
		view.loadCustomEvent("com.amazon.AmazonBanner", Collections.<String, String>emptyMap());
		view.adFailed(MoPubErrorCode.NO_FILL);
		view.loadAd();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("event ADMOB_AD", events.get(0));
		assertEquals("loaded ADMOB_AD https://example.com/ad", events.get(1));
		assertEquals("clicked ADMOB_AD", events.get(2));
		assertEquals("event AMAZON_AD", events.get(3));
		assertEquals("failed AMAZON_AD NO_FILL", events.get(4));
		// The last load names no custom event, so its event is reported as UNKNOWN.
		assertEquals("event UNKNOWN", events.get(5));
	}
}
