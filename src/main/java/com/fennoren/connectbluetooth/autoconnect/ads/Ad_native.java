/*
 * Loads one native ad for the given frame; when it arrives, the ad's headline is shown in the
 * native_ad_view layout, which replaces whatever the frame held.
 */
package com.fennoren.connectbluetooth.autoconnect.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class Ad_native {

    public Ad_native(Context context, FrameLayout frameLayout) {
        new AdLoader.Builder(context, context.getString(R.string.nativeAds)).forNativeAd(nativeAd -> {
            View adView = LayoutInflater.from(context).inflate(R.layout.native_ad_view, frameLayout, false);
            ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
