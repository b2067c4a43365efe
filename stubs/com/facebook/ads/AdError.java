// Stand-in for the Facebook Audience Network SDK: an ad network with no ad to give (this machine is
// offline). Loads are accepted and never answer; nothing is shown.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
