/*
 * Initializes process-wide services when the application starts: it stores itself for getContext,
 * starts Firebase Analytics and the app-open manager, and activates AppMetrica with a key read
 * from resources. It then registers receivers for clock, time zone and date changes and for
 * calendar provider changes, and applies the saved dark-mode preference to the app's night mode.
 * All of this runs once, in onCreate, before any activity starts.
 */
package com.ralrazo.schedule.task.event

import android.app.Application
import android.app.UiModeManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.ralrazo.schedule.task.event.receiver.CalendarEventReceiver
import com.ralrazo.schedule.task.event.receiver.TimeChangeBroadcastReceiver
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.almefen.call.messenger.ads.AppOpenManager
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first so that getContext works for code run later in this method and afterwards.
        instance = this

        FirebaseAnalytics.getInstance(this@App)
        AppOpenManager(this)


        val config = AppMetricaConfig.newConfigBuilder(resources.getString(R.string.app_metrica_id)).build()
        AppMetrica.activate(this, config)


        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED)


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            registerReceiver(TimeChangeBroadcastReceiver(), intentFilter)
        } else {
            // On newer versions the time change receiver is registered after a ten minute delay
            Handler().postDelayed({
                // The delay is 10000 * 60 = 600000 ms, and until it elapses no time, zone or date
                // changes are received.
                this@App.registerReceiver(TimeChangeBroadcastReceiver(), intentFilter)
            }, 10000 * 60)
        }

        val providerFilter = IntentFilter()
        providerFilter.addAction(Intent.ACTION_PROVIDER_CHANGED)

        // Registered through ContextCompat with an explicit exported flag so provider-change
        // broadcasts from outside the app can reach CalendarEventReceiver.
        ContextCompat.registerReceiver(this, CalendarEventReceiver(), providerFilter,  ContextCompat.RECEIVER_EXPORTED)

        // Android 12 and later use UiModeManager's per-app night mode, while older versions fall
        // back to AppCompat's default night mode.
        if (PreferenceUtil.dark_mode) {
            val uiManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                uiManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        } else {
            val uiManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                uiManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }


    companion object {
        private var instance: App? = null
        fun getContext(): App {
            // Throws NullPointerException if called before onCreate has set instance.
            return instance!!
        }
    }
}
