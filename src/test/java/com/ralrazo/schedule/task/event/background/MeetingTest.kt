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
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone

/** Jobs 17 (meetings) and 18 (meeting people), over the fake device calendar and the app's DB. */
@RunWith(RobolectricTestRunner::class)
class MeetingTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val savedZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        FreshAppState.install(app)
        FakeCalendarProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // AddMeetingActivity compares the default start and end hours without their dates, so at
        // 23:xx it refuses the default times; the clock's zone is set so that it is 10:xx here.
        val offset = Math.floorMod(10 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    @After
    fun tearDown() = TimeZone.setDefault(savedZone)

    @Test
    fun meetingIsAddedWithItsPersonAndAlertThenListedAndDeleted() {
        val meetings = openMeetings()
        assertEquals(View.VISIBLE, meetings.binding.rlNodata.visibility)

        meetings.binding.icAdd.performClick()
        val addIntent = shadowOf(meetings).nextStartedActivityForResult.intent
        val add = Robolectric.buildActivity(AddMeetingActivity::class.java, addIntent).setup().get()
        add.binding.addTitle.setText("Planning")

        add.binding.addPeoples.performClick()
        val peopleIntent = shadowOf(add).nextStartedActivityForResult.intent
        val people = Robolectric.buildActivity(AddPeopleActivity::class.java, peopleIntent).setup().get()
        fillPersonDialog(people.binding.btnAddNew, "Ann", "ann@example.com")
        peopleRow(people, 0).cvPeople.performClick()
        people.binding.ivSave.performClick()
        shadowOf(add).receiveResult(peopleIntent, shadowOf(people).resultCode, shadowOf(people).resultIntent)

        chooseAlert(add) { it.be415Min }
        assertEquals("15 minutes before", add.binding.alertEvent.text.toString())
        add.binding.tvSave.performClick()
        assertTrue(add.isFinishing)

        val eventId = column(CalendarContract.Events.CONTENT_URI, "_id", "title = ?", "Planning").single()!!
        assertEquals(listOf("me@example.com", "ann@example.com"),
            column(CalendarContract.Attendees.CONTENT_URI, "attendeeEmail", "event_id = ?", eventId))
        assertEquals(listOf("15"), column(CalendarContract.Reminders.CONTENT_URI, "minutes", "event_id = ?", eventId))

        shadowOf(meetings).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        idle(1000)
        assertEquals(View.GONE, meetings.binding.rlNodata.visibility)
        val row = meetingRow(meetings, 0)
        assertEquals("Planning", row.tvName.text.toString())
        assertEquals("1 Member", row.tvMember.text.toString())

        row.frameLayout.performLongClick()
        idle(0)
        assertEquals(View.VISIBLE, meetings.binding.rlBottam.visibility)
        meetings.binding.llDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionDelete).performClick()
        idle(0)
        assertTrue(column(CalendarContract.Events.CONTENT_URI, "_id").isEmpty())
        assertEquals(0, meetings.binding.rvMetting.adapter!!.itemCount)

        // A closed meetings screen is taken off the event bus.
        val closed = Robolectric.buildActivity(MeetingActivity::class.java).setup().pause().stop().destroy().get()
        assertFalse(EventBus.getDefault().isRegistered(closed))
    }

    @Test
    fun editedMeetingKeepsItsRowAndAlertNoneGivesZeroMinutes() {
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val eventId = insert(CalendarContract.Events.CONTENT_URI, "calendar_id" to 1, "title" to "Standup",
            "dtstart" to start.timeInMillis, "dtend" to start.timeInMillis + 30 * 60_000)
        // The organizer's attendee row comes last, and the meeting already has a reminder.
        insert(CalendarContract.Attendees.CONTENT_URI, "event_id" to eventId, "attendeeName" to "Bob", "attendeeEmail" to "bob@example.com")
        insert(CalendarContract.Attendees.CONTENT_URI, "event_id" to eventId, "attendeeEmail" to "me@example.com")
        insert(CalendarContract.Reminders.CONTENT_URI, "event_id" to eventId, "minutes" to 10, "method" to 1)

        val meetings = openMeetings()
        meetingRow(meetings, 0).frameLayout.performLongClick()
        idle(0)
        meetings.binding.llEdit.performClick()
        val edit = Robolectric.buildActivity(AddMeetingActivity::class.java, shadowOf(meetings).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Standup", edit.binding.addTitle.text.toString())
        edit.binding.addTitle.setText("Standup moved")
        chooseAlert(edit) { it.none }
        edit.binding.tvSave.performClick()

        assertEquals(listOf("Standup moved"), column(CalendarContract.Events.CONTENT_URI, "title"))
        assertEquals(start.timeInMillis.toString(), column(CalendarContract.Events.CONTENT_URI, "dtstart").single())
        assertEquals(listOf("0"), column(CalendarContract.Reminders.CONTENT_URI, "minutes", "event_id = ?", eventId.toString()))
        assertEquals(listOf("bob@example.com", "me@example.com"), column(CalendarContract.Attendees.CONTENT_URI, "attendeeEmail", "event_id = ?", eventId.toString()))
    }

    @Test
    fun meetingSaveRefusesEmptyTitleAndNoMember() {
        val add = Robolectric.buildActivity(AddMeetingActivity::class.java, Intent(app, AddMeetingActivity::class.java)).setup().get()
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.plz_enter_event_name), ShadowToast.getTextOfLatestToast())

        add.binding.addTitle.setText("Review")
        add.binding.tvSave.performClick()
        assertEquals(app.getString(R.string.plz_add_meeting_member), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        assertTrue(column(CalendarContract.Events.CONTENT_URI, "_id").isEmpty())
    }

    @Test
    fun personNeedsANameAndAnEmailAndAnEditKeepsItsRow() {
        val people = Robolectric.buildActivity(AddPeopleActivity::class.java, Intent(app, AddPeopleActivity::class.java)).setup().get()
        val dao = Utility.getDatabaseHelper(app).getPeopleDao()

        fillPersonDialog(people.binding.btnAddNew, "", "ann@example.com")
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        fillPersonDialog(people.binding.btnAddNew, " Ann", "ann@example.com")
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        fillPersonDialog(people.binding.btnAddNew, "Ann", "ann@example")
        assertEquals(app.getString(R.string.invalid_email_address), ShadowToast.getTextOfLatestToast())
        assertEquals(0, dao.countOf())

        fillPersonDialog(people.binding.btnAddNew, "Ann", "ann@example.com")
        val id = dao.queryForAll().single().Id
        fillPersonDialog(peopleRow(people, 0).ivEdit, "Anna", "anna@example.com", expectName = "Ann")
        assertEquals(listOf(id to "Anna anna@example.com"), dao.queryForAll().map { it.Id to "${it.m_name} ${it.m_email}" })

        fillPersonDialog(people.binding.btnAddNew, "Bob", "bob@example.com")
        assertEquals(listOf("Anna", "Bob"), (0 until 2).map { peopleRow(people, it).tvName.text.toString() })
        assertEquals(2, people.binding.rvPeoples.adapter!!.itemCount)
        // A ticked row stays ticked when the list is drawn again.
        peopleRow(people, 0).cvPeople.performClick()
        fillPersonDialog(people.binding.btnAddNew, "Cy", "cy@example.com")
        assertTrue(peopleRow(people, 0).cvPeople.isChecked)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun peopleRowTileIsTheNamesColourAtHalfSize() {
        Utility.getDatabaseHelper(app).getPeopleDao().create(AddPeopleModel(0, "Ann", "ann@example.com", false))
        val people = Robolectric.buildActivity(AddPeopleActivity::class.java, Intent(app, AddPeopleActivity::class.java)).setup().get()
        val tile = (peopleRow(people, 0).icContact.drawable as BitmapDrawable).bitmap

        val full = app.resources.getDimensionPixelSize(R.dimen.contact_letter_tile_size)
        val colours = app.resources.obtainTypedArray(R.array.letter_tile_colors)
        val palette = (0 until colours.length()).map { colours.getColor(it, 0) }
        val normal = LetterContactTileProvider(app).getLetterTile("Ann")
        assertEquals(full / 2, tile.width)
        assertEquals(full, normal.width)
        assertTrue(tile.getPixel(0, 0) in palette)
        assertEquals(normal.getPixel(0, 0), tile.getPixel(0, 0))
        val others = listOf("Bob", "Carl", "Dina", "Eve", "Fred", "Gina").map { LetterContactTileProvider(app).getLetterTile(it).getPixel(0, 0) }
        assertTrue(others.all { it in palette } && others.toSet().size > 1)
    }

    private fun openMeetings(): MeetingActivity {
        val meetings = Robolectric.buildActivity(MeetingActivity::class.java, Intent(app, MeetingActivity::class.java)).setup().get()
        idle(1000)
        return meetings
    }

    /** Opens the add/edit dialog with [opener], types the fields and taps its button. */
    private fun fillPersonDialog(opener: View, name: String, email: String, expectName: String? = null) {
        opener.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val nameField = dialog.findViewById<EditText>(R.id.et_pname)
        if (expectName != null) assertEquals(expectName, nameField.text.toString())
        nameField.setText(name)
        dialog.findViewById<EditText>(R.id.et_pemail).setText(email)
        dialog.findViewById<TextView>(R.id.button).performClick()
        idle(0)
    }

    private fun chooseAlert(add: AddMeetingActivity, row: (ActivityAlertsBinding) -> View) {
        add.binding.alertEvent.performClick()
        val intent = shadowOf(add).nextStartedActivityForResult.intent
        val alerts = Robolectric.buildActivity(AlertsActivity::class.java, intent).setup().get()
        row(alerts.binding!!).performClick()
        alerts.binding!!.ivSave.performClick()
        shadowOf(add).receiveResult(intent, Activity.RESULT_OK, shadowOf(alerts).resultIntent)
    }

    private fun meetingRow(meetings: MeetingActivity, position: Int) =
        (holder(meetings.binding.rvMetting, position) as MettingAdapter.holder).binding

    private fun peopleRow(people: AddPeopleActivity, position: Int) =
        (holder(people.binding.rvPeoples, position) as PeopleAdapter.Viewholder).binding

    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun insert(uri: Uri, vararg values: Pair<String, Any>): Long {
        val cv = ContentValues()
        for ((k, v) in values) cv.put(k, v.toString())
        return app.contentResolver.insert(uri, cv)!!.lastPathSegment!!.toLong()
    }

    private fun column(uri: Uri, name: String, selection: String? = null, vararg args: String): List<String?> =
        app.contentResolver.query(uri, arrayOf(name), selection, if (selection == null) null else arrayOf(*args), "_id")!!.use { c ->
            buildList { while (c.moveToNext()) add(c.getString(0)) }
        }
}
