// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: no ad network is
// reachable, so every ad request ends unfilled.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never becomes loaded, so show() is never reached.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
