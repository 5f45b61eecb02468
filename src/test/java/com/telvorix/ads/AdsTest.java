/*
 * Exercises the ad classes under Robolectric, one per test: AdLayoutView puts the ad at the top or
 * bottom edge and the close button in the opposite corner, HouseAdUnit picks its image by type and
 * opens its URI when clicked, MoPubAdUnitAdapter passes load results to an AdListener, and
 * MoPubInterstitialControler shows an ad on the first request and then on every fifth. setUp
 * builds a fresh activity for each test, and the listener adds each callback to heard in order, so
 * tests check it by index.
 */
package com.telvorix.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The ad library as a caller builds it, on the MoPub stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private Activity activity;
	/**
	 * Filled by the listener, one text per callback, in the order they arrive.
	 */
	private final List<String> heard = new ArrayList<String>();
	/**
	 * A load records the ad's simple class name, and a failure records the ad object and the error
	 * code as given.
	 */
	private final AdListener listener = new AdListener() {
		@Override
		public void onSuccessfullAdLoad(Object ad) {
			heard.add("loaded " + ad.getClass().getSimpleName());
		}

		@Override
		public void onFailedAdLoad(Object ad, int error) {
			heard.add("failed " + ad + " " + error);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Reads the gravity of a child of a FrameLayout, whose layout params are
	 * FrameLayout.LayoutParams.
	 */
	private static int gravity(android.view.View view) {
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	@Test
	public void adLayoutPutsTheAdAtOneEdgeAndTheCloseButtonInTheOppositeCorner() {
		AdLayoutView layout = (AdLayoutView) LayoutInflater.from(activity).inflate(R.layout.ad_layout, null);
		activity.setContentView(layout);

		layout.setAdLocation(AdLayoutView.AdLocation.TOP);
		// The mask keeps only the vertical part of the layout's gravity, so horizontal bits don't
		// affect the check.
		assertEquals(Gravity.TOP, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(Gravity.TOP | Gravity.LEFT, gravity(layout.findViewById(R.id.adview)));
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity(layout.findViewById(R.id.btnCloseAd)));

		layout.setAdLocation(AdLayoutView.AdLocation.BOTTOM);
		// Moving the ad changes layout params, so requestLayout and an idle run a layout pass
		// before the positions below are read.
		layout.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, gravity(layout.findViewById(R.id.adview)));
		assertEquals(Gravity.TOP | Gravity.RIGHT, gravity(layout.findViewById(R.id.btnCloseAd)));
		FrameLayout frame = (FrameLayout) layout.findViewById(R.id.adFrame);
		// The frame ends at the layout's bottom, the ad at the frame's bottom, and the close
		// button starts at the top.
		assertEquals(layout.getHeight(), frame.getBottom());
		assertEquals(frame.getHeight(), layout.findViewById(R.id.adview).getBottom());
		assertEquals(0, layout.findViewById(R.id.btnCloseAd).getTop());
	}

	@Test
	public void houseAdShowsTheImageOfItsTypeAndOpensTheMarket() {
		HouseAdUnit banner = new HouseAdUnit(activity, "market://details?id=com.telvorix.pokersquare",
				HouseAdUnit.BANNER_AD);
		banner.getAd();
		// Compares the resource the drawable was created from, so each type shows its own image.
		assertEquals(R.drawable.house_ad_banner, shadowOf(banner.getDrawable()).getCreatedFromResId());
		HouseAdUnit tablet = new HouseAdUnit(activity, "market://details?id=x", HouseAdUnit.TABLET_AD);
		tablet.getAd();
		assertEquals(R.drawable.house_ad_tablet, shadowOf(tablet.getDrawable()).getCreatedFromResId());

		// The click starts an ACTION_VIEW activity whose data is the URI given to the constructor.
		banner.performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.telvorix.pokersquare"), market.getData());
	}

	@Test
	public void adapterLoadsABannerAndForwardsWhatItHears() {
		MoPubAdUnitAdapter adapter = new MoPubAdUnitAdapter(activity, null);
		// A 320 by 50 size gives the banner room to load.
		activity.setContentView(adapter, new LinearLayout.LayoutParams(320, 50));
		adapter.setAdListener(listener);
		adapter.getAd();
		// The load result reaches the listener only after the main looper runs its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("loaded MoPubAdUnitAdapter", heard.get(0));

		adapter.onBannerFailed(adapter, MoPubErrorCode.NO_FILL);
		// The failure reaches the listener as a null ad and error 0.
		assertEquals("failed null 0", heard.get(1));
		// A layout under 2 pixels wide cannot show a banner.
		adapter.layout(0, 0, 1, 50);
		// The narrow layout adds a third listener call.
		assertEquals(3, heard.size());
		assertSame(listener, adapter.getAdListener());
	}

	/**
	 * Counts every dialog shown since the test started, so closing one does not lower the count.
	 */
	private int shownAds() {
		return ShadowDialog.getShownDialogs().size();
	}

	private void closeAd() {
		ShadowDialog.getLatestDialog().dismiss();
		// Idling after the dismiss runs the controller's reaction to the close before the next
		// request.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void interstitialShowsOnTheFirstRequestThenOnEveryFifth() {
		// Requests are numbered from 1: the 1st shows, the 2nd to 5th do not, and the 6th does.
		MoPubInterstitialControler controler = new MoPubInterstitialControler(activity, "id");
		controler.showAd();
		assertEquals(1, shownAds());
		closeAd();
		for (int i = 0; i < 4; i++) {
			controler.showAd();
		}
		assertEquals(1, shownAds());
		controler.showAd();
		assertEquals(2, shownAds());

		// Still showing, so not ready: the fifth request is skipped and the next one after the
		// reload shows.
		for (int i = 0; i < 5; i++) {
			controler.showAd();
		}
		closeAd();
		assertEquals(2, shownAds());
		controler.showAd();
		assertEquals(3, shownAds());
		Dialog last = ShadowDialog.getLatestDialog();
		// Destroying the controller closes the ad it is showing, once the looper has run.
		controler.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, last.isShowing());
	}
}
