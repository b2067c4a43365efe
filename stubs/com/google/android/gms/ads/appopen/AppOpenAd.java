// Stand-in for the Google Mobile Ads SDK: an ad network with no ad to give (this machine is
// offline). Loads are accepted and never answer; nothing is shown.
// It keeps the unit id of the last load it was asked for.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class AppOpenAd {
    public static String lastRequestedAdUnitId;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        lastRequestedAdUnitId = adUnitId;
    }

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }
    }
}
