// Stand-in for play-services-ads' com.google.android.gms.ads.interstitial.InterstitialAd (written from this app's callers).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** An interstitial ad. None ever loads: load reports "no ad" to its callback at once. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdFailedToLoad(new LoadAdError("no ad"));
    }
}
