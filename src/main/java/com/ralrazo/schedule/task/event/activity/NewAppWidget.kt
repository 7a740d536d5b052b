/*
 * Runs a home-screen month-calendar widget that shows a grid of days, a list of events, a month
 * title and weekday headers, and turns button and item taps into broadcasts back to this receiver.
 * The month on display lives in the companion's localDate and is mirrored to preferences, so a
 * fresh receiver instance reloads it when the static value is null. onUpdate builds each widget's
 * full RemoteViews, binds the two collection adapters and arms a 10-second poll for a day change.
 * onReceive handles the tap actions: it moves localDate or stores a selection in WidgetService,
 * then tells both collections to reload and rewrites the title with partial updates.
 */
package com.ralrazo.schedule.task.event.activity

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.ralrazo.schedule.task.event.utils.WidgetListService
import com.ralrazo.schedule.task.event.utils.WidgetService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.time.LocalDate
import java.util.Calendar

/**
 * Implementation of App Widget functionality.
 */
class NewAppWidget : AppWidgetProvider() {

    /**
     * Created lazily by getFireBaseAnalyticsInstance and kept only for this receiver instance.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Bound to the looper of the thread that builds the receiver; the !! throws if that thread has
     * none.
     */
    val handlerReceive: Handler = Handler(Looper.myLooper()!!)
    /**
     * The queued debounced refresh for ACTION_APPWIDGET_UPDATE, tracked so a later update on the
     * same instance can cancel it.
     */
    var runnableReceive: Runnable? = null

    /**
     * Every ID the system passes gets the full rebuild, including its own adapters and click
     * intents.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Builds the complete layout for one widget: adapters, click intents, title and headers. It
     * then pushes the layout and restarts the shared day-change poll. Because it sends the whole
     * RemoteViews, later partial updates from updateMonth and updateWeekName only touch the texts
     * and keep what is set here.
     */
    fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
    ) {
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.new_app_widget)

        // On a first run with nothing in memory, the widget opens on today's month, and that
        // choice is saved so later instances agree.
        if (localDate == null) {
            localDate = LocalDate.now()
            PreferenceUtil.setWidgetDate(context, "$localDate")
        }

        // Year and month go to the grid service as extras, and the service reads them when it
        // builds its factory for this widget.
        val year = localDate!!.year
        val month = localDate!!.monthValue

        try {
            val intent = Intent(context, WidgetService::class.java)
            intent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId
            )
            // Copying the extras into the data URI makes each widget ID's intent compare unequal
            // under Intent.filterEquals, so every widget gets its own adapter binding and does not
            // share one.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.putExtra("year", year)
            intent.putExtra("month", month)
            views.setRemoteAdapter(R.id.gridView, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The event list intent carries only the widget ID and no date; how it picks its rows is
        // left to WidgetListService.
        val listIntent = Intent(context, WidgetListService::class.java)
        listIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        listIntent.data = Uri.parse(listIntent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.list_event, listIntent)

        val prevIntent = Intent(context, NewAppWidget::class.java)
        prevIntent.action = PREV
        // Every broadcast here uses request code 0 but a distinct action, so each tap gets its own
        // PendingIntent and none replaces another.
        val pendingPrevIntent = PendingIntent.getBroadcast(
                context,
                0,
                prevIntent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.iv_prev, pendingPrevIntent)

        val nextIntent = Intent(context, NewAppWidget::class.java)
        nextIntent.action = NEXT
        val pendingNextIntent = PendingIntent.getBroadcast(
                context,
                0,
                nextIntent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.iv_next, pendingNextIntent)

        val goToCurrentIntent = Intent(context, NewAppWidget::class.java)
        goToCurrentIntent.action = GO_TO_TODAY
        val pendingGoToCurrentIntent = PendingIntent.getBroadcast(
                context,
                0,
                goToCurrentIntent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The Today label fires GO_TO_TODAY, which only redraws when the shown date is not exactly
        // today.
        views.setOnClickPendingIntent(R.id.txt_today, pendingGoToCurrentIntent)

        try {
            //pending intent for grid item click for details ...
            val selectIntent = Intent(context, NewAppWidget::class.java)
            selectIntent.action = SELECT
            // A template must be mutable on API 31 and later so the grid cell's fill-in intent can
            // add its extras, such as "pos", before the broadcast is sent.
            val selectPendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    selectIntent,
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Grid cell taps come back as SELECT with the position chosen by WidgetService's
            // fill-in intent.
            views.setPendingIntentTemplate(R.id.gridView, selectPendingIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // pending intent for list item click
        val listItemIntent = Intent(context, NewAppWidget::class.java)
        listItemIntent.action = LIST_SELECT
        // Also mutable, so each list row's fill-in intent can attach its "event_details" JSON,
        // which LIST_SELECT reads.
        val listItemPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                listItemIntent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setPendingIntentTemplate(R.id.list_event, listItemPendingIntent)


        val addEventIntent = Intent(context, NewAppWidget::class.java)
        addEventIntent.action = NEW_EVENT
        val addEventPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                addEventIntent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.iv_add, addEventPendingIntent)

        // The title is the English month name plus the year, for example month 3 of 2025 gives
        // "March 2025"; a month outside 1 to 12 would leave the name empty.
        try {
            var monthName = ""
            when (month) {
                1 -> monthName = "January"
                2 -> monthName = "February"
                3 -> monthName = "March"
                4 -> monthName = "April"
                5 -> monthName = "May"
                6 -> monthName = "June"
                7 -> monthName = "July"
                8 -> monthName = "August"
                9 -> monthName = "September"
                10 -> monthName = "October"
                11 -> monthName = "November"
                12 -> monthName = "December"
            }
            views.setTextViewText(R.id.txt_current_month, "$monthName ${localDate!!.year}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The stored first-day setting picks the header order: 0 starts on Sunday, 1 on Monday and
        // 2 on Saturday. Any other value leaves the layout's own header texts in place.
        val startOfWeek = PreferenceUtil.getWeekOfDay(context)
        
        when (startOfWeek) {
            0 -> {
                views.setTextViewText(R.id.text_1, "Sun")
                views.setTextViewText(R.id.text_2, "Mon")
                views.setTextViewText(R.id.text_3, "Tue")
                views.setTextViewText(R.id.text_4, "Wed")
                views.setTextViewText(R.id.text_5, "Thu")
                views.setTextViewText(R.id.text_6, "Fri")
                views.setTextViewText(R.id.text_7, "Sat")
            }
            1 -> {
                views.setTextViewText(R.id.text_1, "Mon")
                views.setTextViewText(R.id.text_2, "Tue")
                views.setTextViewText(R.id.text_3, "Wed")
                views.setTextViewText(R.id.text_4, "Thu")
                views.setTextViewText(R.id.text_5, "Fri")
                views.setTextViewText(R.id.text_6, "Sat")
                views.setTextViewText(R.id.text_7, "Sun")
            }
            2 -> {
                views.setTextViewText(R.id.text_1, "Sat")
                views.setTextViewText(R.id.text_2, "Sun")
                views.setTextViewText(R.id.text_3, "Mon")
                views.setTextViewText(R.id.text_4, "Tue")
                views.setTextViewText(R.id.text_5, "Wed")
                views.setTextViewText(R.id.text_6, "Thu")
                views.setTextViewText(R.id.text_7, "Fri")
            }
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)


        // The poll is shared by every receiver instance, so the one already running is cancelled
        // here before the 10-second day-change poll is rescheduled.
        if (runnable != null) {
            // This cancels the previous poll before a new one is posted, so repeated updates keep
            // a single 10-second cycle.
            handler.removeCallbacks(runnable!!)
        }

        // Each run checks for a day change and then posts itself again. The poll keeps going every
        // 10 seconds while the process lives, until onDisabled or the next updateAppWidget removes
        // it.
        val newRunnable = Runnable {
            try {
                updateDate(context)
            } catch (e: NullPointerException) {
                handler.removeCallbacks(runnable!!)
                e.printStackTrace()
            }

            // The runnable is read from the companion, so it re-posts whatever poll is current at
            // that moment.
            handler.postDelayed(runnable!!, 10000)
        }
        runnable = newRunnable
        // The first check comes 10 seconds after the widget is drawn, not at once.
        handler.postDelayed(runnable!!, 10000)
    }

    /**
     * Compares the remembered currentDate with today. When they differ, it moves the displayed
     * month to today's month if the month or year has changed, and reloads and retitles every
     * widget. currentDate is read from preferences only while it is null in memory.
     */
    private fun updateDate(context: Context) {
        if (currentDate == null) {
            val currentDateStr = PreferenceUtil.getWidgetCurrentDate(context)
            // An empty or missing stored value leaves currentDate null, and then nothing below
            // runs on this tick.
            if (currentDateStr != null && !currentDateStr.equals("", true)) {
                currentDate = Utils.getLocalDate(context, currentDateStr)
                PreferenceUtil.setWidgetCurrentDate(context, "${currentDate}")
            }
        }

        if (currentDate != null) {
            Log.e("Data", "update call : ====>")

            val dateNew = LocalDate.now()

            // LocalDate equality compares year, month and day, so any change of calendar day, even
            // within the same month, triggers the refresh below.
            if (currentDate
                    != dateNew) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds =
                        appWidgetManager.getAppWidgetIds(ComponentName(context, NewAppWidget::class.java))

                // The displayed month must be present before the comparison; it falls back to
                // preferences and then to today.
                if (localDate == null) {
                    val currentDateStr = PreferenceUtil.getWidgetDate(context)
                    if (currentDateStr == null || currentDateStr.equals("", true)) {
                        localDate = LocalDate.now()
                        PreferenceUtil.setWidgetDate(context, "${localDate}")
                    } else {
                        localDate = Utils.getLocalDate(context, currentDateStr)
                    }
                }

                if (localDate != null) {
                    // Only a month or year different from today's moves the view. For example, if
                    // the widget shows April and today is now May of the same year, it jumps to
                    // today and the grid selection is cleared. If it already shows today's month,
                    // it stays where it is.
                    if (dateNew.year == localDate!!.year && dateNew.monthValue != localDate!!.monthValue) {
                        localDate = LocalDate.now()
                        PreferenceUtil.setWidgetDate(context, "${localDate}")
                        WidgetService.selectDate = null
                    } else if (dateNew.year != localDate!!.year) {
                        localDate = LocalDate.now()
                        PreferenceUtil.setWidgetDate(context, "${localDate}")
                        WidgetService.selectDate = null
                    }
                } else {
                    val currentDateStr = PreferenceUtil.getWidgetDate(context)
                    if (currentDateStr == null || currentDateStr.equals("", true)) {
                        localDate = LocalDate.now()
                        PreferenceUtil.setWidgetDate(context, "${localDate}")
                    } else {
                        localDate = Utils.getLocalDate(context, currentDateStr)
                    }
                }

                // The grid and the list are told to reload their data before the title is
                // rewritten. A failure on one widget is logged and does not stop the others.
                for (appWidgetId in appWidgetIds) {
                    try {
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gridView)
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_event)
                    } catch (e: Exception) {
                        Log.e("Data", "update : ====>" + e.message)
                    }
                    updateMonth(context, appWidgetManager, appWidgetId)
                }
            }
        }
    }

    /**
     * Runs when the first instance of the widget is placed, and only warms the analytics client.
     */
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        getFireBaseAnalyticsInstance(context)
    }

    /**
     * Runs when the last widget is removed and stops the shared day-change poll, so it does not
     * keep firing with nothing on screen.
     */
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        runnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Returns the cached client, creating it on first use for this receiver instance.
     */
    private fun getFireBaseAnalyticsInstance(context: Context): FirebaseAnalytics {
        if (firebaseAnalytics == null) firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        return firebaseAnalytics!!
    }

    /**
     * Dispatches on the intent action, compared without regard to case. The base class call comes
     * first, so a standard update broadcast still reaches onUpdate before the debounced refresh
     * here runs. Each navigation branch ends the same way: it clears the grid selection, reloads
     * both collections and retitles every widget.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // get update even of next and prev click
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Every placed instance of this widget is looked up, so one tap on any widget updates all
        // of them.
        val appWidgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, NewAppWidget::class.java))

        Log.e("Data", "onReceive: ====>")
        intent.action?.let {
            Log.e("Data", "onReceive: ====> action......$it")
            if (it.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, true)) {
                // Debounce: each update broadcast replaces the refresh still waiting on this
                // instance, so a quick burst leads to a single reload 400 ms after the last one.
                if (runnableReceive != null) {
                    handlerReceive.removeCallbacks(runnableReceive!!)
                }
                // Unlike the tap branches, this one also redraws the weekday headers, so a changed
                // first-day setting appears after refreshWidget.
                val newRunnableReceive = Runnable {
                    Log.e("Data", "onReceive: ====> call update widget......")
                    for (appWidgetId in appWidgetIds) {
                        try {
                            WidgetService.selectDate = null
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.gridView
                            )
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.list_event
                            )
                        } catch (e: Exception) {
                            Log.e("Data", "onReceive: ====>" + e.message)
                        }
                        updateMonth(context, appWidgetManager, appWidgetId)
                        updateWeekName(context, appWidgetManager, appWidgetId)
                    }
                }
                runnableReceive = newRunnableReceive
                handlerReceive.postDelayed(runnableReceive!!, 400)
            } else if (it.equals(PREV, true)) {
                // The same fallback as in updateDate: memory first, then preferences, then today.
                if (localDate == null) {
                    val currentDateStr = PreferenceUtil.getWidgetDate(context)
                    if (currentDateStr == null || currentDateStr.equals("", true)) {
                        localDate = LocalDate.now()
                        PreferenceUtil.setWidgetDate(context, "${localDate}")
                    } else {
                        localDate = Utils.getLocalDate(context, currentDateStr)
                    }
                }

                // Goes back one month through a lenient Calendar, which handles the change of year
                // by itself. For example, January of a year becomes December 1 of the year before.
                localDate?.let { local ->
                    var month = local.monthValue
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.YEAR] = localDate!!.year
                    calendar[Calendar.MONTH] = month - 1
                    // The day is forced to 1 before the month moves, so a day such as the 31st
                    // cannot overflow into the next month. After navigation, localDate always
                    // holds the first of a month.
                    calendar[Calendar.DATE] = 1
                    calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - 1
                    month = calendar[Calendar.MONTH]
                    // Calendar months are 0-based and LocalDate months are 1-based, hence the +1.
                    localDate = LocalDate.of(
                            calendar[Calendar.YEAR],
                            month + 1,
                            calendar[Calendar.DAY_OF_MONTH]
                    )
                    PreferenceUtil.setWidgetDate(context, "${localDate}")

                    for (appWidgetId in appWidgetIds) {
                        try {
                            // A selected cell belongs to the month being left, so the selection is
                            // cleared before the grid reloads.
                            WidgetService.selectDate = null
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.gridView
                            )
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.list_event
                            )
                        } catch (e: Exception) {
                            Log.e("Data", "onReceive: ====>" + e.message)
                        }
                        updateMonth(context, appWidgetManager, appWidgetId)
                    }
                }
            } else if (it.equals(NEXT, true)) {
                if (localDate == null) {

                    val currentDateStr = PreferenceUtil.getWidgetDate(context)
                    if (currentDateStr == null || currentDateStr.equals("", true)) {
                        localDate = LocalDate.now()
                        PreferenceUtil.setWidgetDate(context, "${localDate}")
                    } else {
                        localDate = Utils.getLocalDate(context, currentDateStr)
                    }
                }

                // This mirrors PREV with +1, so December 1 of a year moves to January 1 of the
                // next year.
                localDate?.let { local ->
                    Log.e("data before next", "localDate: $localDate")
                    var month = local.monthValue
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.YEAR] = localDate!!.year
                    calendar[Calendar.MONTH] = month - 1
                    calendar[Calendar.DATE] = 1
                    calendar[Calendar.MONTH] = calendar[Calendar.MONTH] + 1
                    month = calendar[Calendar.MONTH]
                    localDate = LocalDate.of(
                            calendar[Calendar.YEAR],
                            month + 1,
                            calendar[Calendar.DAY_OF_MONTH]
                    )
                    PreferenceUtil.setWidgetDate(context, "${localDate}")

                    for (appWidgetId in appWidgetIds) {
                        try {
                            WidgetService.selectDate = null
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.gridView
                            )
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.list_event
                            )
                        } catch (e: Exception) {
                            Log.e("Data", "onReceive: ====>" + e.message)
                        }
                        updateMonth(context, appWidgetManager, appWidgetId)
                    }
                }
            } else if (it.equals(GO_TO_TODAY, true)) {

                if (localDate == null) {
                    val currentDateStr = PreferenceUtil.getWidgetDate(context)
                    if (currentDateStr == null || currentDateStr.equals("", true)) {
                        localDate = LocalDate.now()
                        PreferenceUtil.setWidgetDate(context, "${localDate}")
                    } else {
                        localDate = Utils.getLocalDate(context, currentDateStr)
                    }
                }

                // The check compares full ISO date strings. If the widget shows the current month
                // but on day 1 after navigation, and today is a later day, it still resets to
                // today and clears the selection.
                if (!LocalDate.now().toString().equals("${localDate}", true)) {
                    localDate = LocalDate.now()
                    PreferenceUtil.setWidgetDate(context, "${localDate}")

                    for (appWidgetId in appWidgetIds) {
                        try {
                            WidgetService.selectDate = null
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.gridView
                            )
                            appWidgetManager.notifyAppWidgetViewDataChanged(
                                    appWidgetId,
                                    R.id.list_event
                            )
                        } catch (e: Exception) {
                            Log.e("Data", "onReceive: ====>" + e.message)
                        }
                        updateMonth(context, appWidgetManager, appWidgetId)
                    }
                }
            } else if (it.equals(SELECT, true)) {
                // The position comes from the tapped cell's fill-in intent and falls back to 0 if
                // it is absent.
                val pos = intent.getIntExtra("pos", 0)
                Log.e("Data:", "pos:>>>>>>>>>>> $pos")

                // The selection is stored only in WidgetService's shared fields, and then both
                // collections are told to reload. The month does not change, so the title is not
                // rewritten.
                WidgetService.selectPos = pos
                WidgetService.isSelect = true

                for (appWidgetId in appWidgetIds) {
                    try {
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gridView)
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_event)
                    } catch (e: Exception) {
                        Log.e("Data", "onReceive: ====>" + e.message)
                    }
                }

            } else if (it.equals(LIST_SELECT, true)) {
                // The event is the Gson JSON carried by the list row's fill-in intent.
                val eventJson = intent.getStringExtra("event_details")
                // Gson returns null for a null JSON string, which sends a tap without event data
                // to the analytics branch below.
                val event = Gson().fromJson(eventJson, EventInfo::class.java)
                if (event != null) {
                    // YearlyActivity goes under the target screen, so Back from it lands there.
                    // NEW_TASK is set on the first intent because a broadcast receiver has no
                    // activity task of its own.
                    var yearIntent = Intent(context, YearlyActivity::class.java)
                    yearIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val intent1: Intent
                    // Events of type "11" open MainActivity on the month of the event's start
                    // time. If that start time cannot be turned into a date, the whole event is
                    // passed along and the tap is logged to analytics instead.
                    if (event.type == "11") {
                        val dateTimeLocalDate = Utils.getLocalDate(context, Utility.convertLongToDate(event.starttime))

                        if (dateTimeLocalDate!= null) {
                            intent1 = Intent(context, MainActivity::class.java).apply {
                                putExtra("select_month", dateTimeLocalDate.monthValue)
                                putExtra("select_year", dateTimeLocalDate.year)
                            }
                        } else {
                            intent1 = Intent(context, MainActivity::class.java).apply {
                                putExtra("event_details", event)
                            }
                            var bundle = Bundle()
                            bundle.putString("event_from", "AppWidget")
                            bundle.putString("event_to", "MonthNew")
                            bundle.putSerializable("event_details", event)
                            getFireBaseAnalyticsInstance(context).logEvent("AppWidget_custom_event", bundle)
                        }

                        // The array order sets the back stack, with YearlyActivity at the bottom
                        // and intent1 on top.
                        context.startActivities(arrayOf(yearIntent, intent1))
                    }else {

                        // Any other type opens the details screen and receives the original JSON
                        // string, not the parsed object.
                        intent1 = Intent(context, EventDetailsActivity::class.java).apply {
                            putExtra("event_type", 1)
                            putExtra("event_details", eventJson)
                        }

                        val dateLocalDate = Utils.getLocalDate(context, Utility.convertLongToDate(event.starttime))

                        if (dateLocalDate!= null) {
                            // A LocalDate is passed as a Serializable extra, and it is added only
                            // when the start time converts.
                            intent1.putExtra("event_time", dateLocalDate)

                        }

                        context.startActivities(arrayOf(yearIntent, intent1))
                    }

                }else{
                    // With no parsed event, the only effect is an analytics record with the
                    // literal text "null"; no screen opens.
                    val event = "null"
                    var bundle = Bundle()
                    bundle.putString("event_from", "AppWidget")
                    bundle.putSerializable("event_details", event)
                    getFireBaseAnalyticsInstance(context).logEvent("AppWidget_custom_event", bundle)
                }
            } else if (it.equals(NEW_EVENT, true)) {
                // add new event
                val intent1 = Intent(context, MainActivity::class.java).apply {
                    // MainActivity sits under AddEventActivity, so finishing the new event returns
                    // to the main screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val intent2 = Intent(context, AddEventActivity::class.java)

                context.startActivities(arrayOf(intent1, intent2))
            }
        }
    }

    /**
     * Rebuilds only the seven weekday header texts from the stored first-day setting, with the
     * same mapping as updateAppWidget: 0 starts on Sunday, 1 on Monday and 2 on Saturday. Any
     * other value sends an empty partial update, and the current headers stay.
     */
    private fun updateWeekName(context: Context, widgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.new_app_widget)
        
        val startOfWeek = PreferenceUtil.getWeekOfDay(context)
        
        when (startOfWeek) {
            0 -> {
                views.setTextViewText(R.id.text_1, "Sun")
                views.setTextViewText(R.id.text_2, "Mon")
                views.setTextViewText(R.id.text_3, "Tue")
                views.setTextViewText(R.id.text_4, "Wed")
                views.setTextViewText(R.id.text_5, "Thu")
                views.setTextViewText(R.id.text_6, "Fri")
                views.setTextViewText(R.id.text_7, "Sat")
            }
            1 -> {
                views.setTextViewText(R.id.text_1, "Mon")
                views.setTextViewText(R.id.text_2, "Tue")
                views.setTextViewText(R.id.text_3, "Wed")
                views.setTextViewText(R.id.text_4, "Thu")
                views.setTextViewText(R.id.text_5, "Fri")
                views.setTextViewText(R.id.text_6, "Sat")
                views.setTextViewText(R.id.text_7, "Sun")
            }
            2 -> {
                views.setTextViewText(R.id.text_1, "Sat")
                views.setTextViewText(R.id.text_2, "Sun")
                views.setTextViewText(R.id.text_3, "Mon")
                views.setTextViewText(R.id.text_4, "Tue")
                views.setTextViewText(R.id.text_5, "Wed")
                views.setTextViewText(R.id.text_6, "Thu")
                views.setTextViewText(R.id.text_7, "Fri")
            }
        }

        // Only the header changes; the adapters and click intents set in updateAppWidget stay.
        widgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    /**
     * This requires localDate to be non-null, otherwise the !! throws.
     */
    private fun updateMonth(context: Context, widgetManager: AppWidgetManager, appWidgetId: Int) {

        // A fresh RemoteViews of the same layout is used; as a partial update only the title text
        // set on it is applied.
        val views = RemoteViews(context.packageName, R.layout.new_app_widget)
        var monthName: String
        when (localDate!!.monthValue) {
            1 -> monthName = "January"
            2 -> monthName = "February"
            3 -> monthName = "March"
            4 -> monthName = "April"
            5 -> monthName = "May"
            6 -> monthName = "June"
            7 -> monthName = "July"
            8 -> monthName = "August"
            9 -> monthName = "September"
            10 -> monthName = "October"
            11 -> monthName = "November"
            12 -> monthName = "December"
            else -> monthName = ""
        }
        views.setTextViewText(R.id.txt_current_month, "$monthName ${localDate!!.year}")

        // Only the title changes; the adapters and click intents set in updateAppWidget stay.
        widgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    /**
     * State shared by every receiver instance in the process, since the system creates a new
     * instance for each broadcast.
     */
    companion object {
        @JvmField
        var localDate: LocalDate? = null
        @JvmField
        var currentDate: LocalDate? = null
        /** The day-change poll, one for all receiver instances (each broadcast gets a new one). */
        val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * The day-change runnable currently posted on handler, replaced each time updateAppWidget
         * runs.
         */
        var runnable: Runnable? = null
        /**
         * These action strings must match between the PendingIntents built in updateAppWidget and
         * the checks in onReceive. They are compared without regard to case.
         */
        var NEW_EVENT = "new_event"
        var PREV = "prev"
        var NEXT = "next"
        var GO_TO_TODAY = "go_to_today"
        var SELECT = "select"
        var LIST_SELECT = "list_select"
        var ACTION = "action"

        /**
         * Sends ACTION_APPWIDGET_UPDATE with the IDs of every placed widget. The base class then
         * calls onUpdate for a full rebuild, and onReceive queues the 400 ms reload that also
         * redraws the weekday headers.
         */
        fun refreshWidget(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, NewAppWidget::class.java))

            val intent = Intent(context, NewAppWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }
}
