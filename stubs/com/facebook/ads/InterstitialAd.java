// Stand-in for the Facebook Audience Network SDK: an ad network with no ad to give (this machine is
// offline). Loads are accepted and never answer; nothing is shown.
// It never calls onError either: a listener that reloads on an error would loop.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    public static class LoadConfig {
        public LoadConfig withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
