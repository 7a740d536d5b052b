/*
 * Checks that the holiday countries chosen in ChooseCountryActivity are fetched from the holiday
 * feed and end up in the month view and in the loaded event lists. Every test starts a
 * HolidayFeedServer, writes its URL under "holiday_api_base_url", installs FakeCalendarProvider
 * and grants calendar access before any activity or load runs. The expected holidays are read
 * straight from holidays.json, keyed by each country's calenderCode, so every assertion compares
 * what the app delivers with what the feed holds. The app's loads run in the background, so the
 * helpers poll a condition while idling the main looper (waitFor) instead of asserting at once.
 */
package com.ralrazo.schedule.task.event.widget

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import calendarapi.HolidayFeedServer
import com.almefen.call.messenger.ads.AppOpenManager
import com.google.gson.JsonParser
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.ChooseCountryActivity
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.Settings_Activity
import com.ralrazo.schedule.task.event.custom.CustomMonthView
import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Holiday countries: chosen in ChooseCountryActivity (Settings), fetched from the holiday feed (the
 * local stand-in server, stubs/calendarapi) and shown in the month view.
 */
@RunWith(RobolectricTestRunner::class)
class HolidayCountriesTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val feed = HolidayFeedServer()
    /**
     * Read relative to the working directory when each test instance is built. The top-level
     * object is keyed by calendar code, and each entry holds an "items" array whose objects carry
     * "summary" and "start.date", the two fields holidaysOf reads.
     */
    private val feedData = JsonParser.parseString(File("stubs/calendarapi/holidays.json").readText()).asJsonObject

    @Before
    fun setUp() {
        FakeCalendarProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Written with commit(), which is synchronous, so the URL is already stored when the first
        // activity or load starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("holiday_api_base_url", feed.start()).commit()
    }

    @After
    fun tearDown() {
        feed.stop()
        // These statics outlive the test instance, so they are reset here or the next test would
        // start from the flags this one left behind.
        PreferenceUtil.first_lange_check = false
        AppOpenManager.isSplashScreen = true
    }

    @Test
    fun tickedCountriesShowTheirHolidaysOnTheirDays() {
        // The network country is "us", so this first start takes the United States as its phone
        // country.
        val first = open(MainActivity::class.java, null, "us")
        first.binding!!.linerSetting.performClick()
        // Settings is built from the intent MainActivity actually started, so the test follows the
        // app's own navigation rather than launching the screen directly.
        val settings = Robolectric.buildActivity(Settings_Activity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.ll_Country).performClick()
        val choose = Robolectric.buildActivity(ChooseCountryActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        tick(choose, "India")
        tick(choose, "United Kingdom")
        // Saving starts MainActivity again, and that started intent is what opens the main screen
        // below.
        choose.findViewById<View>(R.id.img_save).performClick()

        val main = open(MainActivity::class.java, shadowOf(choose).nextStartedActivity, "us")
        for (country in listOf("India", "United Kingdom")) {
            // Takes the country's last holiday in feed order, so the test may have to step several
            // months forward to reach it.
            val (title, day) = holidaysOf(country).last()
            // The month view fills newlistHashMap asynchronously, so the test waits until that
            // day's entry holds the title before it taps.
            waitFor("$title in the month view") { main.newlistHashMap[day]?.any { it.title == title } == true }
            tapDay(main, day)
            // texts lays the list out first, so the event rows exist before their titles are
            // collected.
            assertTrue(title, texts(main.binding!!.eventListView).contains(title))
        }
    }

    @Test
    fun theFeedGivesEachChosenCountrysHolidaysOnce() {
        // Stored before load runs, so Utility.readCalendarEvent fetches exactly these two
        // countries.
        PreferenceUtil.setSelectCountryList(app, listOf("United States", "United Kingdom"))
        val expected = holidaysOf("United States") + holidaysOf("United Kingdom")
        // Three calls is one call at once plus one call for each of the two fetched countries.
        val delivered = load(calls = 3)
        // Sorting by toString makes the comparison ignore order but not count, so a holiday
        // delivered twice makes the lists differ and fails.
        assertEquals(expected.sortedBy { it.toString() }, holidays(delivered).sortedBy { it.toString() })
        // Also checks that each event's accountname names the country it came from, not just that
        // the titles and days match.
        assertEquals(holidaysOf("United Kingdom").sortedBy { it.toString() }, holidays(delivered.filter { it.accountname == "United Kingdom" }).sortedBy { it.toString() })
    }

    @Test
    fun theMergedHolidayListNamesEachHolidaysCountriesAndALoadAskedMeanwhileIsAnswered() {
        PreferenceUtil.setSelectCountryList(app, listOf("United States", "United Kingdom"))
        // Set at the start of the first listener, so the test knows the first result is being
        // handed out before it asks again.
        val firstHandedOut = AtomicBoolean()
        Utils.getAPIData(app, object : Utils.Companion.OnDataLoadListener {
            // A listener that takes its time over the result.
            override fun onDataLoad(itemList: List<Event>?) { firstHandedOut.set(true); Thread.sleep(500) }
            override fun onDataLoading() {}
        }, true)
        // The first listener then sleeps for 500 ms, so the second request below is made while the
        // first is still busy with its result.
        waitFor("the first load") { firstHandedOut.get() }
        val second = AtomicReference<List<Event>>()
        Utils.getAPIData(app, object : Utils.Companion.OnDataLoadListener {
            override fun onDataLoad(itemList: List<Event>?) { second.set(itemList) }
            override fun onDataLoading() {}
        }, true)
        waitFor("the second load") { second.get() != null }
        // single() fails if New Year's Day appears zero times or more than once, so the merge must
        // leave exactly one entry for it.
        val newYear = second.get().single { it.eventname == "New Year's Day" }
        // That one entry must name both countries between its countryName and its
        // countryHolidayList.
        assertEquals(setOf("United States", "United Kingdom"), (newYear.countryHolidayList + newYear.countryName).toSet())
        // Good Friday is in the United Kingdom's feed data only, so its entry must name just that
        // country.
        assertEquals("United Kingdom", second.get().single { it.eventname == "Good Friday" }.countryName)
    }

    @Test
    fun aCountryTheFeedFailsOrLacksLeavesTheOthersIntact() {
        // Afghanistan's calendar is not served (404); "Atlantis" is no country of the list.
        PreferenceUtil.setSelectCountryList(app, listOf("Afghanistan", "United States", "Atlantis"))
        // The result must equal the United States holidays exactly: nothing may come from the
        // country that is not served or the name that is not listed, and the United States must
        // not be dropped.
        val delivered = load(calls = 3)
        assertEquals(holidaysOf("United States").sortedBy { it.toString() }, holidays(delivered).sortedBy { it.toString() })
    }

    @Test
    fun theDefaultCountryIsThePhonesAndAtMostThreeAreChosen() {
        // Opening MainActivity on a phone whose network country is "gb" stores the United Kingdom
        // as the default selection.
        open(MainActivity::class.java, null, "gb")
        assertEquals(listOf("United Kingdom"), PreferenceUtil.getSelectCountryList(app))

        val choose = open(ChooseCountryActivity::class.java, null, "gb")
        tick(choose, "India")
        tick(choose, "United States")
        tick(choose, "Algeria")
        // The list keeps the order in which countries were ticked, and the fourth tick (Algeria)
        // is refused, so the list stays at three.
        assertEquals(listOf("United Kingdom", "India", "United States"), PreferenceUtil.getSelectCountryList(app))
        // The refused tick is reported with the maximum_item_select toast.
        assertEquals(app.getString(R.string.maximum_item_select), ShadowToast.getTextOfLatestToast())

        // Unticking every country brings the phone's country back.
        for (country in listOf("India", "United States", "United Kingdom")) tick(choose, country)
        assertEquals(listOf("United Kingdom"), PreferenceUtil.getSelectCountryList(app))
    }

    /** The activity, started on a phone whose network is in the given country. */
    private fun <T : Activity> open(activity: Class<T>, intent: Intent?, networkCountry: String): T {
        val controller = Robolectric.buildActivity(activity, intent)
        // The network country is set after buildActivity but before setup(), so it is already in
        // place when onCreate reads the phone's country.
        shadowOf(controller.get().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(networkCountry)
        return controller.setup().get()
    }

    /** The feed's holidays of a country of Utils.getNationalHolidayList, as (title, day). */
    private fun holidaysOf(country: String): List<Pair<String, LocalDate>> =
        feedData.getAsJsonObject(Utils.getNationalHolidayList()[country]!!.calenderCode).getAsJsonArray("items").map {
            val item = it.asJsonObject
            // Uses the all-day start date as a LocalDate, the same form holidays() produces for
            // the app's events.
            item.get("summary").asString to LocalDate.parse(item.getAsJsonObject("start").get("date").asString)
        }

    /**
     * Keeps only events whose accountname is a listed country, which leaves out the provider's own
     * events. It then turns starttime into a local date in the system zone, so the result compares
     * with holidaysOf.
     */
    private fun holidays(list: List<EventInfo>) = list.filter { it.accountname in Utils.getNationalHolidayList().keys }
        .map { it.title to Instant.ofEpochMilli(it.starttime).atZone(ZoneId.systemDefault()).toLocalDate() }

    /** Utility.readCalendarEvent, drained until its listener has been called [calls] times: once at once, then once per fetched country. */
    private fun load(calls: Int): List<EventInfo> {
        // Counts the listener calls, since the first delivery comes at once and the feed results
        // arrive afterwards.
        var seen = 0
        var last: List<EventInfo> = emptyList()
        Utility.readCalendarEvent(app, object : Utility.Companion.OnDataLoadListener {
            override fun onDataLoad(itemList: List<EventInfo>) {
                // Each delivery replaces the previous one, so the returned list is the one from
                // the latest call seen.
                seen++
                last = ArrayList(itemList)
            }
            override fun onDataLoading() {}
        })
        // The test waits for at least the given number of calls, so a list delivered after that
        // point is not returned.
        waitFor("the feed") { seen >= calls }
        return last
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Gives the condition up to 15 seconds. On each round it sleeps 50 ms and then idles the
        // main looper, so results posted from background threads get to run.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // Fails with "waited for <what>" instead of hanging when the condition never comes
            // true.
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle after success runs work posted together with the result that made the
        // condition true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Finds the country's row in ChooseCountryActivity's list through the search and taps it. */
    private fun tick(choose: ChooseCountryActivity, country: String) {
        val binding = choose.selectCountryBinding!!
        // The search field is opened first, and typing the name filters the list down to matching
        // rows.
        binding.llSearch.performClick()
        binding.etSearch.setText(country)
        waitFor("the row $country") {
            // Laid out on every poll, because a RecyclerView creates its child rows only during
            // layout and the filtered data arrives later.
            binding.recyclerView.layout(0, 0, 1080, 1920)
            rows(binding.recyclerView).any { it.findViewById<TextView>(R.id.txt_name).text.toString() == country }
        }
        // Matches the exact name, so a longer name that only contains it is not tapped. Each tap
        // toggles the row, which is how the test later unticks countries.
        rows(binding.recyclerView).first { it.findViewById<TextView>(R.id.txt_name).text.toString() == country }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lists only the attached children, that is, the rows laid out in the 1080x1920 area.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** Goes to the date's month with the arrows and taps its cell in the month view. */
    private fun tapDay(main: MainActivity, date: LocalDate) {
        val binding = main.binding!!
        // Starts from the month of the calendar's selected day and steps with the arrow buttons
        // until the target month is shown.
        var shown = binding.calendarView.selectedCalendar.let { YearMonth.of(it.year, it.month) }
        while (shown < YearMonth.from(date)) { binding.forwordMonth.performClick(); shown = shown.plusMonths(1) }
        while (shown > YearMonth.from(date)) { binding.backwordMonth.performClick(); shown = shown.minusMonths(1) }
        shadowOf(Looper.getMainLooper()).idle()
        val month = find(binding.calendarView) { it is CustomMonthView }!!
        val first = date.withDayOfMonth(1)
        // The grid is taken to start on the Sunday on or before the 1st, where value % 7 gives
        // Sunday 0 and Saturday 6. For a month starting on a Wednesday (3), the 10th is cell 3 + 9
        // = 12.
        val index = ChronoUnit.DAYS.between(first.minusDays((first.dayOfWeek.value % 7).toLong()), date).toInt()
        // Taps the cell's centre on a 7-column by 6-row grid. Cell 12 is column 5 and row 1, so x
        // = 5.5 × width / 7 and y = 1.5 × height / 6.
        val x = (index % 7 + 0.5f) * month.width / 7
        val y = (index / 7 + 0.5f) * month.height / 6
        val time = SystemClock.uptimeMillis()
        // A DOWN event and then an UP event 50 ms later at the same point, which makes a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first, parent before children, and returns the first view that matches, or null if
     * none does.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun texts(view: View): List<String> {
        // The width is exactly 1080 and the height at most 1920, so the list lays out only the
        // rows that fit in that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Collects the text of every TextView depth-first, without checking visibility, so
            // hidden views count as well.
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}
