/*
 * Exercises the meeting screens: MeetingActivity lists meetings from the fake device calendar,
 * AddMeetingActivity saves an event with attendees and a reminder, AddPeopleActivity keeps people
 * in the app's database, and AlertsActivity picks the reminder. Screens are chained by hand: the
 * intent one activity starts for a result is used to build the next, and that activity's result
 * code and intent are handed back with receiveResult. Each test resets app state and the fake
 * provider and shifts the default zone so the local clock reads 10:xx, restoring the zone
 * afterwards. Outcomes are checked by querying provider rows through column and by reading
 * RecyclerView holders after a fixed layout.
 */
package com.ralrazo.schedule.task.event.background

import com.ralrazo.schedule.task.event.testing.FreshAppState
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AddMeetingActivity
import com.ralrazo.schedule.task.event.activity.AddPeopleActivity
import com.ralrazo.schedule.task.event.activity.AlertsActivity
import com.ralrazo.schedule.task.event.activity.MeetingActivity
import com.ralrazo.schedule.task.event.adapter.MettingAdapter
import com.ralrazo.schedule.task.event.adapter.PeopleAdapter
import com.ralrazo.schedule.task.event.databinding.ActivityAlertsBinding
import com.ralrazo.schedule.task.event.model.AddPeopleModel
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.LetterContactTileProvider
import com.ralrazo.schedule.task.event.utils.Utility
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** Jobs 17 (meetings) and 18 (meeting people), over the fake device calendar and the app's DB. */
@RunWith(RobolectricTestRunner::class)
class MeetingTest {
    /**
     * A getter, so each access returns the current test's application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Taken when the test instance is created, before setUp moves the zone, so tearDown can put it
     * back.
     */
    private val savedZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        FreshAppState.install(app)
        FakeCalendarProvider.install()
        // Only calendar permissions are needed here; nothing in these tests posts notifications.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // The clock's zone is set so that it is 10:xx here.
        val offset = Math.floorMod(10 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
        // Offset = floorMod(10 − UTC hour + 12, 24) − 12, always in −12..11. At UTC 03:xx it is 19
        // − 12 = +7, and 03 + 7 = 10; at UTC 20:xx it is 2 − 12 = −10, and 20 − 10 = 10.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    @After
    fun tearDown() = TimeZone.setDefault(savedZone)

    /**
     * A meeting is added with one person and a 15-minute alert, shows in the list with one member,
     * and is deleted through the long-press bar.
     */
    @Test
    fun meetingIsAddedWithItsPersonAndAlertThenListedAndDeleted() {
        val meetings = openMeetings()
        // An empty calendar shows the no-data layout.
        assertEquals(View.VISIBLE, meetings.binding.rlNodata.visibility)

        meetings.binding.icAdd.performClick()
        // nextStartedActivityForResult removes the intent it returns, so each later call sees the
        // next launch.
        val addIntent = shadowOf(meetings).nextStartedActivityForResult.intent
        val add = Robolectric.buildActivity(AddMeetingActivity::class.java, addIntent).setup().get()
        add.binding.addTitle.setText("Planning")

        add.binding.addPeoples.performClick()
        val peopleIntent = shadowOf(add).nextStartedActivityForResult.intent
        val people = Robolectric.buildActivity(AddPeopleActivity::class.java, peopleIntent).setup().get()
        // Adds a person through the dialog, then ticks that row so the save returns it as chosen.
        fillPersonDialog(people.binding.btnAddNew, "Ann", "ann@example.com")
        peopleRow(people, 0).cvPeople.performClick()
        people.binding.ivSave.performClick()
        // Hands AddPeopleActivity's result to AddMeetingActivity as the framework would after the
        // screen finishes.
        shadowOf(add).receiveResult(peopleIntent, shadowOf(people).resultCode, shadowOf(people).resultIntent)
        // A second visit confirmed without changes invites no one twice.
        add.binding.addPeoples.performClick()
        val againIntent = shadowOf(add).nextStartedActivityForResult.intent
        val again = Robolectric.buildActivity(AddPeopleActivity::class.java, againIntent).setup().get()
        // Confirms the list again without touching any row.
        again.binding.ivSave.performClick()
        shadowOf(add).receiveResult(againIntent, shadowOf(again).resultCode, shadowOf(again).resultIntent)

        // The lambda picks which row of AlertsActivity to tap.
        chooseAlert(add) { it.be415Min }
        assertEquals("15 minutes before", add.binding.alertEvent.text.toString())
        add.binding.tvSave.performClick()
        // A finishing screen means both checks passed and the save went through.
        assertTrue(add.isFinishing)

        val eventId = column(CalendarContract.Events.CONTENT_URI, "_id", "title = ?", "Planning").single()!!
        // In _id order the organizer's row comes first, then the chosen person's once, though
        // people were confirmed twice.
        assertEquals(listOf("me@example.com", "ann@example.com"),
            column(CalendarContract.Attendees.CONTENT_URI, "attendeeEmail", "event_id = ?", eventId))
        // The 15-minute alert is stored as the minutes value "15".
        assertEquals(listOf("15"), column(CalendarContract.Reminders.CONTENT_URI, "minutes", "event_id = ?", eventId))

        shadowOf(meetings).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        // Moves the clock one second on so delayed work on the main looper, such as the list
        // reload, runs.
        idle(1000)
        assertEquals(View.GONE, meetings.binding.rlNodata.visibility)
        val row = meetingRow(meetings, 0)
        assertEquals("Planning", row.tvName.text.toString())
        // One member counts only the chosen person, not the organizer's own attendee row.
        assertEquals("1 Member", row.tvMember.text.toString())

        // A long press selects the row and brings up the bottom bar with edit and delete.
        row.frameLayout.performLongClick()
        idle(0)
        assertEquals(View.VISIBLE, meetings.binding.rlBottam.visibility)
        meetings.binding.llDelete.performClick()
        // Confirms in the dialog that the delete button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionDelete).performClick()
        idle(0)
        // Without a selection column returns every event row, so empty means the meeting was
        // removed from the calendar.
        assertTrue(column(CalendarContract.Events.CONTENT_URI, "_id").isEmpty())
        assertEquals(0, meetings.binding.rvMetting.adapter!!.itemCount)

        // A closed meetings screen is taken off the event bus.
        val closed = Robolectric.buildActivity(MeetingActivity::class.java).setup().pause().stop().destroy().get()
        // Taken through pause, stop and destroy; the screen must have unregistered itself from the
        // default EventBus by the end.
        assertFalse(EventBus.getDefault().isRegistered(closed))
    }

    /**
     * Editing a meeting keeps its row and start, replaces its reminder with 0 minutes for "None",
     * and leaves its attendees as they were.
     */
    @Test
    fun editedMeetingKeepsItsRowAndAlertNoneGivesZeroMinutes() {
        // Tomorrow at 09:00:00.000 in the shifted zone.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // The meeting lasts 30 × 60_000 ms, half an hour; insert returns the new event's id.
        val eventId = insert(CalendarContract.Events.CONTENT_URI, "calendar_id" to 1, "title" to "Standup",
            "dtstart" to start.timeInMillis, "dtend" to start.timeInMillis + 30 * 60_000)
        // The organizer's attendee row comes last, and the meeting already has a reminder.
        insert(CalendarContract.Attendees.CONTENT_URI, "event_id" to eventId, "attendeeName" to "Bob", "attendeeEmail" to "bob@example.com")
        insert(CalendarContract.Attendees.CONTENT_URI, "event_id" to eventId, "attendeeEmail" to "me@example.com")
        insert(CalendarContract.Reminders.CONTENT_URI, "event_id" to eventId, "minutes" to 10, "method" to 1)

        // The list reads these inserted rows, and the meeting is then opened for edit from its
        // long-press bar.
        val meetings = openMeetings()
        meetingRow(meetings, 0).frameLayout.performLongClick()
        idle(0)
        meetings.binding.llEdit.performClick()
        val edit = Robolectric.buildActivity(AddMeetingActivity::class.java, shadowOf(meetings).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Standup", edit.binding.addTitle.text.toString())
        edit.binding.addTitle.setText("Standup moved")
        chooseAlert(edit) { it.none }
        edit.binding.tvSave.performClick()

        // One title row means the edit updated the event rather than adding another.
        assertEquals(listOf("Standup moved"), column(CalendarContract.Events.CONTENT_URI, "title"))
        // No time was picked, so the start must be unchanged.
        assertEquals(start.timeInMillis.toString(), column(CalendarContract.Events.CONTENT_URI, "dtstart").single())
        // "None" is stored as 0 minutes, and the earlier 10-minute row is gone.
        assertEquals(listOf("0"), column(CalendarContract.Reminders.CONTENT_URI, "minutes", "event_id = ?", eventId.toString()))
        // Attendees keep their rows and their _id order after the edit.
        assertEquals(listOf("bob@example.com", "me@example.com"), column(CalendarContract.Attendees.CONTENT_URI, "attendeeEmail", "event_id = ?", eventId.toString()))
    }

    /**
     * Save is refused with a toast for an empty title, then for no member, leaving nothing in the
     * calendar; at 23:xx the default end an hour on falls on the next day and still passes the
     * time check.
     */
    @Test
    fun meetingSaveRefusesEmptyTitleAndNoMember() {
        val add = Robolectric.buildActivity(AddMeetingActivity::class.java, Intent(app, AddMeetingActivity::class.java)).setup().get()
        add.binding.tvSave.performClick()
        // An empty title is checked first.
        assertEquals(app.getString(R.string.plz_enter_event_name), ShadowToast.getTextOfLatestToast())

        add.binding.addTitle.setText("Review")
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.plz_add_meeting_member), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        // Refused saves write no event row.
        assertTrue(column(CalendarContract.Events.CONTENT_URI, "_id").isEmpty())

        // At 23:xx the default end, an hour on, is on the next day: the times pass.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(23 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12)))
        // At UTC 05:xx the offset above is floorMod(30, 24) − 12 = −6, giving 23:xx; a screen
        // built now defaults to a start at 23:xx and an end past midnight, and the member toast
        // below shows the time check passed.
        val late = Robolectric.buildActivity(AddMeetingActivity::class.java, Intent(app, AddMeetingActivity::class.java)).setup().get()
        late.binding.addTitle.setText("Review")
        late.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.plz_add_meeting_member), ShadowToast.getTextOfLatestToast())
    }

    // West of UTC the picked day is the one tapped; start and end are compared with their dates.
    @Test
    fun meetingTimesKeepThePickedDayAndCompareWholeDates() {
        // A fixed zone west of UTC; the date picker works in UTC midnights, which at GMT−5 fall at
        // 19:00 on the previous local day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"))
        val day = LocalDate.now().plusDays(2)
        val add = Robolectric.buildActivity(AddMeetingActivity::class.java, Intent(app, AddMeetingActivity::class.java)).setup().get()
        add.binding.addTitle.setText("Review")
        add.binding.addTimeLayout.performClick(); pickDayAndTime(add, day, 10, 0)
        // Same pattern as the screen's time labels, so the expected text is built from the picked
        // local moment.
        val shown = SimpleDateFormat("dd MMM ,yyyy hh:mm a")
        assertEquals(shown.format(Date(at(day, 10, 0))), add.binding.tvAddTime.text.toString())
        // End a day before the start but at a later clock time, 11:00 against 10:00; the save must
        // refuse it, so whole dates are compared, not clock times alone.
        add.binding.endTimeLayout.performClick(); pickDayAndTime(add, day.minusDays(1), 11, 0)
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.start_time_must_be_beforeendtime), ShadowToast.getTextOfLatestToast())
        // End a day after at 09:00: an earlier clock time but a later date, which must be
        // accepted.
        add.binding.endTimeLayout.performClick(); pickDayAndTime(add, day.plusDays(1), 9, 0)
        assertEquals(shown.format(Date(at(day.plusDays(1), 9, 0))), add.binding.tvEndTime.text.toString())
        add.binding.tvSave.performClick()
        // The member toast means the times passed and only the missing member stopped the save.
        assertEquals(app.getString(R.string.plz_add_meeting_member), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A person needs a name with no leading space and a valid email; editing keeps the same row
     * id, and a ticked row stays ticked after the list redraws.
     */
    @Test
    fun personNeedsANameAndAnEmailAndAnEditKeepsItsRow() {
        val people = Robolectric.buildActivity(AddPeopleActivity::class.java, Intent(app, AddPeopleActivity::class.java)).setup().get()
        val dao = Utility.getDatabaseHelper(app).getPeopleDao()

        fillPersonDialog(people.binding.btnAddNew, "", "ann@example.com")
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        // A leading space is refused with the same message as an empty name.
        fillPersonDialog(people.binding.btnAddNew, " Ann", "ann@example.com")
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        // An address with no dot after the at sign is refused.
        fillPersonDialog(people.binding.btnAddNew, "Ann", "ann@example")
        assertEquals(app.getString(R.string.invalid_email_address), ShadowToast.getTextOfLatestToast())
        // None of the three refused entries reached the database.
        assertEquals(0, dao.countOf())

        fillPersonDialog(people.binding.btnAddNew, "Ann", "ann@example.com")
        val id = dao.queryForAll().single().Id
        // The edit dialog opens prefilled with the stored name, and the update keeps the same Id.
        fillPersonDialog(peopleRow(people, 0).ivEdit, "Anna", "anna@example.com", expectName = "Ann")
        assertEquals(listOf(id to "Anna anna@example.com"), dao.queryForAll().map { it.Id to "${it.m_name} ${it.m_email}" })

        fillPersonDialog(people.binding.btnAddNew, "Bob", "bob@example.com")
        // Rows keep insertion order.
        assertEquals(listOf("Anna", "Bob"), (0 until 2).map { peopleRow(people, it).tvName.text.toString() })
        assertEquals(2, people.binding.rvPeoples.adapter!!.itemCount)
        // A ticked row stays ticked when the list is drawn again.
        peopleRow(people, 0).cvPeople.performClick()
        fillPersonDialog(people.binding.btnAddNew, "Cy", "cy@example.com")
        // Row 0 was ticked before another person was added; the redrawn list must still show it
        // checked.
        assertTrue(peopleRow(people, 0).cvPeople.isChecked)
    }

    /**
     * The row's tile is half the full letter-tile size but the same colour for the same name,
     * taken from the letter_tile_colors palette.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun peopleRowTileIsTheNamesColourAtHalfSize() {
        Utility.getDatabaseHelper(app).getPeopleDao().create(AddPeopleModel(0, "Ann", "ann@example.com", false))
        val people = Robolectric.buildActivity(AddPeopleActivity::class.java, Intent(app, AddPeopleActivity::class.java)).setup().get()
        val tile = (peopleRow(people, 0).icContact.drawable as BitmapDrawable).bitmap

        // Full letter-tile size in pixels; the row's tile is expected at half, with integer
        // division.
        val full = app.resources.getDimensionPixelSize(R.dimen.contact_letter_tile_size)
        val colours = app.resources.obtainTypedArray(R.array.letter_tile_colors)
        val palette = (0 until colours.length()).map { colours.getColor(it, 0) }
        val normal = LetterContactTileProvider(app).getLetterTile("Ann")
        assertEquals(full / 2, tile.width)
        assertEquals(full, normal.width)
        // The corner pixel is in the tile's background, so it shows the colour the name maps to.
        assertTrue(tile.getPixel(0, 0) in palette)
        assertEquals(normal.getPixel(0, 0), tile.getPixel(0, 0))
        // Six other names must all map into the palette, and not all to one colour.
        val others = listOf("Bob", "Carl", "Dina", "Eve", "Fred", "Gina").map { LetterContactTileProvider(app).getLetterTile(it).getPixel(0, 0) }
        assertTrue(others.all { it in palette } && others.toSet().size > 1)
    }

    private fun openMeetings(): MeetingActivity {
        val meetings = Robolectric.buildActivity(MeetingActivity::class.java, Intent(app, MeetingActivity::class.java)).setup().get()
        // One second on lets the list's load run before the caller reads it.
        idle(1000)
        return meetings
    }

    /** Opens the add/edit dialog with [opener], types the fields and taps its button. */
    private fun fillPersonDialog(opener: View, name: String, email: String, expectName: String? = null) {
        opener.performClick()
        // The latest dialog is the one the click just opened.
        val dialog = ShadowDialog.getLatestDialog()
        val nameField = dialog.findViewById<EditText>(R.id.et_pname)
        // Given only for edits, to check the dialog was prefilled with the stored name.
        if (expectName != null) assertEquals(expectName, nameField.text.toString())
        nameField.setText(name)
        dialog.findViewById<EditText>(R.id.et_pemail).setText(email)
        dialog.findViewById<TextView>(R.id.button).performClick()
        // Lets the save and the list refresh it posts run before the caller checks rows or toasts.
        idle(0)
    }

    private fun chooseAlert(add: AddMeetingActivity, row: (ActivityAlertsBinding) -> View) {
        add.binding.alertEvent.performClick()
        val intent = shadowOf(add).nextStartedActivityForResult.intent
        val alerts = Robolectric.buildActivity(AlertsActivity::class.java, intent).setup().get()
        row(alerts.binding!!).performClick()
        alerts.binding!!.ivSave.performClick()
        // RESULT_OK is passed directly, with the result intent AlertsActivity set on save.
        shadowOf(add).receiveResult(intent, Activity.RESULT_OK, shadowOf(alerts).resultIntent)
    }

    private fun meetingRow(meetings: MeetingActivity, position: Int) =
        (holder(meetings.binding.rvMetting, position) as MettingAdapter.holder).binding

    private fun peopleRow(people: AddPeopleActivity, position: Int) =
        (holder(people.binding.rvPeoples, position) as PeopleAdapter.Viewholder).binding

    /**
     * Measures and lays out the list at 1080×1920 so holders exist;
     * findViewHolderForAdapterPosition only finds rows that were laid out, and the !! fails the
     * test otherwise.
     */
    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Runs due work and moves the main looper's clock on by millis, so delayed posts within that
     * time also run.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The picked local date and time as epoch millis in the current default zone.
     */
    private fun at(date: LocalDate, hour: Int, minute: Int) = date.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** The open date picker: taps the day's cell (a month on if needed), OK; then the time picker in keyboard mode. */
    private fun pickDayAndTime(add: AddMeetingActivity, date: LocalDate, hour: Int, minute: Int) {
        // Lets the date picker dialog show before its views are looked up.
        idle(100)
        val root = add.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().dialog!!.window!!.decorView
        // Cells are matched against the date's UTC midnight in millis.
        val utc = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        run pick@{
            // Two passes: the shown month, then after one click on next, the following month; a
            // date further on ends in the AssertionError.
            repeat(2) {
                for (grid in all(root, GridView::class.java).filter { it.id == R.id.month_grid }) {
                    // Adapter position cell becomes a child index by subtracting
                    // firstVisiblePosition, since getChildAt counts only views on screen.
                    val cell = (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == utc } ?: continue
                    grid.performItemClick(grid.getChildAt(cell - grid.firstVisiblePosition), cell, grid.adapter.getItemId(cell))
                    return@pick
                }
                root.findViewById<View>(R.id.month_navigation_next).performClick()
                idle(100)
            }
            throw AssertionError("$date is not offered by the date picker")
        }
        root.findViewById<View>(R.id.confirm_button).performClick()
        idle(100)
        val time = add.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single().dialog!!.window!!.decorView
        // Switches the time picker to keyboard mode so the hour and minute text fields exist.
        time.findViewById<View>(R.id.material_timepicker_mode_button).performClick()
        idle(100)
        val input = time.findViewById<View>(R.id.material_textinput_timepicker)
        // 24-hour to 12-hour: hour 0 gives (0 + 11) % 12 + 1 = 12, hour 10 gives 10, hour 13 gives
        // 1.
        all(input.findViewById(R.id.material_hour_text_input), EditText::class.java).single().setText("${(hour + 11) % 12 + 1}")
        all(input.findViewById(R.id.material_minute_text_input), EditText::class.java).single().setText("%02d".format(minute))
        // Hours below 12 take AM, the rest PM, matching the conversion above.
        input.findViewById<View>(if (hour < 12) R.id.material_clock_period_am_button else R.id.material_clock_period_pm_button).performClick()
        time.findViewById<View>(R.id.material_timepicker_ok_button).performClick()
        idle(100)
    }

    /**
     * Depth-first, the view itself before its children, over the whole tree under v.
     */
    private fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), type) } else emptyList())

    private fun insert(uri: Uri, vararg values: Pair<String, Any>): Long {
        val cv = ContentValues()
        // Every value is stored as a string through toString.
        for ((k, v) in values) cv.put(k, v.toString())
        return app.contentResolver.insert(uri, cv)!!.lastPathSegment!!.toLong()
    }

    /**
     * Sorted by _id so lists come back in insertion order; selection arguments are passed only
     * when a selection is given.
     */
    private fun column(uri: Uri, name: String, selection: String? = null, vararg args: String): List<String?> =
        app.contentResolver.query(uri, arrayOf(name), selection, if (selection == null) null else arrayOf(*args), "_id")!!.use { c ->
            buildList { while (c.moveToNext()) add(c.getString(0)) }
        }
}
