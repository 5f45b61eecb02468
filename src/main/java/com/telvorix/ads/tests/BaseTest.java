/*
 * Instrumented test that launches TestActivity and uses it as the context for an advertising-ID
 * lookup. It fails on any of the four declared exceptions and otherwise requires a non-null,
 * non-empty ID.
 */
package com.telvorix.ads.tests;

import android.test.ActivityInstrumentationTestCase2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class BaseTest extends ActivityInstrumentationTestCase2 {

    public BaseTest() {
        super(TestActivity.class);
    }

    public void testAdId() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getActivity());
        } catch (IOException e) {
            fail("IOException");
        } catch (GooglePlayServicesNotAvailableException e) {
            fail("GooglePlayServicesNotAvailableException");
        } catch (IllegalStateException e) {
            fail("IllegalStateException");
        } catch (GooglePlayServicesRepairableException e) {
            fail("GooglePlayServicesRepairableException");
        }
        // Each fail call above throws, so execution gets here only when the lookup returned
        // without throwing.
        String adId = adInfo.getId();
        assertEquals(true, adId != null);
        // This check runs second, so a null ID fails the previous assertion instead of throwing
        // here.
        assertEquals(true, !adId.equals(""));
    }
}
