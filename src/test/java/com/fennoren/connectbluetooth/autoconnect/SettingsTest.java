/*
 * Checks that Settings_Activity applies the language saved through SessionClass when it opens. It
 * also checks that choosing a language in its dialog saves the choice and recreates the screen in
 * that language, and what its two link rows start. Each test prepares the app host first;
 * openedLanguage opens a new screen each time, so a saved value only shows up on the next open.
 */
package com.fennoren.connectbluetooth.autoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fennoren.connectbluetooth.autoconnect.utils.SessionClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The settings screen: the saved language, the language choice and the two links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.prepare();
    }

    private String openedLanguage() {
        Activity settings = Screens.open(new Intent(app, Settings_Activity.class));
        return settings.getResources().getConfiguration().locale.getLanguage();
    }

    @Test
    public void theSavedLanguageIsAppliedWithEnglishByDefault() {
        // Nothing is saved yet, so the screen opens in English; saving "fr" changes only the
        // screens opened afterwards.
        assertEquals("en", openedLanguage());
        SessionClass.saveData(app, "fr");
        assertEquals("fr", openedLanguage());
    }

    @Test
    public void choosingALanguageSavesItAndTheRecreatedScreenUsesIt() {
        SessionClass.saveData(app, "de");
        // Built with a controller so that after the screen recreates itself, controller.get
        // returns the new instance.
        ActivityController<Settings_Activity> controller = Robolectric.buildActivity(Settings_Activity.class).setup();
        Settings_Activity first = controller.get();
        first.findViewById(R.id.firstRelative).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With "de" saved, the dialog is expected to check item 4; tapping item 5 should save
        // "es".
        assertEquals(4, dialog.getListView().getCheckedItemPosition());

        dialog.getListView().performItemClick(null, 5, 5);
        assertEquals("es", SessionClass.loadData(app));
        // The screen is recreated through the main looper, so it must be idled before the new
        // instance can be compared with the first.
        Screens.wait(Duration.ZERO);
        assertNotSame(first, controller.get());
        assertEquals("es", controller.get().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void theLinkRowsOpenThePrivacyPageAndTheStoreListing() {
        Activity settings = Screens.open(new Intent(app, Settings_Activity.class));
        settings.findViewById(R.id.thirdRelative).performClick();
        Intent privacy = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://apps-legal.example/privacy.html"), privacy.getData());
        settings.findViewById(R.id.fourRelative).performClick();
        // The store link is built from the app's own package name.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()), Screens.nextStarted().getData());
    }
}
