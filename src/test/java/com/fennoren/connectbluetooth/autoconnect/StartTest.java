/*
 * Robolectric tests walk the app's start path: the splash screen with its policy dialog and timed
 * hand-off, the intro pager that ends in a permission request, and the home screen's buttons. The
 * Screens helper opens activities, moves the clock and reads what was started. AppHost.prepare
 * gives each test its application, and only the shown tests read the permission state it holds.
 */
package com.fennoren.connectbluetooth.autoconnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fennoren.connectbluetooth.autoconnect.activities.IntroMainActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.MicMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Splash routing, the intro pages and the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Order matters: the intro test compares this array against the request with
     * assertArrayEquals, so it must match the order the activity asks in.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.prepare();
    }

    @Test
    public void splashShowsThePolicyOnceAndRoutesAfterThreeSecondsByPermissions() {
        Activity splash = Screens.open(new Intent(app, SplashActivity.class));
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.yes).performClick();
        assertFalse(policy.isShowing());
        // Waiting 2900 ms and then 100 more pins the hand-off to exactly three seconds: nothing
        // may start before, and the intro must start at the mark.
        Screens.wait(Duration.ofMillis(2900));
        assertNull(shadowOf(app).peekNextStartedActivity());
        Screens.wait(Duration.ofMillis(100));
        assertEquals(IntroMainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With all four permissions granted, a second splash launch must route to home instead of
        // the intro.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Screens.open(new Intent(app, SplashActivity.class));
        // Still being the first dialog shows the accepted policy is not shown again.
        assertSame(policy, ShadowDialog.getLatestDialog());
        Screens.wait(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void introPagesLeadToThePermissionRequestAndThenHome() {
        IntroMainActivity intro = Screens.open(new Intent(app, IntroMainActivity.class));
        ViewPager pager = intro.findViewById(R.id.slideViewPager);
        assertEquals(app.getString(R.string.heading_one), ((TextView) pager.findViewById(R.id.texttitle)).getText().toString());
        intro.findViewById(R.id.nextbtn).performClick();
        intro.findViewById(R.id.nextbtn).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Two clicks reach page index 2, the last page, but ask for nothing yet; the third click
        // makes the request.
        assertNull(shadowOf(intro).getLastRequestedPermission());

        intro.findViewById(R.id.nextbtn).performClick();
        assertArrayEquals(PERMISSIONS, shadowOf(intro).getLastRequestedPermission().requestedPermissions);
        // Request code 1 with four zeros, each PERMISSION_GRANTED, stands for the user allowing
        // every permission.
        intro.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0, 0});
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheMicMenuAndTheSettings() {
        MainActivity home = Screens.open(new Intent(app, MainActivity.class));
        home.findViewById(R.id.btnSpeaker).performClick();
        assertTrue(Screens.openStarted() instanceof MicMenuActivity);
        home.findViewById(R.id.btnSettings).performClick();
        assertTrue(Screens.openStarted() instanceof Settings_Activity);
    }
}
