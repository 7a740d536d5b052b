/*
 * Robolectric tests that drive the event, task, reminder and alert screens through their own views
 * and check what each screen stores, schedules and shows. Events land in CalendarContract Events
 * and Reminders rows, read back with rows(), while tasks and reminders land in the app database
 * from Utility.getDatabaseHelper, with AlarmManager alarms read back with alarms(). Each screen is
 * built with Robolectric from the Intent that the previous screen started. A for-result screen's
 * result is handed back to its caller with receiveResult, which stands in for the framework. Dates
 * and times go through pickDate and pickTime, which operate the real Material pickers, and idle()
 * runs the main looper after each step so posted work has finished before anything is asserted.
 * setUp resets shared state before each test. Tests that change the default TimeZone or
 * MainActivity.selecteEvent restore them in a finally block.
 */
package com.ralrazo.schedule.task.event.items

import com.ralrazo.schedule.task.event.testing.FreshAppState
import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.android.material.timepicker.MaterialTimePicker
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AddEventActivity
import com.ralrazo.schedule.task.event.activity.AddReminderActivity
import com.ralrazo.schedule.task.event.activity.AddTaskActivity
import com.ralrazo.schedule.task.event.activity.AlertsActivity
import com.ralrazo.schedule.task.event.activity.AllEventActivity
import com.ralrazo.schedule.task.event.activity.EditEventsActivity
import com.ralrazo.schedule.task.event.activity.EventDetailsActivity
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.ReminderDetailsActivity
import com.ralrazo.schedule.task.event.activity.TaskDetailsActivity
import com.ralrazo.schedule.task.event.custom.CustomMonthView
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.TimeAgo
import com.ralrazo.schedule.task.event.utils.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Jobs 12-16: events (device calendar), tasks and reminders (app DB + alarms), their detail
 * screens, and the alert picker, driven through the screens from MainActivity's FAB and lists.
 * Date and time are entered through the real MaterialDatePicker (a day cell, OK) and
 * MaterialTimePicker (keyboard mode, hour/minute fields, AM/PM, OK).
 */
@RunWith(RobolectricTestRunner::class)
class ItemsTest {
    /**
     * The application context, used for the content resolver, string resources, permission shadows
     * and the latest popup window.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Computed when the test instance is built, in the default zone at that moment; the tests that
     * switch zones call LocalDate.now() again after switching.
     */
    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)

    @Before
    fun setUp() {
        // Installed before any screen is built, because the screens and rows() both go through the
        // CalendarContract URIs.
        FakeCalendarProvider.install()
        // Both calendar permissions are granted up front; the reminder test later denies
        // READ_CALENDAR itself to check Delete without it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Lets exact alarms be scheduled, since the task and reminder tests each expect exactly
        // one scheduled alarm with an exact trigger time.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The app keeps its DB helper in a static field across tests: start each test empty.
        FreshAppState.install(app)
    }

    // Job 12: a day tapped on the month, FAB -> AddEventActivity on that day -> calendar Events +
    // Reminders rows -> the day's list.
    @Test
    fun addEventFromTheFabIsWrittenToTheCalendarAndListedForItsDay() {
        // openMain idles the looper after setup, so MainActivity's posted loading has run before
        // the month is tapped.
        val main = openMain()
        tapDay(main, tomorrow)
        // The event button starts AddEventActivity for a result; that recorded start supplies both
        // the Intent to build the screen and the request used later by receiveResult.
        main.binding!!.actionEvent.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // Built from the started Intent so the day chosen by tapDay reaches the screen; that is
        // why the start date must read tomorrow.
        val add = Robolectric.buildActivity(AddEventActivity::class.java, started.intent).setup().get()
        val b = add.binding!!
        assertEquals(label(tomorrow), b.stratDate.text.toString())
        b.addTitle.setText("Dentist")
        b.stratTime.performClick(); pickTime(add, 10, 0)
        b.endDate.performClick(); pickDate(add, tomorrow)
        b.endTime.performClick(); pickTime(add, 11, 0)
        // The repeat popup's weekly row is expected to show up as FREQ=WEEKLY in the rrule column.
        b.repeatEventLayout.performClick(); choosePopupRow(R.id.tv_every_week)
        b.alertEventLayout.performClick()
        // Done in the custom dialog finishes AlertsActivity, so pickAlert does not press its save
        // button and only hands back the result with 25 minutes.
        pickAlert(add) {
            it.binding!!.custom.performClick()
            ShadowDialog.getLatestDialog().run { findViewById<EditText>(R.id.edt_time).setText("25"); findViewById<View>(R.id.actionDone).performClick() }
        }
        assertEquals("25 minutes before", b.alertEvent.text.toString())
        b.edtLocation.setText("Main Street 5")
        b.edtNotes.setText("Bring the card")
        b.saveEvent.performClick()

        // The _id comes first so event[0] can link the reminder row; drop(1) compares the rest,
        // including allDay "0" and calendar_id "1".
        val event = rows(CalendarContract.Events.CONTENT_URI, "_id", "title", "dtstart", "dtend", "rrule", "eventLocation", "description", "allDay", "calendar_id").single()
        assertEquals(listOf("Dentist", "${at(tomorrow, 10, 0)}", "${at(tomorrow, 11, 0)}", "FREQ=WEEKLY", "Main Street 5", "Bring the card", "0", "1"), event.drop(1))
        // Exactly one reminder row is expected, tied to the new event's _id, with 25 minutes and
        // the alert method.
        assertEquals(listOf(listOf(event[0], "25", "${CalendarContract.Reminders.METHOD_ALERT}")),
            rows(CalendarContract.Reminders.CONTENT_URI, "event_id", "minutes", "method"))
        assertEquals(app.getString(R.string.event_add_successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(add.isFinishing)

        // The add screen's result is delivered to MainActivity by hand, then the looper is idled
        // so the reload it triggers has run.
        shadowOf(main).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        idle()
        // Tapping the day again refreshes eventListView, whose row texts must now include the new
        // title.
        tapDay(main, tomorrow)
        assertTrue(texts(main.binding!!.eventListView).contains("Dentist"))
    }

    // Job 12's checks: empty title, leading space, end not after start. Nothing is written.
    @Test
    fun addEventRefusesAnEmptyTitleALeadingSpaceAndAnEndBeforeTheStart() {
        // With no chosen day the screen opens on today; this is static state that another test may
        // have set.
        MainActivity.selecteEvent.selecteDateEvent = null
        val add = Robolectric.buildActivity(AddEventActivity::class.java).setup().get()
        val b = add.binding!!
        // The start is set to 10:00 first, so the later end of 9:00 on the same day is earlier
        // than the start.
        b.stratTime.performClick(); pickTime(add, 10, 0)
        // Saving with no title at all must give the empty-name toast before any other check.
        b.saveEvent.performClick()
        assertEquals(app.getString(R.string.plz_enter_event_name), ShadowToast.getTextOfLatestToast())
        b.addTitle.setText(" Dentist")
        b.saveEvent.performClick()
        assertEquals(app.getString(R.string.first_space_validatinon), ShadowToast.getTextOfLatestToast())
        b.addTitle.setText("Dentist")
        // On the start's day (today): at 23:xx the default end is on the next day.
        b.endDate.performClick(); pickDate(add, today)
        b.endTime.performClick(); pickTime(add, 9, 0)
        b.saveEvent.performClick()
        // Each refusal leaves the calendar untouched and the screen open.
        assertEquals(app.getString(R.string.start_time_must_be_beforeendtime), ShadowToast.getTextOfLatestToast())
        assertTrue(rows(CalendarContract.Events.CONTENT_URI, "_id").isEmpty())
        assertFalse(add.isFinishing)
    }

    // Job 12 at 23:xx (the zone is set so): a day chosen on the month keeps its date; start and
    // end are compared with their dates, so an end on an earlier day is refused and an end on the
    // next day at an earlier hour is saved.
    @Test
    fun addEventAtElevenPmKeepsTheChosenDayAndComparesWholeDates() {
        val zone = TimeZone.getDefault()
        // Picks a whole-hour offset in -12..+11 that makes local time 23:xx. If UTC is 05:xx:
        // floorMod(23-5+12, 24) = 6, minus 12 gives -6, so local time is 23:xx on the previous
        // day. If UTC is 20:xx: 15 - 12 = 3, and 20 + 3 = 23.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(23 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12)))
        try {
            // Read after the zone switch, so the day is counted in the new zone.
            val day = LocalDate.now().plusDays(2)
            MainActivity.selecteEvent.selecteDateEvent = day
            val add = Robolectric.buildActivity(AddEventActivity::class.java).setup().get()
            val b = add.binding!!
            // At 23:xx the default end falls on the next day, so the end label must be day+1 while
            // the start keeps the chosen day.
            assertEquals(listOf(label(day), label(day.plusDays(1))), listOf(b.stratDate.text.toString(), b.endDate.text.toString()))
            b.addTitle.setText("Night train")
            b.stratTime.performClick(); pickTime(add, 10, 0)
            // The end is 11:00 on the day before the start. By clock time alone it would pass
            // 10:00, but it must be refused because whole dates are compared.
            b.endDate.performClick(); pickDate(add, day.minusDays(1))
            b.endTime.performClick(); pickTime(add, 11, 0)
            b.saveEvent.performClick()
            assertEquals(app.getString(R.string.start_time_must_be_beforeendtime), ShadowToast.getTextOfLatestToast())
            assertTrue(rows(CalendarContract.Events.CONTENT_URI, "_id").isEmpty())
            // Here the end is the next day at 9:00, an earlier hour than the start but a later
            // instant, so the save must go through.
            b.endDate.performClick(); pickDate(add, day.plusDays(1))
            b.endTime.performClick(); pickTime(add, 9, 0)
            b.saveEvent.performClick()
            assertEquals(listOf(listOf("${at(day, 10, 0)}", "${at(day.plusDays(1), 9, 0)}")), rows(CalendarContract.Events.CONTENT_URI, "dtstart", "dtend"))
        } finally {
            // The default zone is process-wide; restoring it keeps at() and LocalDate.now()
            // correct in the other tests.
            TimeZone.setDefault(zone)
            MainActivity.selecteEvent.selecteDateEvent = null
        }
    }

    // Jobs 12-15 west of UTC: each date picker's UTC-midnight selection is taken as the picked
    // day. Job 13: moving an event's start day and time keeps its end.
    @Test
    fun datePickersWestOfUtcKeepThePickedDayAndAnEditKeepsTheEnd() {
        val zone = TimeZone.getDefault()
        // At GMT-05:00 the picker's UTC-midnight value is 19:00 of the previous local day, which
        // is where a wrong day would show up.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"))
        try {
            val day = LocalDate.now().plusDays(2)
            val event = Robolectric.buildActivity(AddEventActivity::class.java).setup().get()
            event.binding!!.stratDate.performClick(); pickDate(event, day)
            val task = Robolectric.buildActivity(AddTaskActivity::class.java).setup().get()
            task.binding.addDateLayout.performClick(); pickDate(task, day)
            val reminder = Robolectric.buildActivity(AddReminderActivity::class.java).setup().get()
            reminder.binding.stratDate.performClick(); pickDate(reminder, day)
            // The task and reminder screens label dates as dd/MM/yyyy, while the event screen uses
            // label()'s dd MMM yyyy.
            val slashed = DateFormat.format("dd/MM/yyyy", at(day, 0, 0)).toString()
            assertEquals(listOf(label(day), slashed, slashed),
                listOf(event.binding!!.stratDate, task.binding.startDate, reminder.binding.stratDate).map { it.text.toString() })

            // The event is seeded straight into calendar 1; the returned Uri's last segment is the
            // new row's id.
            val id = app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put("calendar_id", 1); put("title", "Trip"); put("dtstart", at(day, 10, 0)); put("dtend", at(day.plusDays(3), 15, 0))
            })!!.lastPathSegment!!.toInt()
            // The EditEventsActivity input is built by hand with the same id and times and passed
            // as Gson JSON under "event_details".
            val trip = EventInfo().apply { this.id = id; title = "Trip"; starttime = at(day, 10, 0); endtime = at(day.plusDays(3), 15, 0) }
            val edit = Robolectric.buildActivity(EditEventsActivity::class.java, Intent(app, EditEventsActivity::class.java).putExtra("event_details", Gson().toJson(trip))).setup().get()
            // Only the start day and time change, to day+1 at 11:00; the end at day+3 15:00 must
            // stay in the saved row.
            edit.addNewBinding.stratDate.performClick(); pickDate(edit, day.plusDays(1))
            edit.addNewBinding.stratTime.performClick(); pickTime(edit, 11, 0)
            edit.addNewBinding.saveEvent.performClick()
            assertEquals(listOf(listOf("${at(day.plusDays(1), 11, 0)}", "${at(day.plusDays(3), 15, 0)}")),
                rows(CalendarContract.Events.CONTENT_URI, "dtstart", "dtend"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    // Job 13: a device-calendar event listed today -> EventDetailsActivity -> EditEventsActivity
    // (Utility.updateCalendarEvent) -> back in the list -> details -> delete.
    @Test
    fun eventDetailsShowTheEventAndEditThenDeleteItInTheCalendar() {
        // Seeded with a daily rrule, a location, a description and the current zone id, so every
        // details field has a value to show.
        val id = app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", 1); put("title", "Team lunch"); put("dtstart", at(today, 12, 30)); put("dtend", at(today, 13, 30))
            put("rrule", "FREQ=DAILY"); put("eventLocation", "Cafe"); put("description", "Bring slides"); put("eventTimezone", ZoneId.systemDefault().id)
        })!!.lastPathSegment!!
        // One 30-minute alert reminder linked to the event, which the details and edit screens
        // must show as "30 minutes before".
        app.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            put("event_id", id); put("minutes", 30); put("method", CalendarContract.Reminders.METHOD_ALERT)
        })

        val main = openMain()
        // openFromTodaysList taps the row's details view in today's list and returns the Intent it
        // starts.
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, openFromTodaysList(main, "Team lunch")).setup().get()
        val d = details.binding!!
        assertEquals("Team lunch", d.eventName.text.toString())
        // 13:30 is shown as 01:30: both times use a 12-hour hour with no AM/PM marker.
        assertEquals("12:30 - 01:30", d.eventTime.text.toString())
        assertEquals("30 minutes before", d.tvReminder.text.toString())
        // FREQ=DAILY is shown as the every-day wording from the string resources.
        assertEquals(app.getString(R.string.title_every_day), d.tvRepeat.text.toString())
        assertEquals("Cafe", d.eventLocation.text.toString())
        assertEquals("Bring slides", d.eventNotes.text.toString())

        d.tvEdit.performClick()
        // The edit screen is built from the Intent the details screen started for a result.
        val edit = Robolectric.buildActivity(EditEventsActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent).setup().get()
        val e = edit.addNewBinding
        assertEquals("Team lunch", e.addTitle.text.toString())
        assertEquals("30 minutes before", e.alertEvent.text.toString())
        e.addTitle.setText("Team dinner")
        e.edtLocation.setText("Harbour")
        e.saveEvent.performClick()
        // The same _id comes back with only the title and location changed; the start, end and
        // rrule are kept.
        assertEquals(listOf(listOf(id, "Team dinner", "${at(today, 12, 30)}", "${at(today, 13, 30)}", "FREQ=DAILY", "Harbour")),
            rows(CalendarContract.Events.CONTENT_URI, "_id", "title", "dtstart", "dtend", "rrule", "eventLocation"))
        // The reminder keeps its 30 minutes and its link to the same event id.
        assertEquals(listOf(listOf(id, "30")), rows(CalendarContract.Reminders.CONTENT_URI, "event_id", "minutes"))

        // After saving, the edit screen starts MainActivity; startedMain checks this, and its
        // Intent opens a fresh month screen.
        val main2 = openMain(startedMain(edit))
        val again = Robolectric.buildActivity(EventDetailsActivity::class.java, openFromTodaysList(main2, "Team dinner")).setup().get()
        again.binding!!.tvDelete.performClick()
        confirmDelete()
        assertTrue(rows(CalendarContract.Events.CONTENT_URI, "_id").isEmpty())
        // The stored event list may be null, which counts as empty; either way it must no longer
        // hold the deleted id.
        assertTrue((PreferenceUtil.getEventListNew(app) ?: emptyList<EventInfo>()).none { it.id == id.toInt() })
        assertTrue(again.isFinishing)
    }

    // Job 14 with issues 6 and 4: FAB -> AddTaskActivity stores an EventInfo row (type "11")
    // through DatabaseHelper/getUserDao and an exact alarm; the task opens from the search list
    // in TaskDetailsActivity with AllEventActivity's extras and is deleted there.
    @Test
    fun addTaskStoresTheRowAndItsAlarmThenOpensFromTheListAndIsDeleted() {
        val main = openMain()
        // The task button starts AddTaskActivity for a result from MainActivity.
        main.binding!!.actionTask.performClick()
        val launch = shadowOf(main).nextStartedActivityForResult.intent
        val add = Robolectric.buildActivity(AddTaskActivity::class.java, launch).setup().get()
        // Marks MainActivity as the caller, so the screen returns a result instead of starting a
        // new month screen, as checked below.
        shadowOf(add).setCallingActivity(main.componentName)
        val b = add.binding
        b.addTitle.setText("Pay rent")
        b.addDateLayout.performClick(); pickDate(add, tomorrow)
        b.addTimeLayout.performClick(); pickTime(add, 9, 30)
        b.repeatEventLayout.performClick(); choosePopupRow(R.id.tv_every_month)
        // The one-hour row of the alert list becomes the task's alert, and the alarm time below is
        // derived from it.
        b.addnotiLayout.performClick(); pickAlert(add) { it.binding!!.be41Hour.performClick() }
        b.tvSave.performClick()

        val row = Utility.getDatabaseHelper(app).getUserDao().queryForAll().single()
        // Date holds today, the creation day, while the start is tomorrow. Type "11" marks a task,
        // and isAllDay is stored as a string compared as "false".
        assertEquals(listOf("Pay rent", "11", today.toString(), "Every Month", "1 hour before", "false"),
            listOf(row.eventname, row.type, row.Date, row.repeateEvent, row.alert, "${row.isAllDay}"))
        assertEquals(at(tomorrow, 9, 30), row.eventStartTime)
        // The start date is stored as local midnight of the picked day, separate from the start
        // time.
        assertEquals(at(tomorrow, 0, 0), row.eventStartDate)
        val alarm = alarms(add).single()
        // 9:30 with a one-hour lead gives a trigger at 8:30 on the same day.
        assertEquals(at(tomorrow, 8, 30), alarm.triggerAtTime)
        val fired = shadowOf(alarm.operation).savedIntent
        // The alarm's Intent carries the row's eventId as a string plus the name and type, which
        // the notification path reads.
        assertEquals(listOf("${row.eventId}", "Pay rent", "11"),
            listOf(fired.getStringExtra("noty_id"), fired.getStringExtra("event_name"), fired.getStringExtra("event_type")))

        // The month screen that launched the task screen gets RESULT_OK and reloads; no second one
        // is started over it.
        assertTrue(generateSequence { shadowOf(add).nextStartedActivity }.none { it.component!!.className == MainActivity::class.java.name })
        // Before the result arrives the month map has no entry for tomorrow; after receiveResult
        // and idle it must have one.
        assertFalse(tomorrow in main.newlistHashMap)
        shadowOf(main).receiveResult(launch, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        idle()
        assertTrue(tomorrow in main.newlistHashMap)
        // openFromSearch goes through AllEventActivity, so the details screen gets the extras that
        // screen puts on the Intent.
        val details = Robolectric.buildActivity(TaskDetailsActivity::class.java, openFromSearch(main, "Pay rent")).setup().get()
        // The time is shown in 12-hour form with AM/PM, unlike the event details screen.
        assertEquals(listOf("Pay rent", "09:30 AM", "1 hour before", "Every Month"),
            listOf(details.binding.eventName, details.binding.eventTime, details.binding.tvReminder, details.binding.tvRepeat).map { it.text.toString() })
        details.binding.tvDelete.performClick()
        confirmDelete()
        assertTrue(Utility.getDatabaseHelper(app).getUserDao().queryForAll().isEmpty())
        assertTrue((PreferenceUtil.getEventListNew(app) ?: emptyList<EventInfo>()).none { it.id == row.eventId })
        assertTrue(details.isFinishing)
    }

    // Job 14's checks: empty title, leading space, a time not after now (the screen opens on now).
    @Test
    fun addTaskRefusesAnEmptyTitleALeadingSpaceAndATimeInThePast() {
        // With no extras the screen opens on the current time, so once a valid title is set the
        // first save hits the past-time check.
        val add = Robolectric.buildActivity(AddTaskActivity::class.java).setup().get()
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.plz_enter_task_name), ShadowToast.getTextOfLatestToast())
        add.binding.addTitle.setText(" Pay rent")
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.first_space_validatinon), ShadowToast.getTextOfLatestToast())
        add.binding.addTitle.setText("Pay rent")
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.the_date_isin_the_past), ShadowToast.getTextOfLatestToast())
        assertTrue(Utility.getDatabaseHelper(app).getUserDao().queryForAll().isEmpty())
        // The refused save schedules no alarm on this screen's AlarmManager.
        assertTrue(alarms(add).isEmpty())
        assertFalse(add.isFinishing)
    }

    // Job 14's edit: the task's alarm fires, its notification opens TaskDetailsActivity with
    // NotificationBroadcaster's extras; Edit reopens AddTaskActivity, which updates the same row
    // and keeps its repeat and all-day settings.
    @Test
    fun taskOpensFromItsNotificationAndIsEditedInPlace() {
        val add = Robolectric.buildActivity(AddTaskActivity::class.java).setup().get()
        add.binding.addTitle.setText("Water plants")
        add.binding.addDateLayout.performClick(); pickDate(add, tomorrow)
        add.binding.addTimeLayout.performClick(); pickTime(add, 18, 0)
        add.binding.repeatEventLayout.performClick(); choosePopupRow(R.id.tv_every_week)
        // Checking all-day must still schedule the alarm at 18:00 and be kept by the edit below.
        add.binding.allDayEvent.performClick()
        add.binding.tvSave.performClick()
        val id = Utility.getDatabaseHelper(app).getUserDao().queryForAll().single().eventId
        val alarm = alarms(add).single()
        assertEquals(at(tomorrow, 18, 0), alarm.triggerAtTime)

        // fireAlarm sends the alarm's PendingIntent; idle lets the receiver post its notification.
        shadowOf(add.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        idle()
        // Exactly one notification is expected, and its content Intent must open
        // TaskDetailsActivity.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(TaskDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(TaskDetailsActivity::class.java, opened).setup().get()
        // For an all-day task the time line shows the all-day string; the untouched alert shows
        // "At time of event".
        assertEquals(listOf("Water plants", app.getString(R.string.all_day), "At time of event", "Every Week"),
            listOf(details.binding.eventName, details.binding.eventTime, details.binding.tvReminder, details.binding.tvRepeat).map { it.text.toString() })

        details.binding.tvEdit.performClick()
        // Edit starts AddTaskActivity with a plain start, not for a result; the title must switch
        // to the update wording.
        val edit = Robolectric.buildActivity(AddTaskActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.update_task), edit.binding.txtTitle.text.toString())
        assertEquals("Water plants", edit.binding.addTitle.text.toString())
        assertEquals("Every Week", edit.binding.repeatRemidnder.text.toString())
        assertTrue(edit.binding.allDayEvent.isChecked)
        edit.binding.addTitle.setText("Water the plants")
        edit.binding.tvSave.performClick()

        val row = Utility.getDatabaseHelper(app).getUserDao().queryForAll().single()
        // Same eventId, so the row was updated rather than added; the repeat, all-day flag, type
        // and start time are unchanged.
        assertEquals(listOf("$id", "Water the plants", "Every Week", "true", "11", "${at(tomorrow, 18, 0)}"),
            listOf("${row.eventId}", row.eventname, row.repeateEvent, "${row.isAllDay}", row.type, "${row.eventStartTime}"))
        // Read from the edit screen's own AlarmManager; the alarm's request code is the row's id
        // and the new name is in its Intent.
        val moved = shadowOf(alarms(edit).single().operation)
        assertEquals(listOf(id, "Water the plants"), listOf(moved.requestCode, moved.savedIntent.getStringExtra("event_name")))
        // After an update the screen starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
    }

    // Job 15: drawer -> AddReminderActivity (empty title refused) -> EventInfo row type "10" and
    // an alarm -> listed -> ReminderDetailsActivity -> edit in AddReminderActivity -> delete.
    @Test
    fun reminderIsAddedListedEditedAndDeleted() {
        val main = openMain()
        // The drawer's reminder entry starts AddReminderActivity for a result.
        main.binding!!.linerReminder.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddReminderActivity::class.java, started.intent).setup().get()
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.plz_enter_reminder_name), ShadowToast.getTextOfLatestToast())
        assertTrue(Utility.getDatabaseHelper(app).getUserDao().queryForAll().isEmpty())

        add.binding.addTitle.setText("Call mom")
        add.binding.stratDate.performClick(); pickDate(add, tomorrow)
        add.binding.addTimeLayout.performClick(); pickTime(add, 19, 15)
        add.binding.repeatEventLayout.performClick(); choosePopupRow(R.id.tv_every_day)
        add.binding.edtLocation.setText("Home")
        add.binding.tvSave.performClick()

        val row = Utility.getDatabaseHelper(app).getUserDao().queryForAll().single()
        // Type "10" marks a reminder and the daily repeat is stored as "Everyday". The untouched
        // alert is "At time of event", so the alarm fires at the start time itself.
        assertEquals(listOf("Call mom", "10", "Everyday", "Home", "At time of event", "${at(tomorrow, 19, 15)}"),
            listOf(row.eventname, row.type, row.repeateEvent, row.Reminder_location, row.alert, "${row.eventStartTime}"))
        val alarm = alarms(add).single()
        assertEquals(at(tomorrow, 19, 15), alarm.triggerAtTime)
        assertEquals("10", shadowOf(alarm.operation).savedIntent.getStringExtra("event_type"))
        // The result Intent carries the saved row as Gson JSON under "ReminderJson".
        assertEquals("Call mom", Gson().fromJson(shadowOf(add).resultIntent.getStringExtra("ReminderJson"), EventInfo::class.java).eventname)
        shadowOf(main).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        idle()

        val details = Robolectric.buildActivity(ReminderDetailsActivity::class.java, openFromSearch(main, "Call mom")).setup().get()
        assertEquals("Call mom", details.binding.addTitle.text.toString())
        // 19:15 is shown in 12-hour form, so only "7:15" is checked.
        assertTrue(details.binding.tvReminderTime.text.toString().contains("7:15"))
        // Today and Yesterday are whole dates: not the same day of another month or year.
        val shown = { d: LocalDate -> Robolectric.buildActivity(ReminderDetailsActivity::class.java, Intent(app, ReminderDetailsActivity::class.java).putExtra("event_type", 2)
            .putExtra("event_reminder", Gson().toJson(EventInfo().apply { eventname = "Call mom"; starttime = at(d, 9, 0) }))).setup().get().binding.tvReminderTime.text.toString() }
        // A year ahead shares today's day and month; a month-and-a-day back can share yesterday's
        // day of month. Neither may be worded Today or Yesterday.
        assertTrue(listOf(today.plusYears(1), today.minusDays(1).minusMonths(1)).map(shown).none { it.startsWith("Today") || it.startsWith("Yesterday") })
        details.binding.llEdit.performClick()
        // Edit starts AddReminderActivity with the reminder's data, so the title field is filled
        // with the current name.
        val edit = Robolectric.buildActivity(AddReminderActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals("Call mom", edit.binding.addTitle.text.toString())
        edit.binding.addTitle.setText("Call dad")
        edit.binding.tvSave.performClick()
        val edited = Utility.getDatabaseHelper(app).getUserDao().queryForAll().single()
        // The edit keeps the same eventId, type "10" and start time, changing only the name.
        assertEquals(listOf("${row.eventId}", "Call dad", "10", "${at(tomorrow, 19, 15)}"),
            listOf("${edited.eventId}", edited.eventname, edited.type, "${edited.eventStartTime}"))

        val main2 = openMain(startedMain(edit))
        val again = Robolectric.buildActivity(ReminderDetailsActivity::class.java, openFromSearch(main2, "Call dad")).setup().get()
        // Without READ_CALENDAR no list is stored: Delete still removes the row.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR); PreferenceUtil.setEventListNew(app, emptyList())
        again.binding.llDelete.performClick()
        confirmDelete()
        assertTrue(Utility.getDatabaseHelper(app).getUserDao().queryForAll().isEmpty())
        assertTrue((PreferenceUtil.getEventListNew(app) ?: emptyList<EventInfo>()).none { it.id == row.eventId })
        // Opened from search, the screen goes on to MainActivity.
        startedMain(again)
    }

    // Job 16: the picker opens on the caller's current row, checks the custom minutes (empty,
    // above 60) and returns position 50 + minutes, or a row's position, to the caller's label.
    @Test
    fun alertPickerReturnsARowOrCheckedCustomMinutesToTheCaller() {
        // A fresh task screen supplies the caller whose current alert the picker marks.
        val add = Robolectric.buildActivity(AddTaskActivity::class.java).setup().get()
        add.binding.addnotiLayout.performClick()
        val started = shadowOf(add).nextStartedActivityForResult
        val alerts = Robolectric.buildActivity(AlertsActivity::class.java, started.intent).setup().get()
        // A row counts as checked when its image was created from the check drawable.
        val checked = { v: ImageView -> shadowOf(v.drawable).createdFromResId == R.drawable.ic_reminder_check }
        val a = alerts.binding!!
        // For a fresh task screen only img2 shows the check, so the picker opens on the caller's
        // current row.
        assertEquals(listOf(false, true, false, false, false, false, false, false, false),
            listOf(a.img1, a.img2, a.img3, a.img4, a.img5, a.img6, a.img7, a.img8, a.img9).map(checked))

        a.custom.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val minutes = dialog.findViewById<EditText>(R.id.edt_time)
        dialog.findViewById<View>(R.id.actionDone).performClick()
        // Done with an empty field gives the enter-minutes toast and leaves the dialog open.
        assertEquals("Enter the minutes", ShadowToast.getTextOfLatestToast())
        minutes.setText("61")
        dialog.findViewById<View>(R.id.actionDone).performClick()
        // 61 is above the 0-60 range, so the dialog stays up and AlertsActivity keeps running.
        assertEquals("Please enter the 0-60 minutes", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing && !alerts.isFinishing)
        minutes.setText("45")
        dialog.findViewById<View>(R.id.actionDone).performClick()
        assertTrue(alerts.isFinishing)
        // 45 custom minutes come back as position 50 with mins 45; -1 is only a default that shows
        // a missing extra.
        assertEquals(listOf(50, 45), listOf(shadowOf(alerts).resultIntent.getIntExtra("position", -1), shadowOf(alerts).resultIntent.getIntExtra("mins", -1)))
        shadowOf(add).receiveResult(started.intent, shadowOf(alerts).resultCode, shadowOf(alerts).resultIntent)
        assertEquals("45 minutes before", add.binding.tvNotiTime.text.toString())

        add.binding.addnotiLayout.performClick()
        // A list row returns its own position, which the caller turns into "1 day before".
        pickAlert(add) { it.binding!!.be41Day.performClick() }
        assertEquals("1 day before", add.binding.tvNotiTime.text.toString())
        // Save without a tap keeps the checked row.
        add.binding.addnotiLayout.performClick()
        // An empty tap lets pickAlert press save on the row opened as checked, which must be the
        // one-day row chosen before.
        pickAlert(add) { }
        assertEquals("1 day before", add.binding.tvNotiTime.text.toString())
    }

    // Issue (c): the details and edit screens show a reminder's lead as
    // TimeAgo.getTimeAgo(now - minutes); the text must be the alert list's wording, which
    // EditEventsActivity turns back into minutes through Utility.getMinutsMethod.
    @Test
    fun timeAgoWordsAReminderLeadAsTheAlertListDoes() {
        // Puts the reminder's start that many minutes before now, so TimeAgo words the lead time.
        val lead = { minutes: Long -> TimeAgo.getTimeAgo(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes)) }
        assertEquals(listOf("5 minutes before", "10 minutes before", "15 minutes before", "30 minutes before", "1 hour before", "1 day before"),
            listOf(5L, 10L, 15L, 30L, 60L, 1440L).map(lead))
        // getMinutsMethod must turn each of the six list wordings back into its minute count.
        assertEquals(listOf("5", "10", "15", "30", "60", "1440"),
            listOf(5L, 10L, 15L, 30L, 60L, 1440L).map { Utility.getMinutsMethod(app, lead(it)) })
        // Other leads: 90 minutes stays in minutes, while 120 minutes, 2880 minutes and 10080
        // minutes become 2 hours, 2 days and 1 week.
        assertEquals(listOf("90 minutes before", "2 hours before", "2 days before", "1 week before"),
            listOf(90L, 120L, 2880L, 10080L).map(lead))
    }

    // ---- the screens' own ways in ----

    private fun openMain(intent: Intent? = null): MainActivity {
        // With no Intent the screen gets Robolectric's default launch Intent; otherwise it gets
        // the one a screen started.
        val main = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
        // Lets the month screen's posted work finish before the caller reads its views or maps.
        idle()
        return main
    }

    /**
     * Takes the next plain activity start from the given screen, requires it to be MainActivity,
     * and returns its Intent for openMain.
     */
    private fun startedMain(activity: AppCompatActivity): Intent {
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return next
    }

    /** Taps the day's cell on MainActivity's month (weeks start on Sunday by default). */
    private fun tapDay(main: MainActivity, date: LocalDate) {
        // The month grid is found by type anywhere under calendarView, and exactly one must exist.
        val month = all(main.binding!!.calendarView, CustomMonthView::class.java).single()
        // The grid's first cell is the Sunday on or before the 1st of today's month:
        // dayOfWeek.value % 7 gives Sunday 0 through Saturday 6. If the 1st is a Wednesday (3),
        // the grid starts 3 days earlier.
        val first = today.withDayOfMonth(1).let { it.minusDays((it.dayOfWeek.value % 7).toLong()) }
        // Cells are numbered row by row from that Sunday.
        val cell = ChronoUnit.DAYS.between(first, date).toInt()
        // Horizontal center of the cell's column; for cell 10 that is column 3, so x = 3.5 * width
        // / 7.
        val x = (cell % 7 + 0.5f) * month.width / 7
        // Vertical center with rows 48 dp tall; cell 10 is row 1, so y = 1.5 * 48 * density.
        val y = (cell / 7 + 0.5f) * 48 * main.resources.displayMetrics.density
        // A down and an up at the same point make one tap, then idle lets the selection and list
        // update run.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Taps the row of today's list in MainActivity; returns the details Intent it starts. */
    private fun openFromTodaysList(main: MainActivity, title: String): Intent {
        val list = main.binding!!.eventListView
        // Only attached child views are searched, and the first whose texts include the title is
        // used.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
        // The click goes to the row's task_details view, which starts the details screen.
        row.findViewById<View>(R.id.task_details).performClick()
        return shadowOf(main).nextStartedActivity
    }

    /** MainActivity's search -> AllEventActivity, types the title, taps the row. */
    private fun openFromSearch(main: MainActivity, title: String): Intent {
        // The search button starts AllEventActivity, which is built from that Intent.
        main.binding!!.ibSearch.performClick()
        val search = Robolectric.buildActivity(AllEventActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        search.binding!!.searchableText.setText(title)
        // Idling lets the filter run and the list lay out its matching rows before they are read.
        idle()
        val list = search.binding!!.recyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
        // The row's lout_main view is the one that opens the item's details screen.
        row.findViewById<View>(R.id.lout_main).performClick()
        return shadowOf(search).nextStartedActivity
    }

    private fun pickAlert(caller: AppCompatActivity, tap: (AlertsActivity) -> Unit) {
        // Takes the for-result start that the caller just made and requires it to be
        // AlertsActivity.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(AlertsActivity::class.java.name, started.intent.component!!.className)
        val alerts = Robolectric.buildActivity(AlertsActivity::class.java, started.intent).setup().get()
        tap(alerts)
        // If the tap already finished the picker, as custom minutes do, save is not pressed again.
        if (!alerts.isFinishing) alerts.binding!!.ivSave.performClick()
        // The picker's result goes to the caller under the original request, as the framework
        // would deliver it.
        shadowOf(caller).receiveResult(started.intent, shadowOf(alerts).resultCode, shadowOf(alerts).resultIntent)
    }

    private fun choosePopupRow(id: Int) {
        // The repeat choices are in the most recently shown popup window, found by row id.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
    }

    private fun confirmDelete() {
        // Presses delete in the latest confirmation dialog, then idles so the deletion and finish
        // have run.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionDelete).performClick()
        idle()
    }

    /** The open MaterialDatePicker: taps the day's cell (moving a month on if needed), then OK. */
    private fun pickDate(activity: AppCompatActivity, date: LocalDate) {
        // The picker is shown by the click just made; idling attaches its fragment so exactly one
        // is found.
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val root = picker.dialog!!.window!!.decorView
        // The picker's day cells hold UTC-midnight millis, so the target is matched in UTC
        // whatever the default zone is.
        val utc = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // Two passes: the shown months first, then after one move to the next month, which covers
        // a day just past the month end.
        repeat(2) {
            for (grid in all(root, GridView::class.java).filter { it.id == R.id.month_grid }) {
                val cell = (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == utc } ?: continue
                // Grid children are only the visible cells, so the child index is shifted by the
                // first visible position.
                grid.performItemClick(grid.getChildAt(cell - grid.firstVisiblePosition), cell, grid.adapter.getItemId(cell))
                root.findViewById<View>(R.id.confirm_button).performClick()
                idle()
                return
            }
            root.findViewById<View>(R.id.month_navigation_next).performClick()
            idle()
        }
        // Reached only when the day is in neither pass.
        throw AssertionError("$date is not offered by the date picker")
    }

    /** The open MaterialTimePicker in keyboard mode: hour, minute, AM/PM, then OK. */
    private fun pickTime(activity: AppCompatActivity, hour: Int, minute: Int) {
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        val root = picker.dialog!!.window!!.decorView
        // The mode button switches the picker from the clock face to keyboard input.
        root.findViewById<View>(R.id.material_timepicker_mode_button).performClick()
        idle()
        val input = root.findViewById<View>(R.id.material_textinput_timepicker)
        // Converts 24-hour to 12-hour: (hour + 11) % 12 + 1 maps 0 to 12, 9 to 9, 12 to 12, 18 to
        // 6 and 19 to 7.
        all(input.findViewById(R.id.material_hour_text_input), EditText::class.java).single().setText("${(hour + 11) % 12 + 1}")
        // Minutes are written with two digits, so 0 becomes "00".
        all(input.findViewById(R.id.material_minute_text_input), EditText::class.java).single().setText("%02d".format(minute))
        // The period button makes the 12-hour entry mean the right half of the day; 12 and later
        // are PM.
        input.findViewById<View>(if (hour < 12) R.id.material_clock_period_am_button else R.id.material_clock_period_pm_button).performClick()
        root.findViewById<View>(R.id.material_timepicker_ok_button).performClick()
        idle()
    }

    // ---- reading results ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Local midnight of the date in dd MMM yyyy, the form the event screens use for their date
     * labels.
     */
    private fun label(date: LocalDate) = DateFormat.format("dd MMM yyyy", at(date, 0, 0)).toString()

    /**
     * Epoch millis of the local time in the current default zone, so values follow any
     * TimeZone.setDefault made in a test.
     */
    private fun at(date: LocalDate, hour: Int, minute: Int) =
        date.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Alarms set through the given screen's context (each context holds its own AlarmManager). */
    private fun alarms(context: Context) = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Reads every row of the Uri with the columns in the given order as strings; null stays null
     * and use closes the cursor.
     */
    private fun rows(uri: Uri, vararg columns: String): List<List<String?>> =
        app.contentResolver.query(uri, arrayOf(*columns), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) columns.indices.map { c.getString(it) } else null }.toList()
        }

    /**
     * Depth-first search that lists the view itself first when it matches, then matching
     * descendants in child order.
     */
    private fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), type) } else emptyList())

    /**
     * The text of every TextView under v, which includes EditTexts and buttons since they extend
     * TextView.
     */
    private fun texts(v: View) = all(v, TextView::class.java).map { it.text.toString() }
}
