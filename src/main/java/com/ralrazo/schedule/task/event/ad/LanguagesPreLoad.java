/*
 * Keeps one lazily created shared instance holding a settable interstitial listener, plus public
 * static flags that any class can read or change.
 */
package com.ralrazo.schedule.task.event.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class LanguagesPreLoad {
    private static final String TAG = "LanguagesPreLoad";
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile LanguagesPreLoad sInstance;
    public boolean isAdLoad = false;
    ShowInterstitialAdListener showInterstitialAdListener;
    static public Boolean SHOW_OPEN_ADS = false;
    public static boolean IS_APLOVIN_INT_LOAD = false;
    /**
     * Double-checked locking: the unlocked check avoids synchronizing once the instance exists,
     * and the locked recheck stops two threads from both creating one.
     */
    public static LanguagesPreLoad getInstance() {
        if (sInstance == null) {
            synchronized (LanguagesPreLoad.class) {
                if (sInstance == null) {
                    sInstance = new LanguagesPreLoad();
                }
            }
        }
        return sInstance;
    }
    public void setShowInterstitialAdListener(ShowInterstitialAdListener showInterstitialAdListener) {
        // Replaces any earlier listener; passing null clears it.
        this.showInterstitialAdListener = showInterstitialAdListener;


    }
    public void loadAL_FBInterstitialAd(@NonNull Activity activity) {
    }
    public void setAL_FBInterstitialAdListener(@NonNull Activity activity) {
    }
    public void showInterstitialAd(Activity activity) {

    }
    public void showNativeLangues(Activity activity, FrameLayout al_native_admob) {
    }
    public void showMediumNative(Activity activity, FrameLayout al_native_admob) {
    }
    /**
     * Three callbacks, each given the Activity involved.
     */
    public interface ShowInterstitialAdListener {
        void onError(Activity activity);
        void showInterstitialAd(Activity activity);
        void dismissInterstitialAd(Activity activity);
    }
}
