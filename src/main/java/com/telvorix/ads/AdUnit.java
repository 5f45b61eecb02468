/*
 * Common lifecycle shared by ad sources: request or cancel, pause, resume, show or hide, and
 * release, reporting through an AdListener.
 */
package com.telvorix.ads;

import android.view.View;

public interface AdUnit{
	public void getAd();
	public void cancelAd();
	public void setVisibility(int visibility);
	public int getVisibility();
	public void pause();
	public void resume();
	public void setAdUnitId(String adId);
	public View getView();
	public void setAdListener(AdListener listener);
	public AdListener getAdListener();
	public void onDestroy();
}
