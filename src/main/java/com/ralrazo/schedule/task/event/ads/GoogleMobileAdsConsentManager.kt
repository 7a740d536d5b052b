/*
 * Wraps Google's User Messaging Platform consent state in one process-wide instance, built from
 * the first Context passed to getInstance. gatherConsent refreshes consent information with
 * default parameters and, only on success, loads and shows the consent form if one is required;
 * the single listener then gets the form error, the update error, or null. checkConsentInfo runs
 * the same refresh with EEA debug geography and this device's hashed id, and passes the result
 * straight to the caller's own listeners. canRequestAds and isPrivacyOptionsRequired read
 * ConsentInformation on every access, so they reflect whatever the latest update stored.
 */
package com.ralrazo.schedule.task.event.ads

import android.app.Activity
import android.content.Context
import android.provider.Settings

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * The private constructor means instances can only come from getInstance, so every caller shares
 * one ConsentInformation.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    val canRequestAds: Boolean get() = consentInformation.canRequestAds()

    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // No debug settings are set here, so the device's real geography decides whether a form is
        // required.
        val params = ConsentRequestParameters.Builder().build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // This runs only after a successful update. The form is shown only when the
                // platform reports that consent is needed, and the listener then gets that form's
                // error or null.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    onConsentGatheringCompleteListener.consentGatheringComplete(it)
                }
            },
            {
                // On the failure path no form is loaded, and the listener receives the update
                // error directly.
                onConsentGatheringCompleteListener.consentGatheringComplete(it)
            }
        )
    }

    fun checkConsentInfo(activity: Activity,
                         successListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
                         failureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
    ) {

        // The hashed android id registers this device as a test device with EEA debug geography
        val android_id: String =
            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        // md5 produces lowercase hex, which is uppercased here before it is registered as the test
        // device id.
        val deviceId: String = md5(android_id).uppercase(Locale.getDefault())

        val debugSettings: ConsentDebugSettings =
            ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(deviceId).build()
        val params: ConsentRequestParameters =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            successListener,failureListener)
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    /**
     * Digests the bytes of s in the platform default charset and writes each byte as two hex
     * digits, giving 32 characters. It returns an empty string if MD5 is unavailable.
     */
    fun md5(s: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val array = md5.digest(s.toByteArray())
            val sb = StringBuffer()
            for (i in array.indices) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, which prints as
                // "ff" instead of the sign-extended "ffffffff". A value like 0x0A prints as "a"
                // and is padded to "0a" below.
                var hex = Integer.toHexString(array[i].toInt() and 0xFF)
                while (hex.length < 2) {
                    hex = "0$hex"
                }
                sb.append(hex)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
