// Stand-in for the Google Mobile Ads SDK: an ad network with no ad to give (this machine is
// offline). Loads are accepted and never answer; nothing is shown.
package com.google.android.gms.ads;

/** Never made: the stand-in has no error to report. */
public abstract class AdError {
    public abstract String getMessage();
}
