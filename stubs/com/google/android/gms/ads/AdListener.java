// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: no ad network is
// reachable, so every ad request ends unfilled.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
