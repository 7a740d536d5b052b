// Stand-in for play-services-ads' com.google.android.gms.ads.AdListener (written from this app's callers).
package com.google.android.gms.ads;

/** Events of a banner or native ad; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
