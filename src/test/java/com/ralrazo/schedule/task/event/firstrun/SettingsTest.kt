/*
 * Tests reach Settings the way a user does. startMain builds MainActivity, openDrawer taps the
 * menu and draws frames until the drawer is open, and openSettings taps the settings row and
 * builds Settings_Activity from the captured intent. Each test then clicks a row or dialog view
 * and checks PreferenceUtil values, view text, or the intent started next. setUp gives fresh
 * state, the fake calendar provider, calendar permissions and the first-run flags, so MainActivity
 * opens directly. tearDown resets AppCompat's default night mode, which the theme test changes for
 * the whole process.
 */
package com.ralrazo.schedule.task.event.firstrun

import com.ralrazo.schedule.task.event.testing.FreshAppState
import android.Manifest
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import com.fuzzproductions.ratingbar.RatingBar
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.BuildConfig
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AboutActivity
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.NotificationSettingActivity
import com.ralrazo.schedule.task.event.activity.Settings_Activity
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utils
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView.clickOn
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/**
 * Settings reached from MainActivity's drawer (time format, notification switches, theme, about,
 * ad privacy options) and the drawer's rate, share, privacy policy and Back on the month view.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var app: App

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        FreshAppState.install(app)
        FakeCalendarProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        PreferenceUtil.agreements_check = true
        PreferenceUtil.intro_check = true
        PreferenceUtil.first_lange_check = true
    }

    @After
    fun tearDown() {
        FreshAppState.clear()
        // The default night mode is static in AppCompatDelegate, so later tests in the same JVM
        // would otherwise start in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun timeFormatChosenInSettingsFormatsTimes() {
        val settings = openSettings()
        val binding = settings.binding!!
        // Fresh state shows the 12-hour format, with Sunday as the week's first day.
        assertEquals(app.getString(R.string.hours12), binding.tvHours.text)
        assertEquals(app.getString(R.string.sunday), binding.txtWeek.text)

        clickOn(binding.llTimeFormat)
        val dialog = ShadowDialog.getLatestDialog()
        // radioButton2 saves 24-hour time, 1, as soon as it is picked, before Done is pressed.
        clickOn(dialog.findViewById(R.id.radioButton2))
        assertEquals(1, PreferenceUtil.time_formate)
        // Done starts MainActivity again; from then on 14:05 formats as "14:05".
        clickOn(dialog.findViewById(R.id.bt_done))
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(Utils.getTimeString(today(14, 5), app).startsWith("14:05"))

        // Back to 12 hours: only the time format changes, not the week's first day shown above it.
        clickOn(binding.llTimeFormat)
        // radioButton1 saves 0 straight away, without Done.
        clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.radioButton1))
        assertEquals(0, PreferenceUtil.time_formate)
        assertEquals(app.getString(R.string.sunday), binding.txtWeek.text)
    }

    @Test
    fun timeStringFollowsTheTimeFormat() {
        PreferenceUtil.time_formate = 0
        // In 12-hour format, 14:05 becomes "02:05" and 00:30 becomes "12:30"; in 24-hour format
        // both keep their hours. startsWith leaves any text after the time unchecked.
        assertTrue(Utils.getTimeString(today(14, 5), app).startsWith("02:05"))
        assertTrue(Utils.getTimeString(today(0, 30), app).startsWith("12:30"))
        PreferenceUtil.time_formate = 1
        assertTrue(Utils.getTimeString(today(14, 5), app).startsWith("14:05"))
        assertTrue(Utils.getTimeString(today(0, 30), app).startsWith("00:30"))
    }

    @Test
    fun notificationSwitchesAreSavedAndShownAgain() {
        val settings = openSettings()
        clickOn(settings.binding!!.llNotification)
        // The notification row opens NotificationSettingActivity, where fresh state has all four
        // switches on.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(NotificationSettingActivity::class.java.name, intent.component!!.className)
        val switches = Robolectric.buildActivity(NotificationSettingActivity::class.java, intent).setup().get()
        val b = switches.binding
        assertTrue(b.switchEvent.isChecked && b.switchTask.isChecked && b.switchReminder.isChecked && b.switchMeeting.isChecked)

        // Each click flips one switch and saves it at once; the two switches left alone stay true.
        clickOn(b.switchEvent)
        clickOn(b.switchMeeting)
        assertFalse(PreferenceUtil.event_nofication)
        assertTrue(PreferenceUtil.task_nofication)
        assertTrue(PreferenceUtil.reminder_nofication)
        assertFalse(PreferenceUtil.meeting_nofication)

        // A new instance from the same intent reads the saved values back.
        val again = Robolectric.buildActivity(NotificationSettingActivity::class.java, intent).setup().get().binding
        assertFalse(again.switchEvent.isChecked)
        assertTrue(again.switchTask.isChecked)
        assertTrue(again.switchReminder.isChecked)
        assertFalse(again.switchMeeting.isChecked)
    }

    @Test
    fun themeSwitchIsSavedAppliedAndKeptOnTheNextStart() {
        forgetEarlierTestsActivities()
        val settings = openSettings()
        // In light mode the row offers dark mode, and a click switches to it.
        assertEquals(app.getString(R.string.dark_mode), settings.binding!!.tvMode.text)
        clickOn(settings.binding!!.llTheme)

        assertTrue(PreferenceUtil.dark_mode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Settings starts itself again, and the rebuilt screen now offers light mode.
        val restarted = shadowOf(settings).nextStartedActivity
        assertEquals(Settings_Activity::class.java.name, restarted.component!!.className)
        val dark = Robolectric.buildActivity(Settings_Activity::class.java, restarted).setup().get()
        assertEquals(app.getString(R.string.light_mode), dark.binding!!.tvMode.text)

        // The next start of the app applies the saved mode.
        app.onCreate()
        val uiMode = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).applicationNightMode)
    }

    @Test
    fun aboutShowsTheVersion() {
        val settings = openSettings()
        clickOn(settings.binding!!.llAbout)
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        // The version line is the version label, a tab, then BuildConfig.VERSION_NAME.
        assertEquals(app.getString(R.string.version) + "\t" + BuildConfig.VERSION_NAME, about.binding.tvVersion.text.toString())
    }

    @Test
    fun adPrivacyOptionsStayHiddenWhenNotRequired() {
        val settings = openSettings()
        // In fresh state the ad privacy options row stays hidden.
        assertEquals(View.GONE, settings.binding!!.llConsent.visibility)
    }

    @Test
    fun drawerRateShareAndPrivacyPolicyStartTheirIntents() {
        val main = startMain()
        val drawer = main.binding!!
        // Each row is clicked with the drawer freshly opened, and openDrawer asserts that it is
        // open.
        openDrawer(main)
        clickOn(drawer.linerRateUs)
        val rate = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=${app.packageName}", rate.dataString)

        openDrawer(main)
        clickOn(drawer.linerShare)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))

        openDrawer(main)
        clickOn(drawer.linerPrivacy)
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.dataString)
    }

    @Test
    fun backOnTheMonthViewAsksForARatingOrExits() {
        val main = startMain()
        val drawer = main.binding!!
        // From the week view, Back returns to the month view first.
        openDrawer(main)
        clickOn(drawer.linerWeek)
        // Frames let the drawer finish closing before Back is pressed.
        frames(main)
        assertFalse(drawer.drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressed()
        // Back from the week view shows the month view again and hides the fragment container,
        // with no dialog.
        assertEquals(View.VISIBLE, drawer.rlMonthView.visibility)
        assertEquals(View.GONE, drawer.frgContent.visibility)
        assertNull(ShadowDialog.getLatestDialog())

        // Offline and not rated: nothing happens.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Kept so that the same network can be restored for the online case.
        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // With no active network, Back on the month view neither shows a dialog nor finishes.
        connectivity.setActiveNetworkInfo(null)
        main.onBackPressed()
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(main.isFinishing)

        // Online: the rating dialog; four stars or more and Rate Now open the store and mark it rated.
        connectivity.setActiveNetworkInfo(network)
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Five stars is over the four-star threshold, so the button closes the dialog, marks the
        // app rated and opens the store page.
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        clickOn(dialog.findViewById<TextView>(R.id.button))
        assertFalse(dialog.isShowing)
        assertTrue(PreferenceUtil.getRate(main))
        assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)

        // Rated: the first Back only asks for a second one.
        main.onBackPressed()
        // Once rated, Back shows this toast instead of the dialog, and the activity stays open.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // Past the half-second window, a single Back again only asks for a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }

    /**
     * AppCompat keeps each activity not yet destroyed in a static set and recreates them all when
     * the night mode changes. Earlier tests in this JVM leave theirs there (a recreated Splash
     * would start screens during this test), so the set starts empty here.
     */
    private fun forgetEarlierTestsActivities() {
        // The private static field is read with a null receiver. getDeclaredField throws if
        // AppCompat has no field by that name.
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (field.get(null) as MutableCollection<*>).clear()
    }

    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 100 ms of looper time lets MainActivity's posted work run before any click.
        idle()
        return main
    }

    private fun openSettings(): Settings_Activity {
        val main = startMain()
        openDrawer(main)
        // The started intent is only captured, so Settings_Activity is built from it explicitly.
        clickOn(main.binding!!.linerSetting)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Settings_Activity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(Settings_Activity::class.java, intent).setup().get()
    }

    private fun openDrawer(main: MainActivity) {
        clickOn(main.binding!!.ibMenu)
        // The drawer opens over an animation, so frames are drawn before the assertion that it is
        // open.
        frames(main)
        assertTrue(main.binding!!.drawer.isDrawerOpen(GravityCompat.START))
    }

    /** A second of drawn frames, over which the drawer slides open or closed. */
    private fun frames(main: MainActivity) {
        // Drawing the decor view into a 1×1 bitmap drives the animation. Twenty rounds of 50 ms
        // each make one second.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            main.window.decorView.draw(frame)
        }
    }

    /**
     * The same 100 ms of main-looper time that startMain uses.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Epoch milliseconds for today at the given hour and minute in the system zone.
     */
    private fun today(hour: Int, minute: Int) =
        LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
