// Stand-in for the Facebook Audience Network SDK: an ad network with no ad to give (this machine is
// offline). Loads are accepted and never answer; nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
