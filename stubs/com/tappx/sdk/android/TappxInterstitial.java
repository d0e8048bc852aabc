// Stand-in for the Tappx ad SDK's interstitial, which no registry here serves. It takes its parts
// from the SDK's own factory, com.tappx.a.a.a.d_2; no ad network is reachable, so it never becomes
// ready and show() is never reached.
package com.tappx.sdk.android;

import android.content.Context;

import com.tappx.a.a.a.d_2;

public class TappxInterstitial {
    private final d_2 sdk;

    public TappxInterstitial(Context context, String appKey) {
        this.sdk = d_2.a(context);
    }

    public void loadAd() {
        sdk.a();
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
