// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: no ad network is
// reachable, so every ad request ends unfilled.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The rewarded video ad: a load posts ll to the main thread, which tells the listener that
 * loading failed. It never becomes loaded and grants no reward.
 */
public class zzlr implements RewardedVideoAd {
    /** The listener as the SDK calls it. */
    interface zza {
        void onRewardedVideoAdFailedToLoad(int errorCode) throws RemoteException;
    }

    zza zzBx;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        zzBx = listener::onRewardedVideoAdFailedToLoad;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new ll(this));
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void show() {
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void destroy(Context context) {
    }
}
