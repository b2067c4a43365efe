package com.fennoren.connectbluetooth.autoconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.startup.InitializationProvider;

import com.fennoren.connectbluetooth.autoconnect.Service.MediaPlaybackServiceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the host: `mvn -q test -Dtest=AppHost`.
 * It does what Android does and Robolectric does not (the startup provider, the bound playback
 * service), launches the launcher activity, lets the app's timers run and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** The host's part: call before the first activity starts. */
    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlaybackServiceClass.class),
                Robolectric.setupService(MediaPlaybackServiceClass.class).onBind(null));
        return app;
    }

    @Test
    public void start() {
        Application app = prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setComponent(new ComponentName(app, launcher.activityInfo.name));
        Activity activity = Screens.open(launch);
        Screens.wait(Duration.ofSeconds(5));
        Intent next = shadowOf(app).peekNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Showing: " + (next != null ? next.getComponent().getShortClassName() : activity.getLocalClassName())
                + (dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.policy) != null ? ", with the policy dialog" : ", with a dialog" : ""));
    }
}
