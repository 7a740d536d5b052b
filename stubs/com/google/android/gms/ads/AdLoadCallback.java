// Stand-in for play-services-ads' com.google.android.gms.ads.AdLoadCallback (written from this app's callers).
package com.google.android.gms.ads;

/** Result of loading a full-screen ad of type T; each does nothing unless overridden. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
