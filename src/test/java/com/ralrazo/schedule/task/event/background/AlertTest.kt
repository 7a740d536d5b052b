/*
 * Drives the app's alert paths under Robolectric: reminder and task alarms scheduled through
 * AlarmManager, device-calendar reminders delivered as EVENT_REMINDER broadcasts, and calendar
 * rows read into per-day chains. Each test starts from a fresh app state and the fake calendar
 * provider, with calendar and notification permissions granted and exact alarms allowed. An alarm
 * is fired by sending its stored PendingIntent, then the main looper is drained so receivers run
 * and post, and posted notifications are read back from the shadow NotificationManager. The Intent
 * saved inside each notification's content PendingIntent is then used to build the detail screen
 * and check what it shows.
 */
package com.ralrazo.schedule.task.event.background

import com.ralrazo.schedule.task.event.testing.FreshAppState
import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.text.format.DateFormat
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.activity.AddReminderActivity
import com.ralrazo.schedule.task.event.activity.EventDetailsActivity
import com.ralrazo.schedule.task.event.activity.NotificationSettingActivity
import com.ralrazo.schedule.task.event.activity.ReminderDetailsActivity
import com.ralrazo.schedule.task.event.activity.TaskDetailsActivity
import com.ralrazo.schedule.task.event.alertNotification.NotificationBroadcaster
import com.ralrazo.schedule.task.event.alertNotification.NotificationSender
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.receiver.CalendarEventReceiver
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar

/** Jobs 26 (task and reminder alarms) and 27 (device-calendar reminders), and reading calendar rows. */
@RunWith(RobolectricTestRunner::class)
class AlertTest {
    /**
     * A getter, not a stored value, so each access returns the application context of the test
     * that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Shadow of the real notification service; allNotifications lists what the app has posted and
     * not cancelled, which is why the all-day test empties it with cancelAll before its second
     * reminder.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Runs before every test, so screens and receivers built later see an empty app database and
     * the fake calendar rather than state left by an earlier test in the same JVM.
     */
    @Before
    fun setUp() {
        FreshAppState.install(app)
        FakeCalendarProvider.install()
        // The tests read and write the fake calendar and post notifications, so these three
        // permissions are granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.POST_NOTIFICATIONS)
        // Makes canScheduleExactAlarms report true for the code under test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The framework's clock (DateUtils.isToday) starts in 1970 under Robolectric; set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    /**
     * Saving a reminder must store one row and one alarm at its start; firing the alarm posts the
     * title with a "Today at" text, and the tap opens ReminderDetailsActivity with today's date.
     */
    @Test
    fun reminderAlarmPostsTheStoredReminderAndItsTapOpensTheDetails() {
        // The reminder is set for the current minute; keep the save clear of the minute's end.
        LocalTime.now().second.let { if (it >= 55) Thread.sleep((61L - it) * 1000) }
        // With the wait above, a clock at 12:34:57 sleeps (61 − 57) = 4 s and saves at 12:35:01,
        // so the time the screen shows and the stored start fall in the same minute.
        val add = Robolectric.buildActivity(AddReminderActivity::class.java, Intent(app, AddReminderActivity::class.java)).setup().get()
        add.binding.addTitle.setText("Call mum")
        add.binding.tvSave.performClick()

        // single() fails on zero or several rows, so the check also catches a save that writes
        // twice.
        val stored = Utility.getDatabaseHelper(app).getUserDao().queryForAll().single()
        // Robolectric keeps alarms per context's AlarmManager: the one the screen scheduled with.
        val alarm = alarmsOf(add).peekNextScheduledAlarm()!!
        // A reminder's alarm is expected at the stored start itself, with no earlier offset.
        assertEquals(stored.eventStartTime, alarm.triggerAtMs)
        // Sending the PendingIntent stands in for the alarm going off; the broadcast is only
        // queued, so idle() must run before any notification exists.
        alarm.operation!!.send()
        idle()

        val shown = notifications.allNotifications.single()
        assertEquals("Call mum", shown.extras.getString(Notification.EXTRA_TITLE))
        // The expected text reuses the label the screen showed, so the check holds whatever clock
        // format the device uses.
        assertEquals("Today at ${add.binding.tvAddTime.text}", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped in the notification's PendingIntent, that is, what a
        // tap would launch.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ReminderDetailsActivity::class.java.name, tap.component!!.className)
        // event_time carries the date in LocalDate.toString form, year-month-day, not a clock
        // time.
        assertEquals(LocalDate.now().toString(), tap.getStringExtra("event_time"))
        val details = Robolectric.buildActivity(ReminderDetailsActivity::class.java, tap).setup().get()
        assertEquals("Call mum", details.binding.addTitle.text.toString())
    }

    /**
     * A task with a "1 hour before" alert is scheduled an hour early; while the task switch is off
     * its alarm posts nothing, and once back on the notification names the day and time and opens
     * the task.
     */
    @Test
    fun taskAlarmComesItsAlertEarlyAndTheTaskSwitchSilencesIt() {
        // day is tomorrow at midnight and start tomorrow at 10:00; both go into the task.
        val day = tomorrowAt(0)
        val start = tomorrowAt(10)
        // The last argument, "11", is the same type string the direct broadcasts below send as
        // event_type.
        val task = EventInfo("Pay rent", LocalDate.now().toString(), 0, "", "1 hour before", "", start, 0, day, 0, false, "11")
        Utility.getDatabaseHelper(app).getUserDao().create(task)
        // Scheduled with the application context, so the alarm is found in the app's own
        // AlarmManager below.
        NotificationSender.getInstance().addNotification(app, task)
        val alarm = alarmsOf(app).peekNextScheduledAlarm()!!
        // 3_600_000 ms is one hour: "1 hour before" a 10:00 start gives a 09:00 trigger.
        assertEquals(start - 3_600_000L, alarm.triggerAtMs)

        // The task switch is clicked twice in this test: the first click is expected to turn task
        // alerts off, the second back on.
        val settings = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
        settings.binding.switchTask.performClick()
        // The same PendingIntent can be sent again; fired while the switch is off it must post
        // nothing.
        alarm.operation!!.send()
        idle()
        assertTrue(notifications.allNotifications.isEmpty())

        settings.binding.switchTask.performClick()
        alarm.operation!!.send()
        idle()
        val shown = notifications.allNotifications.single()
        // Expected text is the task's day as short weekday, day and short month, a space, then the
        // start time as Utils.getTimeString renders it.
        assertEquals("${DateFormat.format("EEE, dd MMM", day)} ${Utils.getTimeString(start, app)}",
            shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(TaskDetailsActivity::class.java.name, tap.component!!.className)
        // The tap intent opens the task that was stored, checked by its name on the details
        // screen.
        val details = Robolectric.buildActivity(TaskDetailsActivity::class.java, tap).setup().get()
        assertEquals("Pay rent", details.binding.eventName.text.toString())

        // A later task's notification leaves the earlier one opening its own task.
        val other = EventInfo("Buy milk", LocalDate.now().toString(), 0, "", "At time of event", "", start, 0, day, 0, false, "11")
        Utility.getDatabaseHelper(app).getUserDao().create(other)
        // Broadcasting straight to NotificationBroadcaster with noty_id and event_type posts as
        // the alarm would, without going through AlarmManager.
        app.sendBroadcast(Intent(app, NotificationBroadcaster::class.java).putExtra("noty_id", other.eventId.toString()).putExtra("event_type", "11"))
        idle()
        // Two notifications means the second did not replace the first.
        assertEquals(2, notifications.allNotifications.size)
        // The first notification's intent is read again after the second post and must still open
        // the first task.
        val again = Robolectric.buildActivity(TaskDetailsActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        assertEquals("Pay rent", again.binding.eventName.text.toString())
        // An alert without an id shows the title and text it carries.
        app.sendBroadcast(Intent(app, NotificationBroadcaster::class.java).putExtra("event_name", "Stretch").putExtra("event_time", "Now").putExtra("event_type", "11"))
        idle()
        // any, not single, because the two earlier notifications are still posted.
        assertTrue(notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Stretch" && it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "Now" })
    }

    /**
     * A device-calendar reminder posts the event's title and description, and its tap opens
     * EventDetailsActivity with the event, id and colour included.
     */
    @Test
    fun calendarReminderPostsTheEventAndItsTapOpensEventDetails() {
        val start = tomorrowAt(9)
        // Extra columns follow as name-value pairs; this one gives the description that becomes
        // the notification text.
        val id = insertEvent("Dentist", start, start + 3_600_000L, color = 0xFF3F51B5.toInt(), "description" to "Bring the card")
        // The alert is set 15 × 60_000 ms, fifteen minutes, before the start.
        remind(id, start - 15 * 60_000L)

        val shown = notifications.allNotifications.single()
        assertEquals("Dentist", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Bring the card", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(EventDetailsActivity::class.java.name, tap.component!!.className)
        // The tap carries the whole event as Gson JSON under event_details, so it is decoded back
        // into EventInfo to check its fields.
        val event = Gson().fromJson(tap.getStringExtra("event_details"), EventInfo::class.java)
        // Provider ids are parsed as Long while EventInfo.id is an Int, hence toInt.
        assertEquals(id.toInt(), event.id)
        assertEquals(0xFF3F51B5.toInt(), event.eventcolor)
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, tap).setup().get()
        assertEquals("Dentist", details.binding!!.eventName.text.toString())

        // Another event's reminder gets its own notification; the first still opens the first event.
        remind(insertEvent("Gym", start, start + 3_600_000L, color = 0), start - 10 * 60_000L)
        // Each calendar reminder gets its own notification.
        assertEquals(2, notifications.allNotifications.size)
        // The first notification's intent, read after the second post, still decodes to the first
        // event's id.
        assertEquals(id.toInt(), Gson().fromJson(shadowOf(shown.contentIntent).savedIntent.getStringExtra("event_details"), EventInfo::class.java).id)
    }

    /**
     * An all-day event spanning three days keeps that span in the tap's event, and after one click
     * on the event switch a further reminder posts nothing.
     */
    @Test
    fun calendarReminderKeepsAnAllDaySpanAndTheEventSwitchSilencesIt() {
        val start = tomorrowAt(0)
        // 3 × 86_400_000 ms from midnight is three whole days; insertEvent stores the allDay value
        // as the string "1".
        val id = insertEvent("Trip", start, start + 3 * 86_400_000L, color = 0, "allDay" to 1)
        remind(id, start - 60_000L)
        val event = Gson().fromJson(shadowOf(notifications.allNotifications.single().contentIntent).savedIntent.getStringExtra("event_details"), EventInfo::class.java)
        assertTrue(event.isallday)
        // A span of exactly three days gives noofdayevent 3.
        assertEquals(3, event.noofdayevent)

        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // The notifications were emptied just above, so the emptiness check below sees only what
        // the second reminder posts.
        Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get().binding.switchEvent.performClick()
        // A different alarmTime gives a new alert row and a distinct broadcast URI.
        remind(id, start - 120_000L)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /**
     * Two all-day rows on one day and a timed row two days later are read back as a map keyed by
     * day, whose entry heads a chain linked by nextnode, each node keeping its own colour, flag
     * and calendar name.
     */
    @Test
    fun calendarRowsOfOneDayAreReadWithTheirOwnColourFlagAndCalendar() {
        val start = tomorrowAt(0)
        insertEvent("Holiday", start, start + 86_400_000L, color = 0xFFE91E63.toInt(), "allDay" to 1)
        // This row names its own calendar through calendar_displayName; the other row is expected
        // below to read as "Personal".
        insertEvent("Birthday", start, start + 86_400_000L, color = 0xFF4CAF50.toInt(), "allDay" to 1, "calendar_displayName" to "Work", "eventLocation" to "Home")
        // Lunch lies two days on, so it must not join tomorrow's chain.
        insertEvent("Lunch", start + 2 * 86_400_000L, start + 2 * 86_400_000L + 3_600_000L, color = 0)

        // The listener does nothing because the returned map is checked directly.
        val days = Utility.readCalendarEvent(app, object : Utility.Companion.OnDataLoadListener {
            override fun onDataLoad(itemList: List<EventInfo>) {}
            override fun onDataLoading() {}
        })!!
        // Utility.getDate turns the start millis into the key the returned map uses.
        val head = days[Utility.getDate(start)]!!
        val chained = head.nextnode!!
        // Keyed by title because the order of the two rows within the chain is not asserted.
        val byTitle = listOf(head, chained).associateBy { it.title }
        assertEquals(setOf("Holiday", "Birthday"), byTitle.keys)
        assertEquals(0xFFE91E63.toInt(), byTitle["Holiday"]!!.eventcolor)
        assertEquals(0xFF4CAF50.toInt(), byTitle["Birthday"]!!.eventcolor)
        assertTrue(head.isallday && chained.isallday)
        assertEquals("Personal", byTitle["Holiday"]!!.accountname)
        assertEquals("Work", byTitle["Birthday"]!!.accountname)
        // The chain ends after two nodes, so neither Lunch nor a repeat of either row is linked
        // in.
        assertNull(chained.nextnode)
        // localDateListHashMap is read from Utility as well and must list the same two titles for
        // that day.
        assertEquals(setOf("Holiday", "Birthday"), Utility.localDateListHashMap[Utility.getDate(start)]!!.map { it.title }.toSet())
    }

    /**
     * Tomorrow at hour:00:00.000 in the default zone; the day is added before the fields are set.
     */
    private fun tomorrowAt(hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Every extra value is put as a string through toString, after the fixed columns, so a pair
     * naming a fixed column would replace it.
     */
    private fun insertEvent(title: String, start: Long, end: Long, color: Int, vararg more: Pair<String, Any>): Long {
        val values = ContentValues().apply {
            put("calendar_id", 1); put("title", title); put("dtstart", start); put("dtend", end); put("eventColor", color)
            put("eventTimezone", java.util.TimeZone.getDefault().id)
            for ((k, v) in more) put(k, v.toString())
        }
        // The returned URI ends in the new row's id, which is parsed as the event id.
        return app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    /** The calendar's alert row, then the system's EVENT_REMINDER broadcast naming its alarm time. */
    private fun remind(eventId: Long, alarmTime: Long) {
        // The alert row ties the event to the alarm time that the broadcast below names.
        app.contentResolver.insert(CalendarContract.CalendarAlerts.CONTENT_URI, ContentValues().apply {
            put("event_id", eventId); put("alarmTime", alarmTime)
        })
        // The URI ends in the alarm time in millis, the same value written to the alert row above.
        val reminder = Intent(CalendarContract.ACTION_EVENT_REMINDER, Uri.parse("content://com.android.calendar/$alarmTime"))
        // The manifest routes it to CalendarEventReceiver; Robolectric registers manifest receivers
        // without their data filter, so it is delivered to that receiver by name.
        assertEquals(listOf(CalendarEventReceiver::class.java.name), app.packageManager.queryBroadcastReceivers(reminder, 0).map { it.activityInfo.name })
        // setClass makes the broadcast explicit, so only CalendarEventReceiver gets it.
        app.sendBroadcast(reminder.setClass(app, CalendarEventReceiver::class.java))
        // Drains the main looper so onReceive and anything it posts finish before the caller
        // checks notifications.
        idle()
    }

    /**
     * Takes a context because, as the first test notes, Robolectric keeps alarms per context's
     * AlarmManager.
     */
    private fun alarmsOf(context: Context) = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Runs everything already due on the main looper without moving the clock on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
