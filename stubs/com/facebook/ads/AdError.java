// Stand-in for the Facebook Audience Network SDK: an ad network with no ad to give (this machine is
// offline). Loads are accepted and never answer; nothing is shown.
package com.facebook.ads;

/** Never made: the stand-in has no error to report. */
public abstract class AdError {
    public abstract String getErrorMessage();
}
