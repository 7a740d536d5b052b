// Stand-in for play-services-ads' com.google.android.gms.ads.nativead.NativeAd (written from this app's callers).
package com.google.android.gms.ads.nativead;

/** A loaded native ad's texts. No native ad ever loads in this stand-in. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    /** Receives a native ad once it has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
