/*
 * The Application. It observes the process lifecycle (MyApp_LifecycleAdapter forwards ON_START)
 * and, each time the app comes to the foreground, shows the loaded app-open ad over the activity
 * in front, or loads one when none is loaded.
 */
package com.fennoren.connectbluetooth.autoconnect.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Also registered for activity lifecycle callbacks, only to track which activity was started last.
 * All the other callbacks are empty.
 */
public class MyApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // The process lifecycle sends ON_START when the app as a whole comes to the foreground,
        // not at every change of activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Showing an ad clears it, so the next foreground loads a new one. A loaded ad is
        // therefore shown at most on every other return to the foreground.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        } else {
            // Loading does not show the ad; it waits in appOpenAd until the next ON_START. If an
            // ad is already loaded but currentActivity is still null, another load runs and the
            // newer ad replaces it.
            AppOpenAd.load(this, getString(R.string.open_ad), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                }
            });
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Updated at every activity start, so the ad is shown over the activity started last.
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
