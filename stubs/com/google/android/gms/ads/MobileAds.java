// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: no ad network is
// reachable, so every ad request ends unfilled.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.internal.zzlr;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new zzlr();
    }
}
