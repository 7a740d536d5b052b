package com.ralrazo.schedule.task.event.widget

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import calendarapi.HolidayFeedServer
import com.almefen.call.messenger.ads.AppOpenManager
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.activity.Language
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.PermissionActivity
import com.ralrazo.schedule.task.event.activity.Splash
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * Ads over the ad service's stand-in, where no ad ever loads: with consent given (AppUtils.canReqAd)
 * and a network, every screen that asks for one carries on without it.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val feed = HolidayFeedServer()

    @Before
    fun setUp() {
        FakeCalendarProvider.install()
        // What the manifest's InitializationProvider does on a device: the process lifecycle the
        // app-open ad follows.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("holiday_api_base_url", feed.start()).commit()
        AppUtils.canReqAd = true
    }

    @After
    fun tearDown() {
        feed.stop()
        AppUtils.canReqAd = false
        AppOpenManager.isSplashScreen = true
        PreferenceUtil.agreements_check = false
        PreferenceUtil.intro_check = false
        PreferenceUtil.first_lange_check = false
        PreferenceUtil.permisionCount = 0
        PreferenceUtil.languageCode = "auto"
        PreferenceUtil.languageName = "auto"
    }

    @Test
    fun withNoAdTheFirstRunScreensAndTheMonthViewCarryOn() {
        // Language asks for a native ad: none comes, its container goes away, Next still works.
        val language = Robolectric.buildActivity(Language::class.java).setup().get()
        assertEquals(View.GONE, language.binding.adContainer.visibility)
        language.binding.imgNext.performClick()

        // PermissionActivity asks for an interstitial: none comes, Allow still leads on.
        val permissions = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(language).nextStartedActivity).setup().get()
        assertTrue(permissions.intent.getBooleanExtra("isPermission", false))
        ShadowSettings.setCanDrawOverlays(true)
        permissions.bindingPermissionActivity.btnAllow.performClick()
        val asked = shadowOf(permissions).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // The month view asks for a banner: none comes and its container goes away.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(permissions).nextStartedActivity).setup()
        val main = controller.get()
        assertEquals(View.GONE, main.binding!!.adContainer.visibility)

        // Back from the background, the app-open ad is asked for: none comes, the month view stays.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppOpenManager.isShowingAd)
        assertEquals(Lifecycle.State.RESUMED, main.lifecycle.currentState)

        // An app-open ad that loads after the current screen was closed waits for the next one.
        val manager = AppOpenManager(app)
        var shownOn: Activity? = null
        val ad = object : AppOpenAd() {
            var callback: FullScreenContentCallback? = null
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
            override fun show(activity: Activity) { shownOn = activity }
        }
        controller.pause().stop().destroy()
        manager.appOpenAd = ad
        manager.showAdIfAvailable() // what the load callback does
        assertNull(shownOn)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        manager.showAdIfAvailable() // what the next start does with a loaded ad
        assertSame(next, shownOn)
        ad.callback!!.onAdDismissedFullScreenContent()
    }

    @Test
    fun splashGoesOnWithoutItsInterstitial() {
        PreferenceUtil.agreements_check = true
        PreferenceUtil.intro_check = true
        PreferenceUtil.first_lange_check = true
        PreferenceUtil.permisionCount = 2
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Splash routes on its Timer two seconds later.
        val end = System.currentTimeMillis() + 10_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }
}
