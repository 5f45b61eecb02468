/*
 * Callbacks an ad unit uses to report a load result.
 */
package com.telvorix.ads;

public interface AdListener{
	public void onSuccessfullAdLoad(Object ad);
	public void onFailedAdLoad(Object ad,int error);
}
