// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: no ad network is
// reachable, so every ad request ends unfilled.
package com.google.android.gms.internal;

import android.util.Log;

/** The SDK's log. */
public final class zzako {
    public static void zzc(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
