package com.telvorix.ads.tests;

import android.app.Activity;

/**
 * Empty host activity; it exists only so BaseTest has something to launch.
 */
public class TestActivity extends Activity {
    // Used for testing only
}
