// Stand-in for play-services-ads' com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (written from this app's callers).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Result of loading an interstitial ad. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
