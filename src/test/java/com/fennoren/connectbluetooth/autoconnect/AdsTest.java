/*
 * Checks under Robolectric that opening the first screen, which brings the app to the foreground,
 * makes MyApp request an app-open ad with the open_ad unit id. The first null check shows that no
 * request happened before that.
 */
package com.fennoren.connectbluetooth.autoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-open ad: asked for when the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void comingToTheForegroundAsksForAnAppOpenAd() {
        Application app = AppHost.prepare();
        assertNull(AppOpenAd.lastRequestedAdUnitId);
        Screens.open(new Intent(app, SplashActivity.class));
        assertEquals(app.getString(R.string.open_ad), AppOpenAd.lastRequestedAdUnitId);
    }
}
