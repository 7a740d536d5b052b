package com.almefen.call.messenger.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.ralrazo.schedule.task.event.ads.AdEventListener
import com.ralrazo.schedule.task.event.databinding.LayoutBigNativeAdMobBinding
import com.ralrazo.schedule.task.event.databinding.LayoutSmallNativeAdMobBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The screens' AdMob requests: interstitial, native and adaptive banner. Each load reports back
 * through the caller's callback, a failure with the error's message, so a screen carries on
 * without an ad.
 */
object AdmobAdManager {
    private const val LOG_TAG = "AdmobAdManager"

    /** The last interstitial that loaded; a failed load clears it. */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Loads an interstitial and tells loadAdCallback whether one loaded. PermissionActivity passes
     * type 1; nothing in the code says what it selects, and the load does not depend on it.
     */
    fun loadInterstitialAd(
        activity: Activity,
        adId: String,
        type: Int = 0,
        loadAdCallback: (Boolean) -> Unit = {}
    ) {
        InterstitialAd.load(activity, adId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    loadAdCallback(true)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(LOG_TAG, "interstitial onAdFailedToLoad: ${loadAdError.message}")
                    interstitialAd = null
                    loadAdCallback(false)
                }
            })
    }

    /** Loads a native ad; a loaded one goes to adEventListener.onAdLoaded as a NativeAd. */
    fun loadNativeAd(activity: Activity, adId: String, adEventListener: AdEventListener) {
        AdLoader.Builder(activity, adId)
            .forNativeAd { nativeAd -> adEventListener.onAdLoaded(nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(LOG_TAG, "native onAdFailedToLoad: ${loadAdError.message}")
                    adEventListener.onLoadError(loadAdError.message)
                }

                override fun onAdClicked() {
                    adEventListener.onAdClicked()
                }

                override fun onAdClosed() {
                    adEventListener.onAdClosed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Fills the big or the small native ad layout with nativeAd's texts and puts it in
     * adContainer in place of what was there.
     */
    fun populateUnifiedNativeAdView(
        activity: Activity,
        adContainer: FrameLayout,
        nativeAd: NativeAd,
        isBig: Boolean
    ) {
        val adView: NativeAdView
        if (isBig) {
            val binding = LayoutBigNativeAdMobBinding.inflate(activity.layoutInflater)
            binding.adTitle.text = nativeAd.headline
            binding.adDescription.text = nativeAd.body
            binding.adAdvertiser.text = nativeAd.advertiser
            binding.callToAction.text = nativeAd.callToAction
            adView = binding.adView
        } else {
            val binding = LayoutSmallNativeAdMobBinding.inflate(activity.layoutInflater)
            binding.adTitle.text = nativeAd.headline
            binding.adDescription.text = nativeAd.body
            binding.adAdvertiser.text = nativeAd.advertiser
            binding.callToAction.text = nativeAd.callToAction
            adView = binding.adView
        }
        adView.setNativeAd(nativeAd)
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adContainer.visibility = View.VISIBLE
    }

    /**
     * Puts a banner as wide as adContainer (or the screen, before layout) into it and loads it; a
     * loaded banner goes to adEventListener.onAdLoaded as the AdView.
     */
    fun loadAdaptiveBanner(
        activity: Activity,
        adContainer: FrameLayout,
        adId: String,
        adEventListener: AdEventListener
    ) {
        val adView = AdView(activity)
        adView.setAdUnitId(adId)
        val displayMetrics = activity.resources.displayMetrics
        var adWidthPixels = adContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = displayMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / displayMetrics.density).toInt()
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth))
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                adEventListener.onAdLoaded(adView)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(LOG_TAG, "banner onAdFailedToLoad: ${loadAdError.message}")
                adEventListener.onLoadError(loadAdError.message)
            }

            override fun onAdClicked() {
                adEventListener.onAdClicked()
            }

            override fun onAdClosed() {
                adEventListener.onAdClosed()
            }
        })
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Whether the device has an active network (see Context.isInternetAvailable). */
    fun isNetworkAvailable(context: Context): Boolean {
        return context.isInternetAvailable()
    }
}
