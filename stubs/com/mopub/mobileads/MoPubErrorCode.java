/*
 * Stand-in for the MoPub SDK's error codes (the SDK is not served here): only the code that a failed
 * load reports to the app's listeners.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_FILL
}
