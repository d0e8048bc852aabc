// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: no ad network is
// reachable, so every ad request ends unfilled.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never becomes loaded, so show() is never reached.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
