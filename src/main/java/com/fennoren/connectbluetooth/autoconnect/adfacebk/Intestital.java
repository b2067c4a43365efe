/*
 * Wraps one interstitial ad: the constructor creates it and starts loading at once, and a listener
 * tracks readiness in the static loded flag. A load error clears the flag and requests a new ad
 * right away; displayAd shows the ad only when both the flag and the SDK report it loaded, then
 * clears the flag. Because loded is static, every instance shares it; each instance keeps its own
 * listener.
 */
package com.fennoren.connectbluetooth.autoconnect.adfacebk;

import android.content.Context;
import android.util.Log;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Intestital {
    public InterstitialAd interstitialAd;
    Context context;
    /**
     * Shared by all instances: true after onAdLoaded, false after an error or a show.
     */
    public static boolean loded = false;
    private static final String TAG = "Itnestital";
    public InterstitialAdListener interstitialAdListener;

    public Intestital(Context context) {

        this.context = context;
        loadIntestitalAd();
    }

    private void loadIntestitalAd() {

        // The placement id comes from the facebook_intestital string resource.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_intestital));

        interstitialAdListener = new InterstitialAdListener() {


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                loded = false;
                // Retries immediately on every error with the same listener, so repeated failures
                // keep requesting.
                lodInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                loded = true;

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // Loading starts during construction; displayAd does nothing until onAdLoaded sets the
        // flag.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public void lodInterstitial() {
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public void displayAd() {
        if (loded) {
            // Both checks must pass; clearing the flag after showing stops a second call from
            // showing again until another load succeeds.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                loded = false;
            }

        }
    }

}
