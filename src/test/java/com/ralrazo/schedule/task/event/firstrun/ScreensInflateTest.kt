/*
 * One test opens every screen of the app and records each that fails instead of stopping at the
 * first. It first builds MainActivity and switches its content to each drawer fragment. It then
 * builds every manifest activity that is not an alias, using the extras its callers send, and a
 * single assertion at the end reports every failure. setUp gives fresh state, the fake calendar
 * provider, calendar permissions and all three first-run flags, so screens open without sending
 * the user back to first run. One provider event and two database rows are seeded first, so the
 * detail screens have real items to show.
 */
package com.ralrazo.schedule.task.event.firstrun

import com.ralrazo.schedule.task.event.testing.FreshAppState
import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.CalendarContract
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.Splash
import com.ralrazo.schedule.task.event.fragment.DayFragment
import com.ralrazo.schedule.task.event.fragment.WeekFragment
import com.ralrazo.schedule.task.event.fragment.YearlyFragment
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.Serializable
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/**
 * Every activity of the manifest and the three fragments MainActivity's drawer hosts come up with
 * their layouts, each activity with the extras its callers send.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensInflateTest {
    private lateinit var app: App

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        FreshAppState.install(app)
        // Installed before anything touches CalendarContract, so the insert below and the screens'
        // queries go to the fake provider.
        FakeCalendarProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // With all first-run flags set, Splash and the other screens route past the first-run
        // steps.
        PreferenceUtil.agreements_check = true
        PreferenceUtil.intro_check = true
        PreferenceUtil.first_lange_check = true
    }

    @After
    fun tearDown() {
        FreshAppState.clear()
    }

    @Test
    fun everyActivityAndFragmentInflates() {
        val day = LocalDate.now()
        // 10:00 today in the system zone, in epoch milliseconds; the event ends 3,600,000 ms, one
        // hour, later.
        val start = day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The returned URI ends in the new row's id, which EventInfo.id takes as an Int.
        val eventId = app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, 1)
            put(CalendarContract.Events.TITLE, "Dentist")
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, start + 3_600_000)
            put(CalendarContract.Events.EVENT_TIMEZONE, ZoneId.systemDefault().id)
        })!!.lastPathSegment!!.toInt()
        // Mirrors the inserted row, so detail screens that look up the id find the same event
        // their JSON extra describes.
        val event = EventInfo().apply { id = eventId; title = "Dentist"; starttime = start; endtime = start + 3_600_000; type = "0" }
        // The reminder and the task are database rows with type "10" and "11", not provider
        // events.
        val reminder = dbItem("Call mum", "10", start)
        val task = dbItem("Pay rent", "11", start)

        // The extras each screen's callers send (MainActivity.onEventClick, EventDetailsActivity's
        // edit, MainActivity's search, AddEventActivity's alert row, Language's Next, the widget).
        val extras = mapOf<String, Intent.() -> Unit>(
            "EventDetailsActivity" to { putExtra("event_type", 1).putExtra("type", 1).putExtra("event_details", Gson().toJson(event)).putExtra("posotion", 0).putExtra("event_time", day as Serializable) },
            "EditEventsActivity" to { putExtra("event_details", Gson().toJson(event)).putExtra("event_time", day as Serializable) },
            "ReminderDetailsActivity" to { putExtra("event_type", 1).putExtra("event_reminder", Gson().toJson(reminder)).putExtra("posotion", 0).putExtra("event_time", day as Serializable) },
            "TaskDetailsActivity" to { putExtra("event_type", 1).putExtra("event_details", Gson().toJson(task)).putExtra("posotion", 0).putExtra("event_time", day as Serializable) },
            "AllEventActivity" to { putExtra("status", "1") },
            "AlertsActivity" to { putExtra("savePos", 0) },
            "PermissionActivity" to { putExtra("isPermission", true) },
            "YearlyActivity" to { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
        )

        // Entries with a targetActivity are aliases of another class and are skipped. The count of
        // 25 makes an added or removed activity fail here until its extras are considered.
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities!!.filter { it.targetActivity == null }.map { it.name }
        assertEquals(25, activities.size)
        val failures = mutableListOf<String>()
        // MainActivity first: the search screen lists what the month view has loaded and saved.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 100 ms of looper time lets the month view's posted loading run before the drawer is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val drawer = main.binding!!
        // Each row click should put that fragment type into frg_content with a view; a wrong type
        // or a missing view is recorded as not shown.
        for ((row, type) in listOf(drawer.linerDay to DayFragment::class.java, drawer.linerWeek to WeekFragment::class.java, drawer.linerYearly to YearlyFragment::class.java)) {
            try {
                row.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val fragment = main.supportFragmentManager.findFragmentById(R.id.frg_content)
                if (!type.isInstance(fragment) || fragment!!.view == null) failures += "${type.simpleName}: not shown"
            } catch (e: Throwable) {
                failures += "${type.simpleName}: $e"
            }
        }
        for (name in activities) {
            val intent = Intent().setClassName(app, name)
            // The map is keyed by simple class name; a screen without an entry is built with a
            // bare intent.
            extras[name.substringAfterLast('.')]?.invoke(intent)
            // Drains intents started by earlier screens, so awaitNextStart waits only for what
            // Splash starts.
            while (shadowOf(app).nextStartedActivity != null) continue
            try {
                val activity = Robolectric.buildActivity(Class.forName(name) as Class<android.app.Activity>, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                // An empty content frame means the activity set no layout.
                if (content.childCount == 0) failures += "$name: no content view"
                // Splash routes on a 2 s timer; it is let run here rather than in a later test.
                if (activity is Splash) awaitNextStart()
            } catch (e: Throwable) {
                // Throwable also catches Errors, such as failed class loading, so one crashing
                // screen does not hide the rest.
                failures += "$name: $e"
            }
        }

        // The failures are joined one per line, so a failing run names every broken screen at
        // once.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun awaitNextStart() {
        // Polls every 100 ms for up to 6 s of real time. peek leaves the intent queued, and the
        // drain before the next screen removes it.
        val deadline = System.currentTimeMillis() + 6000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) Thread.sleep(100)
    }

    private fun dbItem(title: String, type: String, start: Long): EventInfo {
        val row = EventInfo().apply {
            // Date is today's ISO form from LocalDate.toString, for example 2024-05-01 style text;
            // both times are the same instant.
            eventname = title; Date = LocalDate.now().toString(); eventStartTime = start; eventEndTime = start; this.type = type
        }
        // The copy below reads row.eventId after create, so it takes whatever id the saved row
        // holds at that point.
        Utility.getDatabaseHelper(app).getUserDao().create(row)
        // As Utility.readCalendarEvent hands a DB row to the lists.
        return EventInfo().apply {
            id = row.eventId; starttime = start; endtime = start; this.title = title; eventname = title; this.type = type
        }
    }
}
