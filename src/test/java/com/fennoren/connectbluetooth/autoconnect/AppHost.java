package com.fennoren.connectbluetooth.autoconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
 * The tests open the app's screens through it too.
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

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent that the app started, or a failure when it started none. */
    public static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
    }

    /** Opens the next activity that the app started. */
    public static <T extends Activity> T openStarted() {
        return open(nextStarted());
    }

    /** Lays the list out in full and returns the view of its row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(position);
    }

    /** The text of the TextView with the id inside the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void start() {
        Application app = prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setComponent(new ComponentName(app, launcher.activityInfo.name));
        Activity activity = open(launch);
        wait(Duration.ofSeconds(5));
        Intent next = shadowOf(app).peekNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Showing: " + (next != null ? next.getComponent().getShortClassName() : activity.getLocalClassName())
                + (dialog != null && dialog.isShowing() ? ", with the dialog " + app.getResources().getResourceEntryName(R.layout.policy_dailog) : ""));
    }
}
