/*
 * Checks the home-screen widget by doing the host's work itself. It creates the widget through
 * ShadowAppWidgetManager, builds the grid and list factories straight from WidgetService and
 * WidgetListService with the same intents the widget gives its adapters, and applies each item's
 * RemoteViews into plain views. The WidgetHost shadow reapplies partial updates onto the widget
 * view already shown, while setAlwaysRecreateViewsDuringUpdate makes a full update replace that
 * view. The static NewAppWidget.localDate and WidgetService.selectDate are cleared before and
 * after each test, so a shown month or a selection does not carry over. Every click or broadcast
 * is followed by idling the main looper.
 */
package com.ralrazo.schedule.task.event.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import calendarapi.HolidayFeedServer
import com.almefen.call.messenger.ads.AppOpenManager
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AddEventActivity
import com.ralrazo.schedule.task.event.activity.EventDetailsActivity
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.activity.NewAppWidget
import com.ralrazo.schedule.task.event.receiver.TimeChangeBroadcastReceiver
import com.ralrazo.schedule.task.event.testing.FakeCalendarProvider
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.WidgetListService
import com.ralrazo.schedule.task.event.utils.WidgetService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLog
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * The home-screen widget (NewAppWidget with its month grid, WidgetService, and day list,
 * WidgetListService) over the list the app stores, its buttons and taps, and its refresh on time
 * changes. The host's part (the adapters the launcher binds, the taps it turns into the widget's
 * broadcasts) is played by the test: the factories come from the services with the widget's own
 * adapter intents, and a tapped item is shown inside the widget's own collection view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetTest.WidgetHost::class])
class WidgetTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val widgets = AppWidgetManager.getInstance(app)
    /**
     * Read once per test instance, so it is compared with the widget's idea of the current month.
     */
    private val today = LocalDate.now()
    private val feed = HolidayFeedServer()

    @Before
    fun setUp() {
        FakeCalendarProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("holiday_api_base_url", feed.start()).commit()
        NewAppWidget.localDate = null
        WidgetService.selectDate = null
    }

    @After
    fun tearDown() {
        feed.stop()
        PreferenceUtil.first_lange_check = false
        AppOpenManager.isSplashScreen = true
        NewAppWidget.localDate = null
        WidgetService.selectDate = null
    }

    @Test
    fun widgetMarksTheStoredDayListsItsItemsAndOpensTheTappedOne() {
        // The event goes on the 15th, or on the 16th when today is the 15th, so the marked day is
        // never today's cell.
        val day = today.withDayOfMonth(if (today.dayOfMonth == 15) 16 else 15)
        // 10:00 local time on that day, and DTEND is one hour (3,600,000 ms) later.
        val start = day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, 1L)
            put(CalendarContract.Events.TITLE, "Dentist")
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, start + 3_600_000)
            put(CalendarContract.Events.EVENT_TIMEZONE, ZoneId.systemDefault().id)
        })
        // The month view loads the calendar and stores the list the widget reads.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Gives the activity's load 100 ms to finish and store the list that the widget's
        // factories read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // createWidget runs the provider's update with this layout, so the header and the buttons
        // exist at once.
        val id = shadowOf(widgets).createWidget(NewAppWidget::class.java, R.layout.new_app_widget)
        val widget = shadowOf(widgets).getViewFor(id)
        // The header shows the full English month name followed by the year.
        assertEquals(title(today), widget.findViewById<TextView>(R.id.txt_current_month).text.toString())

        val grid = factory(WidgetService::class.java, gridIntent(id, today))
        // The cells before the 1st are counted as the grid's size minus the days in the month,
        // which holds only if the grid has no cells after the last day.
        val blanks = grid.count - today.lengthOfMonth()
        // Day d sits at position blanks + d - 1. With 3 blanks, the 15th is position 17.
        val cell = grid.getViewAt(blanks + day.dayOfMonth - 1)
        assertEquals(View.VISIBLE, show(cell).findViewById<View>(R.id.eventview).visibility)
        val otherDay = if (day.dayOfMonth == 15) 14 else 16
        // The neighbouring day has no event, so its marker stays GONE.
        assertEquals(View.GONE, show(grid.getViewAt(blanks + otherDay - 1)).findViewById<View>(R.id.eventview).visibility)

        // Tapping the day: the widget selects it, and the host reloads both collections.
        val list = factory(WidgetListService::class.java, listIntent(id))
        // Before any day is selected, the day list is empty.
        assertEquals(0, list.count)
        tapItem(widget.findViewById(R.id.gridView), cell, R.id.lout_main)
        // The test holds the factories itself, so it calls onDataSetChanged on both, as the host
        // would after the tap.
        grid.onDataSetChanged()
        list.onDataSetChanged()
        // After the reload, the tapped day shows its selection background.
        assertEquals(View.VISIBLE, show(grid.getViewAt(blanks + day.dayOfMonth - 1)).findViewById<View>(R.id.lout_select_bg).visibility)
        assertEquals(1, list.count)
        val row = list.getViewAt(0)
        assertEquals("Dentist", show(row).findViewById<TextView>(R.id.iv_title).text.toString())

        // Tapping the row opens the item's details over the year view.
        tapItem(widget.findViewById(R.id.list_event), row, R.id.lout_list_item)
        // The row tap may start more than one activity, so the started intents are drained until
        // EventDetailsActivity is reached.
        var details = shadowOf(app).nextStartedActivity
        while (details != null && details.component?.className != EventDetailsActivity::class.java.name) {
            details = shadowOf(app).nextStartedActivity
        }
        val shown = Robolectric.buildActivity(EventDetailsActivity::class.java, details).setup().get()
        assertEquals("Dentist", shown.binding!!.eventName.text.toString())
    }

    @Test
    fun buttonsMoveTheShownMonthAndTheGridFollowsTheWeekStart() {
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true) // a full update replaces the whole widget
        PreferenceUtil.setWeekOfDay(app, 1) // Monday first, as chosen in Settings
        val id = shadowOf(widgets).createWidget(NewAppWidget::class.java, R.layout.new_app_widget)
        val widget = shadowOf(widgets).getViewFor(id)
        // With the week starting on Monday, the first header label reads "Mon".
        assertEquals("Mon", widget.findViewById<TextView>(R.id.text_1).text.toString())
        val grid = factory(WidgetService::class.java, gridIntent(id, today))
        // With Monday-first weeks there are dayOfWeek.value - 1 blank cells, Monday giving 0 and
        // Sunday 6, followed by every day of the month.
        assertEquals(today.withDayOfMonth(1).dayOfWeek.value - 1 + today.lengthOfMonth(), grid.count)

        // Next up to a month that starts on a Sunday: with Monday-first weeks, six blank cells.
        var shown = today.withDayOfMonth(1)
        // The loop clicks Next at least once and stops at the first later month that starts on a
        // Sunday.
        do {
            click(id, R.id.iv_next)
            shown = shown.plusMonths(1)
        } while (shown.dayOfWeek != DayOfWeek.SUNDAY)
        assertEquals(title(shown), text(id, R.id.txt_current_month))
        grid.onDataSetChanged()
        // A Sunday start gives 7 - 1 = 6 blanks before the 1st.
        assertEquals(6 + shown.lengthOfMonth(), grid.count)

        // Prev goes back one month, and the grid count follows the same formula for that month.
        click(id, R.id.iv_prev)
        val before = shown.minusMonths(1)
        assertEquals(title(before), text(id, R.id.txt_current_month))
        grid.onDataSetChanged()
        assertEquals(before.dayOfWeek.value - 1 + before.lengthOfMonth(), grid.count)

        // The Today button returns the header to the current month from wherever it was.
        click(id, R.id.txt_today)
        assertEquals(title(today), text(id, R.id.txt_current_month))

        click(id, R.id.iv_add)
        // Adding starts two activities, and comparing them as a set leaves their order unchecked.
        val started = listOf(shadowOf(app).nextStartedActivity, shadowOf(app).nextStartedActivity).map { it.component!!.className }
        assertEquals(setOf(MainActivity::class.java.name, AddEventActivity::class.java.name), started.toSet())
    }

    @Test
    fun timeDateAndZoneChangesRebuildTheWidget() {
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true) // a full update replaces the whole widget
        val id = shadowOf(widgets).createWidget(NewAppWidget::class.java, R.layout.new_app_widget)
        // Without a stored week start, the week begins on Sunday.
        assertEquals("Sun", text(id, R.id.text_1))
        // App registers its time-change receiver ten minutes after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        // Checks that the time-change receiver was registered before any time broadcast is sent.
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is TimeChangeBroadcastReceiver })

        for ((action, weekStart, label) in listOf(
            Triple(Intent.ACTION_TIME_CHANGED, 1, "Mon"),
            Triple(Intent.ACTION_DATE_CHANGED, 2, "Sat"),
            Triple(Intent.ACTION_TIMEZONE_CHANGED, 0, "Sun")
        )) {
            // Each broadcast comes with a different stored week start (1 gives Mon, 2 gives Sat, 0
            // gives Sun), so a changed first label shows the widget was rebuilt from preferences.
            PreferenceUtil.setWeekOfDay(app, weekStart)
            app.sendBroadcast(Intent(action))
            // Gives the rebuild up to 500 ms of main-looper time before the header is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(action, label, text(id, R.id.text_1))
        }
        // The rebuilt widget keeps its buttons, and one day-change check runs every ten seconds.
        click(id, R.id.iv_next)
        // After the rebuilds, Next still moves the header forward one month.
        assertEquals(title(today.plusMonths(1)), text(id, R.id.txt_current_month))
        // Set to today before the log is cleared, and reset to null afterwards so the static does
        // not leak into other tests.
        NewAppWidget.currentDate = LocalDate.now()
        ShadowLog.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Within ten seconds exactly one log entry under tag "Data" starts with "update call".
        assertEquals(1, ShadowLog.getLogsForTag("Data").count { it.msg.startsWith("update call") })
        NewAppWidget.currentDate = null
    }

    /** The host's side of a partial update: it is applied over the widget as shown. */
    @Implements(AppWidgetManager::class)
    class WidgetHost : ShadowAppWidgetManager() {
        @Implementation
        protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
            views.reapply(ApplicationProvider.getApplicationContext(), getViewFor(appWidgetId))
        }
    }

    private fun title(date: LocalDate) = date.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + date.year

    /**
     * The widget is looked up again on every read, because a full update can replace its view.
     */
    private fun text(id: Int, viewId: Int) = shadowOf(widgets).getViewFor(id).findViewById<TextView>(viewId).text.toString()

    private fun click(id: Int, viewId: Int) {
        shadowOf(widgets).getViewFor(id).findViewById<View>(viewId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The adapter intents NewAppWidget.updateAppWidget gives the grid and the list. */
    private fun gridIntent(id: Int, month: LocalDate) = Intent(app, WidgetService::class.java)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("year", month.year).putExtra("month", month.monthValue)

    /**
     * The list's adapter intent carries only the widget id.
     */
    private fun listIntent(id: Int) = Intent(app, WidgetListService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)

    /**
     * Builds and creates the service, then calls the factory's onCreate, which the host would call
     * before asking for the count or any item.
     */
    private fun <T : RemoteViewsService> factory(service: Class<T>, intent: Intent): RemoteViewsService.RemoteViewsFactory =
        Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent).apply { onCreate() }

    /**
     * Inflates the item into a throwaway FrameLayout parent that is never attached.
     */
    private fun show(item: RemoteViews): View = item.apply(app, FrameLayout(app))

    /** Shows the item inside the widget's collection view, as the host does, and taps it there. */
    private fun tapItem(collection: AbsListView, item: RemoteViews, clickId: Int) {
        item.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) // as the host's RemoteViewsAdapter marks its items
        val frame = FrameLayout(app)
        // A one-item adapter whose only view is the frame, so the collection has a position 0 that
        // performItemClick can report.
        collection.adapter = object : BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(position: Int): Any? = null
            override fun getItemId(position: Int) = 0L
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = frame
        }
        // Measured and laid out at 1080x1920, so the collection holds its single child before the
        // tap.
        collection.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        collection.layout(0, 0, 1080, 1920)
        // The item is applied with the frame as its parent and then added to it, so it sits inside
        // the collection as a hosted row would.
        val view = item.apply(app, frame)
        frame.addView(view)
        val target = view.findViewById<View>(clickId)
        // When the click id is the item's root view, the tap is made as an item click on the
        // collection. Otherwise the inner view is clicked directly.
        if (target === view) collection.performItemClick(frame, 0, 0) else target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
