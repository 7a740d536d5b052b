package com.almefen.call.messenger.ads

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.Splash
import com.ralrazo.schedule.task.event.ads.GoogleMobileAdsConsentManager
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.example.mylibrary.calling.Activity.MainCallActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Class that applies App Open Ads within app.  */
class AppOpenManager(private val myApplication: Application) : Application.ActivityLifecycleCallbacks,
    LifecycleEventObserver {

    /**
     * Non-null means a loaded ad. Only dismissal clears it, so an ad that failed to show is kept.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Stops overlapping load requests. Both load callbacks reset it.
     */
    var isLoading = false

    private var currentActivity: Activity? = null
    /**
     * Set on ON_STOP when the keyguard is locked, so the next ON_START after unlocking skips
     * fetching.
     */
    private var wasScreenClosed = false
    private val keyguardManager =
        myApplication.applicationContext.getSystemService(Application.KEYGUARD_SERVICE) as KeyguardManager

    companion object {
        private const val LOG_TAG = "AppOpenManager"
        /**
         * Companion flags are shared by every instance. isShowingAd turns false again on dismissal
         * or show failure.
         */
        var isShowingAd: Boolean = false
        /**
         * Starts true, so ON_START fetches nothing while it stays true.
         */
        var isSplashScreen = true
    }


    /**
     * Tracks the foreground activity through activity callbacks and foreground or background
     * changes through the process lifecycle.
     */
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Consent manager used to check whether ads may be requested. */
    private val adsConsentManager = GoogleMobileAdsConsentManager.getInstance(myApplication)

    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback


    /**
     * Check if ad exists and can be shown.
     */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null

    }

    /**
     * Request an ad, or show the loaded one if the current screen allows it.
     */
    private fun fetchAd(appOpenId: String) {

        // Nothing happens unless all four hold. A load in flight or an ad on screen makes this a
        // no-op.
        if (myApplication.isInternetAvailable() && !isShowingAd && AppUtils.canReqAd && !isLoading) {
            // An already loaded ad is shown instead of loading another, except while on splash,
            // Splash or MainCallActivity.
            if (isAdAvailable() && !isSplashScreen && currentActivity !is MainCallActivity &&
                currentActivity !is Splash
            ) {
                showAdIfAvailable()
                return
            }

            isLoading = true
            Log.d(LOG_TAG, "onLOadStart")
            loadCallback =
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        appOpenAd = ad
                        isLoading = false
                        // Shows at once on load unless splash or the call screen is in front.
                        // Otherwise the ad stays cached in appOpenAd.
                        if (!isSplashScreen && currentActivity !is MainCallActivity && currentActivity !is Splash) {
                            showAdIfAvailable()
                        }

                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        isLoading = false
                        Log.e(LOG_TAG, "onAdFailedToLoad loadAdError: ${loadAdError.message}")
                    }
                }
            Log.e(LOG_TAG, "Req")
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                myApplication,
                appOpenId,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback,
            )
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing

        Log.d(LOG_TAG,"ADSSSS:"+isShowingAd+"::::"+ isAdAvailable())

        println("AD OPEN LOADED : ${isShowingAd}")
        println("AD OPEN LOADED : ${isAdAvailable()}")
        println("AD OPEN LOADED : ${isSplashScreen}")
            Log.e(LOG_TAG, "showAdIfAvailable isSplashScreen: $isSplashScreen")
            Log.e(LOG_TAG, "showAdIfAvailable canRequestAds: ${adsConsentManager.canRequestAds}")

        if (!isShowingAd &&
            // If the consent information state is REQUIRED, make sure it's updated before loading an ad.
            adsConsentManager.canRequestAds) {
            // On API levels above R a missing ad is not requested here; only the ON_START path
            // loads one then.
            if (!isAdAvailable()) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    Log.d(LOG_TAG, "Can not show ad.")
                    fetchAd(myApplication.getString(R.string.admob_app_open_id))
                }
                return
            }

            Log.d(LOG_TAG, "Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                          }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when an app open ad has failed to show full screen content.
                        Log.d(LOG_TAG, "Error display show ad."+adError.message)
                        isShowingAd = false
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when an app open ad has successfully shown full screen content.
                        isShowingAd = true

                    }
                }
            Log.d(LOG_TAG, currentActivity.toString())
            // The callback is attached before show so dismissal and failure events are caught.
            // With no current activity (the last one was destroyed) the ad stays loaded for the
            // next start.
            val activity = currentActivity ?: return
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd!!.show(activity)
            // Set right away rather than waiting for onAdShowedFullScreenContent, so a repeat call
            // finds isShowingAd true and does not show the same ad again.
            isShowingAd = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

        // Compares class names, so destroying any activity of the same class as the current one
        // clears the reference.
        if (currentActivity != null && currentActivity?.localClassName == activity.localClassName) {
            Log.d(LOG_TAG, "onActivityDestroyed: " + currentActivity!!.localClassName)
            currentActivity = null

        }
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPostResumed(activity: Activity) {
        Log.d(LOG_TAG, "onActivityPostResumed: $currentActivity")
        currentActivity = activity
    }

    override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityPreDestroyed(activity: Activity) {

    }


    /** LifecycleObserver method that fetches or shows the app open ad when the app moves to foreground. */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.e("AppOpenManager.kt", "onStateChanged event: $event")
        when(event){
            Lifecycle.Event.ON_START -> {
                // Fetch on return to foreground, except during splash or right after the screen
                // was unlocked.
                if (!isSplashScreen && !wasScreenClosed) {
                    fetchAd(myApplication.getString(R.string.admob_app_open_id))
                }
                // Reset on every start, so only one ON_START is skipped per lock.
                wasScreenClosed = false
            }
            Lifecycle.Event.ON_STOP -> {
                wasScreenClosed = keyguardManager.isKeyguardLocked
            }
            else -> {

            }
        }
    }


}
