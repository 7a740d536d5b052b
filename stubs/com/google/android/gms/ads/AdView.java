// Stand-in for play-services-ads' com.google.android.gms.ads.AdView (written from this app's callers).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner. It never gets an ad: every load reports "no ad" to its listener. */
public final class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (mAdListener != null) {
            mAdListener.onAdFailedToLoad(new LoadAdError("no ad"));
        }
    }
}
