// Stand-in for the Facebook Audience Network SDK: an ad network with no ad to give (this machine is
// offline). Loads are accepted and never answer; nothing is shown.
package com.facebook.ads;

public interface Ad {
}
