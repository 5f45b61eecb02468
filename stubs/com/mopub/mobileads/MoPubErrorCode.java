/*
 * Stand-in for the MoPub SDK's error codes (the SDK is not served here): the one reason its stand-in
 * callers report.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_FILL
}
