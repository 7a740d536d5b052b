// Stand-in for play-services-ads' com.google.android.gms.ads.LoadAdError (written from this app's callers).
package com.google.android.gms.ads;

/** Why an ad failed to load. Every load in this stand-in fails with the message "no ad". */
public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
