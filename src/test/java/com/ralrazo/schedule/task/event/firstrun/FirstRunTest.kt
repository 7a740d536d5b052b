/*
 * Robolectric tests drive the first-run screens one at a time. Each test builds an activity,
 * clicks its views, and checks the intent it starts and the PreferenceUtil flags it leaves. The
 * next screen is often built from the captured intent, so its extras carry over exactly as sent.
 * setUp installs fresh app state and clears AppUtils.canReqAd, and tearDown clears that state and
 * restores the default locale that the language tests change. splashNext starts Splash through the
 * launcher intent and polls for the first screen it starts, waiting in real time only when Splash
 * decides on its timer.
 */
package com.ralrazo.schedule.task.event.firstrun

import com.ralrazo.schedule.task.event.testing.FreshAppState
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AboutActivity
import com.ralrazo.schedule.task.event.activity.Aggrement
import com.ralrazo.schedule.task.event.activity.Language
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.PermissionActivity
import com.ralrazo.schedule.task.event.activity.SliderActivity
import com.ralrazo.schedule.task.event.activity.Splash
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.LocaleHelper
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowView.clickOn
import java.util.Locale

/**
 * First run: terms and ad consent, the intro, the language, the permissions, and Splash's routing
 * by the flags each step leaves.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private lateinit var app: App
    /**
     * Captured once per test instance so that tearDown can put back the JVM default locale, which
     * the language screens may change.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Every test starts from the state FreshAppState.install sets up, then sets only the flags
        // it needs.
        FreshAppState.install(app)
        // Cleared here so that agreeingGathersConsentAndOpensTheIntro shows Aggrement's Start
        // setting it to true, not a value left over from an earlier test.
        AppUtils.canReqAd = false
    }

    @After
    fun tearDown() {
        FreshAppState.clear()
        Locale.setDefault(locale)
    }

    @Test
    fun startStaysDisabledUntilTheTermsBoxIsTicked() {
        val terms = Robolectric.buildActivity(Aggrement::class.java).setup().get()
        val start = terms.binding!!.cardStart
        assertFalse(start.isEnabled)

        // Each click toggles the box, so a second click makes Start disabled again; none of these
        // clicks starts a screen.
        clickOn(terms.binding!!.checkbox)
        assertTrue(start.isEnabled)
        clickOn(terms.binding!!.checkbox)
        assertFalse(start.isEnabled)
        assertNull(shadowOf(terms).nextStartedActivity)
    }

    @Test
    fun agreeingGathersConsentAndOpensTheIntro() {
        val terms = Robolectric.buildActivity(Aggrement::class.java).setup().get()
        clickOn(terms.binding!!.checkbox)
        clickOn(terms.binding!!.cardStart)

        assertTrue(AppUtils.canReqAd)
        // nextStartedActivity removes the intent from the shadow's queue, so each intent can be
        // checked only once.
        assertEquals(SliderActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
        assertTrue(terms.isFinishing)
    }

    @Test
    fun introSkipOrNextOnTheLastPageOpensLanguage() {
        val next = Robolectric.buildActivity(SliderActivity::class.java).setup().get()
        // Building the intro, with no clicks yet, is expected to leave agreements_check set.
        assertTrue(PreferenceUtil.agreements_check)
        // The first two Next clicks only turn pages and start nothing; the third, on the last
        // page, opens Language with isSplash true.
        clickOn(next.findViewById(R.id.btn_slider_next))
        clickOn(next.findViewById(R.id.btn_slider_next))
        assertNull(shadowOf(next).nextStartedActivity)
        clickOn(next.findViewById(R.id.btn_slider_next))
        val language = shadowOf(next).nextStartedActivity
        assertEquals(Language::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("isSplash", false))

        // A second, fresh intro shows that Skip on the first page opens Language and finishes the
        // intro.
        val skip = Robolectric.buildActivity(SliderActivity::class.java).setup().get()
        clickOn(skip.findViewById(R.id.btn_slider_skip))
        assertEquals(Language::class.java.name, shadowOf(skip).nextStartedActivity.component!!.className)
        assertTrue(skip.isFinishing)
    }

    @Test
    fun chosenLanguageIsSavedAndAppliedToTheNextScreen() {
        val language = Robolectric.buildActivity(Language::class.java, Intent().putExtra("isSplash", true)).setup().get()
        // Opening Language with isSplash is expected to leave intro_check set.
        assertTrue(PreferenceUtil.intro_check)
        val names = app.resources.getStringArray(R.array.pref_language_names)
        // The codes and names arrays are read by the same index, so names[arabic] is the label
        // shown for "ar".
        val arabic = app.resources.getStringArray(R.array.pref_language_codes).indexOf("ar")
        shadowOf(language.binding.listView).performItemClick(arabic)
        clickOn(language.binding.imgNext)

        assertEquals("ar", PreferenceUtil.languageCode)
        assertEquals(names[arabic], PreferenceUtil.languageName)
        val next = shadowOf(language).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isPermission", false))

        // Built from the intent Language started, PermissionActivity should pick up the stored
        // "ar" in its configuration, and Arabic lays out right to left.
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, next).setup().get()
        assertEquals("ar", permission.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, permission.resources.configuration.layoutDirection)

        // Reopened from Settings, Next without a tap keeps the highlighted language.
        clickOn(Robolectric.buildActivity(Language::class.java, Intent().putExtra("isSetting", true)).setup().get().binding.imgNext)
        assertEquals("ar", PreferenceUtil.languageCode)
    }

    @Test
    @Config(qualifiers = "fr")
    fun languageFollowsTheDeviceUntilACodeIsStored() {
        // The "fr" qualifier sets the device locale, so with no stored code getLanguage falls back
        // to French.
        assertEquals("fr", LocaleHelper.getLanguage(app))
        // An empty stored code is treated like no code: the device language still applies.
        PreferenceUtil.languageCode = ""
        assertEquals("fr", LocaleHelper.getLanguage(app))
        // AboutActivity serves here as any screen whose resources follow LocaleHelper.
        val device = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("fr", device.resources.configuration.locales[0].language)

        // Once a code is stored, it wins over the device's "fr".
        PreferenceUtil.languageCode = "de"
        assertEquals("de", LocaleHelper.getLanguage(app))
        val chosen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("de", chosen.resources.configuration.locales[0].language)
    }

    @Test
    fun allowAsksThePermissionsCountsThemThenOverlayThenMain() {
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, Intent().putExtra("isPermission", true)).setup().get()
        // Allow asks for all four permissions in one request; the comparison uses a set so their
        // order does not matter.
        clickOn(permission.bindingPermissionActivity.btnAllow)

        val asked = shadowOf(permission).lastRequestedPermission
        assertEquals(
            setOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE),
            asked.requestedPermissions.toSet()
        )
        // The shadow app grants the permissions and the activity receives a result of all granted,
        // so it sees the same answer whichever way it checks.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // permisionCount goes from 0 to 1 after this first answered request.
        assertEquals(1, PreferenceUtil.permisionCount)

        // After the runtime permissions, the overlay settings screen is started for a result,
        // pointed at this package.
        val overlay = shadowOf(permission).nextStartedActivityForResult
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.intent.action)
        assertEquals(Uri.parse("package:${app.packageName}"), overlay.intent.data)
        // Even a cancelled overlay screen leads on to MainActivity and finishes
        // PermissionActivity.
        shadowOf(permission).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, shadowOf(permission).nextStartedActivity.component!!.className)
        assertTrue(permission.isFinishing)
    }

    @Test
    fun splashRoutesByTheFirstRunFlags() {
        // Each flag set in turn moves Splash one step on: only agreements set gives the intro,
        // adding intro_check gives Language, and adding first_lange_check gives permissions.
        PreferenceUtil.agreements_check = true
        assertEquals(SliderActivity::class.java.name, splashNext(wait = false))
        PreferenceUtil.intro_check = true
        assertEquals(Language::class.java.name, splashNext(wait = false))
        PreferenceUtil.first_lange_check = true
        // From here Splash decides 2 s later on a timer.
        assertEquals(PermissionActivity::class.java.name, splashNext(wait = true))
        // With the phone permission granted and overlays allowed, Splash skips permissions and
        // opens Main.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(MainActivity::class.java.name, splashNext(wait = true))
        // With the phone permission denied again, a permisionCount of 2 is still enough for Splash
        // to open Main.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        PreferenceUtil.permisionCount = 2
        assertEquals(MainActivity::class.java.name, splashNext(wait = true))
    }

    /** The screen the launcher's Splash opens next. */
    private fun splashNext(wait: Boolean): String? {
        // The launcher intent starts Splash as the home screen would; the !! expects the manifest
        // to declare a launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Splash::class.java, launch).setup().get()
        // With wait false the deadline is now, so the loop checks once. With wait true it polls
        // every 100 ms for up to 6 s, which covers the 2 s timer with room to spare.
        val deadline = System.currentTimeMillis() + if (wait) 6000 else 0
        do {
            // Sleeping in real time between idles lets a timer that runs on wall-clock time fire
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return it.component!!.className }
            Thread.sleep(100)
        } while (System.currentTimeMillis() < deadline)
        // Null means nothing was started before the deadline, and the calling assertEquals then
        // fails.
        return null
    }
}
