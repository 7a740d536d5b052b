/*
 * Drives the app's real activities and fragments under Robolectric with native graphics, so drawn
 * pixels can be read back. Calendar events go in through the content resolver into
 * FakeCalendarProvider, and tasks go in through the app's ORMLite DAO. Each test then checks
 * layout, drawn colours, the intents started and EventBus registration. setUp must run its steps
 * in order: reset the shared app state, grant calendar permissions, install the provider, point
 * the holiday feed at the local server, and only then set the preference flags. The helpers idle,
 * tap, swipe and cell supply time, touches and grid coordinates.
 */
package com.ralrazo.schedule.task.event.views

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import calendarapi.HolidayFeedServer
import com.google.gson.Gson
import com.haibin.calendarview.CalendarView
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AllEventActivity
import com.ralrazo.schedule.task.event.activity.EventDetailsActivity
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.Settings_Activity
import com.ralrazo.schedule.task.event.activity.TaskDetailsActivity
import com.ralrazo.schedule.task.event.activity.YearlyActivity
import com.ralrazo.schedule.task.event.adapter.YearViewsAdapter
import com.ralrazo.schedule.task.event.custom.CustomMonthView
import com.ralrazo.schedule.task.event.custom.CustomWeekBar
import com.ralrazo.schedule.task.event.custom.CustomWeekView
import com.ralrazo.schedule.task.event.custom.MonthView
import com.ralrazo.schedule.task.event.fragment.DayFragment
import com.ralrazo.schedule.task.event.fragment.WeekFragment
import com.ralrazo.schedule.task.event.fragment.YearlyFragment
import com.ralrazo.schedule.task.event.listener.MonthClickListener
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.testing.FreshAppState
import com.ralrazo.schedule.task.event.utils.CalendarAppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar

/**
 * The calendar views: month, week, day and year, Today, the first day of the week, and search.
 * The device calendar is FakeCalendarProvider; the holiday feed is the local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewsTest {
    /**
     * Assigned anew in each setUp, since every test gets a new App.
     */
    private lateinit var app: App
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, started in
     * setUp and stopped in tearDown.
     */
    private val holidays = HolidayFeedServer()

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Must come first, so that the preference writes below land in the store that both
        // PreferenceUtil and the app's default preferences now share.
        FreshAppState.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        FakeCalendarProvider.install()
        // The URL returned by start() is saved under "holiday_api_base_url". commit writes it
        // synchronously, so it is in place before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("holiday_api_base_url", holidays.start()).commit()
        // These go through PreferenceUtil's properties, so they come after FreshAppState.install
        // has cleared its store.
        PreferenceUtil.agreements_check = true
        PreferenceUtil.intro_check = true
        PreferenceUtil.first_lange_check = true
    }

    @After
    fun tearDown() {
        holidays.stop()
    }

    @Test
    fun monthMarksDaysWithItemsAndATapOnADayListsItsItems() {
        val today = LocalDate.now()
        // The day is tomorrow, unless today is the month's last day, in which case it is
        // yesterday. Either way it stays in the current month and differs from today; on Jan 31 it
        // is Jan 30.
        val day = if (today.dayOfMonth < today.lengthOfMonth()) today.plusDays(1) else today.minusDays(1)
        addCalendarEvent("Dentist", day, 10, 11)
        addTask("Pay rent", day)

        val main = startMain()
        val grid = find(main.binding!!.calendarView, CustomMonthView::class.java)
        // The first day from 1 to 28 (days every month has) that is neither day nor today and is
        // not a key of main.newlistHashMap. first throws NoSuchElementException if there is none.
        val empty = (1..28).map { today.withDayOfMonth(it) }.first { it != day && it != today && it !in main.newlistHashMap }
        val shot = screenshot(grid, "month")
        val mark = CalendarAppUtils.handleCalendarColor(main, false)
        // Cells are computed for a grid starting on Sunday, since no first-day preference has been
        // stored in this test.
        val (x, y) = cell(grid, day, DayOfWeek.SUNDAY)
        val (ex, ey) = cell(grid, empty, DayOfWeek.SUNDAY)
        // cell() makes rows height/6 tall, so adding height/12 moves from the cell's centre to its
        // bottom edge, and the 12 pixels step back inside it. With a height of 600, a first-row
        // centre of 50 is sampled at 50 + 50 - 12 = 88.
        assertEquals(mark, shot.getPixel(x, y + grid.height / 12 - 12))
        assertNotEquals(mark, shot.getPixel(ex, ey + grid.height / 12 - 12))

        // No banner loads: the add menu stays at the bottom of the screen.
        assertEquals(View.GONE, main.binding!!.adContainer.visibility)
        // The FAB's bottom equals its parent's height only if nothing below it took space.
        assertEquals((main.binding!!.fabEvent.parent as View).height, main.binding!!.fabEvent.bottom)

        tap(grid, x, y)
        assertEquals(day.dayOfMonth, main.binding!!.calendarView.selectedCalendar.day)
        // Sorted, because the list's order is not what this test checks.
        assertEquals(listOf("Dentist", "Pay rent"), rowTitles(main.binding!!.eventListView, R.id.itemEventText).sorted())
        assertEquals(View.VISIBLE, main.binding!!.txtViewall.visibility)

        // A day without items shows the empty view instead of the list.
        tap(grid, ex, ey)
        assertEquals(View.GONE, main.binding!!.eventListView.visibility)
        assertEquals(View.VISIBLE, main.binding!!.emptyView.visibility)
        assertEquals(View.GONE, main.binding!!.txtViewall.visibility)

        // A closed month screen is taken off the event bus.
        val closed = Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy().get()
        assertFalse(EventBus.getDefault().isRegistered(closed))
    }

    @Test
    fun arrowsAndSwipesChangeTheMonth() {
        val main = startMain()
        val b = main.binding!!
        val now = LocalDate.now()
        val next = now.plusMonths(1)
        val grid = find(b.calendarView, CustomMonthView::class.java)

        // The forward arrow moves the selection one month ahead; the back arrow returns it, so the
        // swipes below start from the current month again.
        b.forwordMonth.performClick()
        assertEquals(next.monthValue, b.calendarView.selectedCalendar.month)
        assertEquals(Utils.getFullMonth(main, next.monthValue), b.txtMonth.text.toString())
        b.backwordMonth.performClick()
        assertEquals(Utils.getFullMonth(main, now.monthValue), b.txtMonth.text.toString())

        // swipe presses at x - dx/2 and lifts at x + dx/2. With a width of 480, dx = -240 presses
        // at 360 and lifts at 120: a leftward drag to the next month.
        swipe(grid, -grid.width / 2)
        assertEquals(next.monthValue, b.calendarView.selectedCalendar.month)
        assertEquals(Utils.getFullMonth(main, next.monthValue), b.txtMonth.text.toString())
        swipe(grid, grid.width / 2)
        assertEquals(now.monthValue, b.calendarView.selectedCalendar.month)
        assertEquals(Utils.getFullMonth(main, now.monthValue), b.txtMonth.text.toString())
    }

    @Test
    fun weekViewFromTheDrawerListsTheTappedDaysItems() {
        val today = LocalDate.now()
        // The day is tomorrow, unless today is Saturday, in which case it is yesterday. This keeps
        // it in the same Sunday-first week as today.
        val day = if (today.dayOfWeek != DayOfWeek.SATURDAY) today.plusDays(1) else today.minusDays(1)
        addCalendarEvent("Dentist", day, 10, 11)
        val main = startMain()
        val week = openFromDrawer(main, main.binding!!.linerWeek) as WeekFragment

        val grid = find(week.binding.calendarView, CustomWeekView::class.java)
        // DayOfWeek values run 1 (Monday) to 7 (Sunday), so % 7 puts Sunday in column 0 and
        // Saturday in column 6. The tap lands in the middle of that column.
        val column = (day.dayOfWeek.value % 7)
        val w = grid.width / 7
        tap(grid, column * w + w / 2, grid.height / 2)
        assertEquals(listOf("Dentist"), rowTitles(week.binding.eventListView, R.id.itemEventText))
        // A tap on a row after a refresh, before the list is laid out again, opens nothing.
        week.eventAdapter!!.notifyDataSetChanged()
        week.binding.eventListView.getChildAt(0).findViewById<View>(R.id.task_details).performClick()
        assertNull(shadowOf(main).nextStartedActivity)

        // Another view in its place: the week view leaves the event bus.
        openFromDrawer(main, main.binding!!.linerDay)
        assertFalse(EventBus.getDefault().isRegistered(week))
    }

    @Test
    fun dayViewShowsTheDaysEventsAsBlocksAndATapOpensTheirDetails() {
        // The event spans hours 0 to 23, so that the tap at three quarters of the width and two
        // thirds of the height lands on its block.
        addCalendarEvent("Standup", LocalDate.now(), 0, 23)
        val main = startMain()
        val dayView = openFromDrawer(main, main.binding!!.linerDay) as DayFragment
        val weekView = dayView.binding.weekView!!
        screenshot(weekView, "day")
        val shown = weekView.firstVisibleDay
        // Calendar.MONTH counts from 0, hence the + 1 to compare with LocalDate.
        assertEquals(LocalDate.now(), LocalDate.of(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, shown.get(Calendar.DAY_OF_MONTH)))

        val t = SystemClock.uptimeMillis()
        val x = weekView.width * 3f / 4
        val y = weekView.height * 2f / 3
        weekView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        weekView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(500)
        val details = shadowOf(main).nextStartedActivity
        assertEquals(EventDetailsActivity::class.java.name, details.component!!.className)
        // The details activity gets the event as JSON under "event_details"; Gson reads it back to
        // check the title.
        assertEquals("Standup", Gson().fromJson(details.getStringExtra("event_details"), EventInfo::class.java).title)

        // Another view in its place: the day view leaves the event bus.
        openFromDrawer(main, main.binding!!.linerYearly)
        assertFalse(EventBus.getDefault().isRegistered(dayView))
    }

    /** Issue 6: the month loader of the day view gives one WeekViewEvent per calendar event. */
    @Test
    fun dayLoaderTurnsTheMonthsCalendarEventsIntoWeekViewEvents() {
        val today = LocalDate.now()
        val last = today.withDayOfMonth(today.lengthOfMonth())
        addCalendarEvent("Standup", today, 9, 10)
        addCalendarEvent("Review", today, 14, 15)
        // Trip runs past the month's end. For April, last is Apr 30, so Trip runs from Apr 30
        // 22:00 to May 2 22:00 and is expected to end at May 1 00:00.
        addCalendarEvent("Trip", last, 22, 22, last.plusDays(2))
        addCalendarEvent("Next month", today.plusMonths(1).withDayOfMonth(15), 9, 10)
        val main = startMain()
        val dayView = openFromDrawer(main, main.binding!!.linerDay) as DayFragment

        // associateBy keeps one event per name; the titles here are distinct. Next month's event
        // must not appear.
        val events = dayView.onMonthChange(today.year, today.monthValue).filterNotNull().associateBy { it.name }
        assertEquals(setOf("Standup", "Review", "Trip"), events.keys)
        val standup = events["Standup"]!!
        assertEquals(millis(today, 9), standup.startTime.timeInMillis)
        assertEquals(millis(today, 10), standup.endTime.timeInMillis)
        // addCalendarEvent sets no display name, so "Personal" comes from the events table's
        // column default in FakeCalendarProvider.
        assertEquals("Personal", standup.accountname)
        // An event running past the month ends with it.
        assertEquals(millis(last.plusDays(1), 0), events["Trip"]!!.endTime.timeInMillis)
        assertTrue(events["Trip"]!!.isAllDay)
    }

    @Test
    fun yearTilesOpenTheirMonthInTheMonthView() {
        val year = LocalDate.now().year
        val main = startMain()
        val yearly = openFromDrawer(main, main.binding!!.linerYearly) as YearlyFragment
        val page = page(yearly.binding!!.yearListView, year)
        assertEquals(12, findAll(page, MonthView::class.java).size)
        // Tile l3 is expected to report month 3 with this year.
        page.findViewById<View>(R.id.l3).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals(3, open.getIntExtra("select_month", 0))
        assertEquals(year, open.getIntExtra("select_year", 0))

        // Starting MainActivity with the tile's intent must open March of that year.
        val march = startMain(open)
        assertEquals(3, march.binding!!.calendarView.selectedCalendar.month)
        assertEquals(year, march.binding!!.calendarView.selectedCalendar.year)
        assertEquals(Utils.getFullMonth(march, 3), march.binding!!.txtMonth.text.toString())

        // The widget's year screen does the same.
        val yearlyActivity = Robolectric.buildActivity(YearlyActivity::class.java).setup().get()
        idle(100)
        page(yearlyActivity.binding.yearListView, year).findViewById<View>(R.id.l12).performClick()
        val december = shadowOf(yearlyActivity).nextStartedActivity
        assertEquals(12, december.getIntExtra("select_month", 0))
        assertEquals(year, december.getIntExtra("select_year", 0))
        // The time a tile reports lies in its month.
        var reported = 0
        yearlyActivity.yearViewsAdapter!!.setListener1(object : MonthClickListener {
            override fun onClickMonth(timeInMillis: Long, mYear: Int, mMonth: Int, pos: Int) {
                // Calendar.MONTH counts from 0, so January gives 1.
                reported = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }.get(Calendar.MONTH) + 1
            }
        })
        // The flag is static, so every YearViewsAdapter shares it; it is reset here after the
        // earlier clicks in this test.
        YearViewsAdapter.isClickMonth = false
        page(yearlyActivity.binding.yearListView, year).findViewById<View>(R.id.l1).performClick()
        assertEquals(1, reported)

        // On the first year the back arrow stays there; another view in its place leaves the event bus.
        yearly.binding!!.yearListView.scrollToPosition(0)
        idle(100)
        yearly.binding!!.backwordMonth.performClick()
        idle(100)
        // After the back arrow at position 0, the header still shows the year of position 0.
        assertEquals(yearly.yearViewsAdapter!!.getYear(0), yearly.binding!!.txtYear.text.toString())
        openFromDrawer(main, main.binding!!.linerWeek)
        assertFalse(EventBus.getDefault().isRegistered(yearly))
    }

    @Test
    fun todayReturnsTheMonthAndWeekViewsToTheCurrentDay() {
        val today = LocalDate.now()
        val main = startMain()
        val b = main.binding!!
        // Two forward presses leave the current month, so the Today click has something to undo.
        b.forwordMonth.performClick()
        b.forwordMonth.performClick()
        b.flCurrent.performClick()
        idle(50)
        assertEquals(today, selected(b.calendarView))
        assertEquals(Utils.getFullMonth(main, today.monthValue), b.txtMonth.text.toString())

        val week = openFromDrawer(main, b.linerWeek) as WeekFragment
        repeat(6) { week.binding.forwordMonth.performClick() }
        assertNotEquals(today.monthValue, week.binding.calendarView.selectedCalendar.month)
        // The Today button belongs to MainActivity's binding, yet it must also reset the week
        // fragment's calendar and month title.
        b.flCurrent.performClick()
        idle(50)
        assertEquals(today, selected(week.binding.calendarView))
        assertEquals(Utils.getFullMonth(main, today.monthValue), week.binding.txtMonth.text.toString())
    }

    @Test
    fun firstDayOfWeekFromTheDrawerOrSettingsReachesTheMonthWeekAndYearViews() {
        val days = app.resources.getStringArray(R.array.english_week_string_array)

        // The drawer's dialog: Monday.
        val main = startMain()
        main.binding!!.linerStartOfTh.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        // Item 1 is picked, and 1 is the stored value this block pairs with Monday and with
        // days[1].
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(50)
        assertEquals(1, PreferenceUtil.getWeekOfDay(app))
        // Confirming the dialog starts MainActivity again; that intent is built into a new
        // instance to see the new week start.
        val monday = startMain(shadowOf(main).nextStartedActivity)
        assertEquals(days[1], weekBarLabel(monday))
        val grid = find(monday.binding!!.calendarView, CustomMonthView::class.java)
        // width/14 and height/12 are half of one column and half of one row, so this is the centre
        // of the first cell. For 480 × 600 that is (34, 50).
        tap(grid, grid.width / 14, grid.height / 12)
        assertEquals(DayOfWeek.MONDAY, selected(monday.binding!!.calendarView).dayOfWeek)
        assertTodayColumnInYearTile(DayOfWeek.MONDAY)
        val week = openFromDrawer(monday, monday.binding!!.linerWeek) as WeekFragment
        assertEquals(days[1], (find(week.binding.calendarView, CustomWeekBar::class.java).getChildAt(0) as TextView).text.toString())

        // Settings: Saturday.
        val settings = Robolectric.buildActivity(Settings_Activity::class.java).setup().get()
        settings.findViewById<View>(R.id.ll_Week).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // radioButton1 followed by Done stores 2, which this block pairs with Saturday and with
        // days[6].
        picker.findViewById<RadioButton>(R.id.radioButton1).performClick()
        picker.findViewById<View>(R.id.bt_done).performClick()
        idle(50)
        assertEquals(2, PreferenceUtil.getWeekOfDay(app))
        val saturday = startMain(shadowOf(settings).nextStartedActivity)
        assertEquals(days[6], weekBarLabel(saturday))
        assertTodayColumnInYearTile(DayOfWeek.SATURDAY)
    }

    @Test
    fun searchFiltersByTitleAndARowOpensItsDetailsByType() {
        // Nothing stored yet (an empty calendar): the screen opens on its no-data view.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(AllEventActivity::class.java,
            Intent(app, AllEventActivity::class.java).putExtra("status", "1")).setup().get().binding!!.loutNoData.visibility)
        val today = LocalDate.now()
        addCalendarEvent("Dentist", today, 10, 11)
        addTask("Pay rent", today)
        val main = startMain()

        main.binding!!.ibSearch.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(AllEventActivity::class.java.name, open.component!!.className)
        assertEquals("1", open.getStringExtra("status"))
        val search = Robolectric.buildActivity(AllEventActivity::class.java, open).setup().get()
        val b = search.binding!!
        assertEquals(View.VISIBLE, b.searchLay.visibility)
        assertEquals(View.GONE, b.allEventLay.visibility)
        assertEquals(View.GONE, b.loutNoData.visibility)

        // "dENt" must match "Dentist", so the title filter ignores case.
        b.searchableText.setText("dENt")
        assertEquals(listOf("Dentist"), rowTitles(b.recyclerView, R.id.txt_event_name))
        // A calendar event's row opens EventDetailsActivity, while the task's row below opens
        // TaskDetailsActivity.
        b.recyclerView.getChildAt(0).findViewById<View>(R.id.lout_main).performClick()
        val event = shadowOf(search).nextStartedActivity
        assertEquals(EventDetailsActivity::class.java.name, event.component!!.className)
        assertEquals("Dentist", Gson().fromJson(event.getStringExtra("event_details"), EventInfo::class.java).title)

        b.searchableText.setText("rent")
        assertEquals(listOf("Pay rent"), rowTitles(b.recyclerView, R.id.txt_event_name))
        b.recyclerView.getChildAt(0).findViewById<View>(R.id.lout_main).performClick()
        assertEquals(TaskDetailsActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)

        b.searchableText.setText("no such title")
        assertEquals(emptyList<String>(), rowTitles(b.recyclerView, R.id.txt_event_name))
        b.searchableText.setText("")
        // With the search text empty, setData replaces the rows directly.
        search.searchAdapter!!.setData(mutableListOf(EventInfo().apply { title = "Yoga" }))
        assertEquals(listOf("Yoga"), rowTitles(b.recyclerView, R.id.txt_event_name))

        // View all: the list of every item.
        main.binding!!.txtViewall.performClick()
        val all = shadowOf(main).nextStartedActivity
        assertEquals("0", all.getStringExtra("status"))
        val list = Robolectric.buildActivity(AllEventActivity::class.java, all).setup().get()
        assertEquals(View.VISIBLE, list.binding!!.allEventLay.visibility)
        // A tall frame lets more rows be laid out. containsAll is used because the list may hold
        // other rows besides these two.
        assertTrue(rowTitles(list.binding!!.recyclerView, R.id.txt_event_name, 20000).containsAll(listOf("Dentist", "Pay rent")))
    }

    private fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        // setup() runs create, start and resume; the idle after it lets loading and the holiday
        // requests finish.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(200)
        return main
    }

    /** Runs the main looper ms ahead; the pause lets the holiday feed's requests answer first. */
    private fun idle(ms: Long) {
        // The first call runs the tasks due within ms of fake time, and the real 100 ms sleep lets
        // the server thread answer. The second call then runs whatever those answers posted to the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Local wall time in the system zone, converted to epoch milliseconds.
     */
    private fun millis(day: LocalDate, hour: Int): Long =
        day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun addCalendarEvent(title: String, day: LocalDate, fromHour: Int, toHour: Int, endDay: LocalDate = day) {
        val values = ContentValues().apply {
            // Calendar 1 is the seeded calendar. No organizer is put, so FakeCalendarProvider
            // fills it from the calendar's account.
            put(CalendarContract.Events.CALENDAR_ID, 1)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, millis(day, fromHour))
            put(CalendarContract.Events.DTEND, millis(endDay, toHour))
            put(CalendarContract.Events.EVENT_TIMEZONE, ZoneId.systemDefault().id)
        }
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }

    private fun addTask(title: String, day: LocalDate) {
        // Start and end are the same instant, 9:00 local time on the day.
        val start = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val task = EventInfo().apply {
            eventname = title
            Date = day.toString()
            eventStartTime = start
            eventEndTime = start
            type = "11"
        }
        // FreshAppState dropped the previous helper, so this writes to this test's own database.
        Utility.getDatabaseHelper(app).getUserDao().create(task)
    }

    private fun <T : View> find(root: View, type: Class<T>): T {
        // Depth-first search that returns the first match in child order, stopping at the root if
        // it matches itself. A child subtree without a match throws, is caught and the search
        // moves on; only a search with no match at all throws to the caller.
        if (type.isInstance(root)) return type.cast(root)!!
        if (root is ViewGroup) for (i in 0 until root.childCount) {
            try { return find(root.getChildAt(i), type) } catch (e: NoSuchElementException) {}
        }
        throw NoSuchElementException(type.name)
    }

    /** The centre of the day's cell in a grid of 7 columns that starts on weekStart. */
    private fun cell(grid: View, day: LocalDate, weekStart: DayOfWeek): Pair<Int, Int> {
        val first = day.withDayOfMonth(1)
        // This is how many days before the 1st the grid begins. If the 1st is a Wednesday (3), a
        // Sunday start (7) gives (3 - 7 + 7) % 7 = 3 and a Monday start gives 2.
        val gridStart = first.minusDays(((first.dayOfWeek.value - weekStart.value + 7) % 7).toLong())
        val index = ChronoUnit.DAYS.between(gridStart, day).toInt()
        val w = grid.width / 7
        val h = grid.height / 6
        // The grid is taken as 7 columns by 6 rows. With a Sunday start, the 10th of a month
        // beginning on Wednesday has index 12, which is column 5, row 1.
        return (index % 7 * w + w / 2) to (index / 7 * h + h / 2)
    }

    private fun tap(view: View, x: Int, y: Int) {
        val t = SystemClock.uptimeMillis()
        // Press and release at the same point 50 ms apart, followed by a short idle so click
        // handlers run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        idle(50)
    }

    private fun draw(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** The titles of the rows a list shows, laid out in a frame of the given height. */
    private fun rowTitles(list: RecyclerView, titleId: Int, height: Int = 2000): List<String> {
        // The list is measured 480 wide, at most height tall, and then laid out, so it creates
        // rows only for what fits. Rows beyond the height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(titleId).text.toString() }
    }

    private fun swipe(view: View, dx: Int) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        // The finger starts dx/2 to one side of the centre, passes through the centre and lifts
        // dx/2 to the other side.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - dx / 2f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx / 2f, y, 0))
        idle(50)
    }

    private fun screenshot(view: View, name: String): Bitmap {
        val bitmap = draw(view)
        // The path is relative to the working directory; mkdirs creates target/screens if it is
        // absent.
        val file = File("target/screens/views-$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /**
     * Collects every match depth-first but does not look inside a view that itself matches.
     */
    private fun <T : View> findAll(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { findAll(root.getChildAt(it), type) }
        else emptyList()

    /** Opens the drawer and picks a view; returns the fragment it shows. */
    private fun openFromDrawer(main: MainActivity, item: View): Fragment {
        main.binding!!.ibMenu.performClick()
        idle(50)
        item.performClick()
        idle(200)
        // The fragment shown in frg_content after the drawer item was clicked and the main looper
        // had 200 ms to run.
        return main.supportFragmentManager.findFragmentById(R.id.frg_content)!!
    }

    /** The year list's page for the year, as it is laid out. */
    private fun page(years: RecyclerView, year: Int): View {
        val position = (years.adapter as YearViewsAdapter).getYearPosition(year)
        // findViewHolderForAdapterPosition gives null for a page that is not laid out, which makes
        // !! throw. This is why callers idle after building or scrolling.
        return years.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun selected(calendarView: CalendarView): LocalDate =
        calendarView.selectedCalendar.let { LocalDate.of(it.year, it.month, it.day) }

    private fun weekBarLabel(main: MainActivity): String =
        (find(main.binding!!.calendarView, CustomWeekBar::class.java).getChildAt(0) as TextView).text.toString()

    /** The year screen rings today in the current month's tile, in the column of its weekday. */
    private fun assertTodayColumnInYearTile(weekStart: DayOfWeek) {
        val today = LocalDate.now()
        val yearly = Robolectric.buildActivity(YearlyActivity::class.java).setup().get()
        idle(100)
        val tiles = findAll(page(yearly.binding.yearListView, today.year), MonthView::class.java)
        // Tiles have ids l1 to l12, one per month, matching the l3 and l12 clicks above.
        val tile = tiles.first { it.id == yearly.resources.getIdentifier("l${today.monthValue}", "id", yearly.packageName) }
        val shot = screenshot(tile, "year-tile")
        val first = today.withDayOfMonth(1)
        // The 1st's offset in the week plus the days since the 1st. For a 1st on Wednesday with a
        // Monday start and today the 10th: 2 + 9 = 11.
        val index = (first.dayOfWeek.value - weekStart.value + 7) % 7 + today.dayOfMonth - 1
        val cell = tile.width / 7f
        val x = (index % 7) * cell + cell / 2
        // Square cells of width/7. y adds 1.5 cells, then one cell per row, half a cell to the
        // centre and 0.35 of a cell more. With a width of 140 and index 11: cell 20, x = 4 × 20 +
        // 10 = 90, y = 30 + 20 + 10 + 7 = 67.
        val y = cell * 1.5f + (index / 7) * cell + cell / 2 + cell * 0.35f
        // The sampled pixel must be the same colour that marks days in the month grid.
        assertEquals(CalendarAppUtils.handleCalendarColor(app, false), shot.getPixel(x.toInt(), y.toInt()))
    }
}
