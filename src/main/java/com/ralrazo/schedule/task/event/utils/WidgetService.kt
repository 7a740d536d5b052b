/*
 * Builds the month grid of a calendar widget. The grid has one blank cell for each weekday before
 * the 1st, then one cell per day, marking today, the selected day and days that have events. The
 * starting month comes from the year and month extras, and getOtherData turns it into DaysModel
 * entries plus the firstday offset that getCount and getViewAt index by. Each day cell sends its
 * index as the "pos" fill-in. When isSelect is true, the next onDataSetChanged only moves the
 * selection to selectPos and stores that date in selectDate, which WidgetListService reads to list
 * the day's events. Any other refresh rebuilds the grid, following NewAppWidget.localDate when it
 * is set.
 */
package com.ralrazo.schedule.task.event.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.NewAppWidget
import com.ralrazo.schedule.task.event.custom.widget.DaysModel
import com.ralrazo.schedule.task.event.custom.widget.MonthsModel
import com.ralrazo.schedule.task.event.model.EventInfo
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Locale

class WidgetService : RemoteViewsService() {
    /**
     * These values are shared by every factory and with WidgetListService. isSelect makes the next
     * refresh only move the selection, selectPos is used as an index into dayModels, and
     * selectDate is the selected day as a Joda date.
     */
    companion object {
        var isSelect: Boolean = false
        var selectPos: Int = -1
        @JvmField
        var selectDate: LocalDate? = null
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val context = applicationContext
        return Widget_Item(context, intent)
    }

    private inner class Widget_Item(
        context: Context,
        intent: Intent
    ) : RemoteViewsFactory {
     /**
      * Days of the shown month, with index 0 being the 1st; getOtherData replaces the contents on
      * each rebuild.
      */
     val dayModels: ArrayList<DaysModel> = ArrayList()
        var context: Context
        /**
         * Number of blank cells before the 1st, from 0 to 6 after getOtherData has run.
         */
        var firstday: Int  = 0
        var appWidgetId: Int = 0
        /**
         * Names the shown month; getOtherData reads only its year and month and always starts from
         * the 1st.
         */
        var mindate: LocalDate
        var maxdate: LocalDate? = null
        override fun onCreate() {

            setData()
        }

        override fun onDataSetChanged() {
            // A selection-only refresh unselects every day, then marks the cell at selectPos and
            // publishes its date, keeping the same month. The flag is cleared first so the
            // following refresh rebuilds normally.
            if (isSelect) {
                isSelect = false
                val dayModelIterator: Iterator<DaysModel> = dayModels.iterator()
                while (dayModelIterator.hasNext()) {
                    val daysModel = dayModelIterator.next()
                    daysModel.isSelected = false
                }
                // An out-of-range selectPos, such as the initial -1, throws and is caught, which
                // leaves no day selected and selectDate unchanged.
                try {
               selectDate = dayModels.get(selectPos).date
                    dayModels.get(selectPos).isSelected = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Moves the grid to the 1st of NewAppWidget's month when that date is set, then
                // rebuilds it. The selection survives only by matching selectDate in getOtherData.
                NewAppWidget.localDate?.let { mindate = LocalDate(it.year, it.monthValue, 1) }
                setData()
            }
        }

        override fun onDestroy() {
            dayModels.clear()
        }

        override fun getCount(): Int {
            // For example, a 30-day month after 3 blank cells gives 33 cells.
            return firstday + dayModels.size
        }

        override fun getViewAt(i: Int): RemoteViews {
            val rv = RemoteViews(context.packageName, R.layout.grid_lay)
            // Leading cells before the 1st are blank: the text is emptied and every marker is
            // hidden.
            if (i < firstday) {
                rv.setViewVisibility(R.id.textView8, View.VISIBLE)
                rv.setTextViewText(R.id.textView8, "")
                rv.setTextViewText(R.id.textView_bg, "")
                rv.setViewVisibility(R.id.eventview, View.GONE)
                rv.setViewVisibility(R.id.textView_bg, View.GONE)
                rv.setViewVisibility(R.id.lout_current_date, View.GONE)
                rv.setViewVisibility(R.id.lout_select_bg, View.GONE)
            } else {
                // Maps a grid position to a day index; with firstday 3, position 5 is row 2, which
                // is the 3rd of the month.
                val row = i - firstday
                if (dayModels.size > row) {
                    val mCalendarDayModel: DaysModel = dayModels.get(row)
                    val is_slct = mCalendarDayModel.isSelected
                    rv.setTextViewText(R.id.textView8, "" + mCalendarDayModel.day)
                    rv.setTextViewText(R.id.textView_bg, "" + mCalendarDayModel.day)
                    // Today shows textView_bg with lout_current_date, and adds lout_select_bg only
                    // when it is also selected. A selected other day gets lout_select_bg and a
                    // blue textView8 colour. Any other day shows only textView8.
                    if (mCalendarDayModel.isToday) {
                        rv.setViewVisibility(R.id.textView8, View.GONE)
                        rv.setViewVisibility(R.id.textView_bg, View.VISIBLE)
                        rv.setViewVisibility(R.id.lout_current_date, View.VISIBLE)
                        if (is_slct) {
                            rv.setViewVisibility(R.id.lout_select_bg, View.VISIBLE)
                        } else {
                            rv.setViewVisibility(R.id.lout_select_bg, View.GONE)
                        }
                        rv.setTextColor(R.id.textView8, context.resources.getColor(R.color.black))
                        rv.setTextColor(
                            R.id.textView_bg,
                            context.resources.getColor(R.color.black)
                        )
                    } else if (is_slct) {
                        rv.setViewVisibility(R.id.textView8, View.GONE)
                        rv.setViewVisibility(R.id.textView_bg, View.VISIBLE)
                        rv.setViewVisibility(R.id.lout_current_date, View.GONE)
                        rv.setViewVisibility(R.id.lout_select_bg, View.VISIBLE)
                        rv.setTextColor(
                            R.id.textView8, Color.rgb(
                                91,
                                128,
                                231
                            )
                        )
                        rv.setTextColor(
                            R.id.textView_bg,
                            context.resources.getColor(R.color.black)
                        )
                    } else {
                        rv.setTextColor(R.id.textView8, context.resources.getColor(R.color.black))
                        rv.setTextColor(
                            R.id.textView_bg,
                            context.resources.getColor(R.color.black)
                        )
                        rv.setViewVisibility(R.id.textView8, View.VISIBLE)
                        rv.setViewVisibility(R.id.textView_bg, View.GONE)
                        rv.setViewVisibility(R.id.lout_current_date, View.GONE)
                        rv.setViewVisibility(R.id.lout_select_bg, View.GONE)
                    }
                    if (mCalendarDayModel.eventList) {
                        rv.setViewVisibility(R.id.eventview, View.VISIBLE)
                    } else {
                        rv.setViewVisibility(R.id.eventview, View.GONE)
                    }

                    // The day index, not the grid position, travels as "pos", which matches how
                    // onDataSetChanged uses selectPos to index dayModels.
                    val extraFillIn = Intent()
                    extraFillIn.putExtra("pos", row)
                    rv.setOnClickFillInIntent(R.id.lout_main, extraFillIn)
                }
            }

            return rv
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        private fun setData() {
            getOtherData()
        }



        private fun getOtherData() {
            // Stored events are regrouped by java.time date only to flag which days have events.
            val eventList = PreferenceUtil.getEventListNew(context)

            val listHashMap: HashMap<java.time.LocalDate, MutableList<EventInfo>> = HashMap()
            Utility.changeListToHashMap(context, listHashMap, eventList)

            maxdate = mindate
            maxdate!!.plusYears(1)
            // Midnight of the 1st of the shown month; its month name, length and year fill the
            // MonthsModel.
            val monthstartdt = mindate.toDateTimeAtStartOfDay()

            val monthsModelsArray: ArrayList<MonthsModel> = ArrayList()
            val arr: MutableMap<LocalDate, Array<String>> = HashMap()

            // Preference values 0, 1 and 2 put Sunday, Monday or Saturday in the first column. Any
            // other value leaves the offset Sunday-based.
            val weekOfDays = PreferenceUtil.getWeekOfDay(context)
            val cal = Calendar.getInstance()
            when (weekOfDays) {
                0 -> cal.firstDayOfWeek = Calendar.SUNDAY
                1 -> cal.firstDayOfWeek = Calendar.MONDAY
                2 -> cal.firstDayOfWeek = Calendar.SATURDAY
            }

            cal.set(mindate.year, mindate.monthOfYear - 1, 1)
            // Position of the month's first day within the week row
            val i = cal[Calendar.DAY_OF_WEEK] - 1
            // Shifts the Sunday-based index to the chosen first column, wrapping 7 to 0 and -1 to
            // 6. For example, a month starting on Sunday has i = 0, which gives 0 for a Sunday
            // start and 6 for a Monday start. A month starting on Saturday has i = 6, which gives
            // 7, wrapped to 0, for a Saturday start.
            var firstDayOffset = i
            when (weekOfDays) {
                0 -> firstDayOffset = i

                1 -> firstDayOffset = i - 1

                2 -> firstDayOffset = i + 1
            }
            if (firstDayOffset == 7) {
                firstDayOffset = 0
            }
            if (firstDayOffset == -1) {
                firstDayOffset = 6
            }

            var mCalendarDayModel: DaysModel


            val monthNameStr = monthstartdt.toString("MMMM")
            val monthOfYear = monthstartdt.monthOfYear
            val maxDate = monthstartdt.dayOfMonth().maximumValue
            val year = monthstartdt.year
            val mMonthsModel = MonthsModel()
            mMonthsModel.monthNameStr = monthNameStr
            mMonthsModel.month = monthOfYear
            mMonthsModel.noOfDay = maxDate
            mMonthsModel.year = year
            mMonthsModel.firstDay = firstDayOffset
            val listItem: ArrayList<DaysModel> = ArrayList()
            var loop = monthstartdt.dayOfMonth().withMinimumValue()
            loop = loop.withTimeAtStartOfDay()
            val currentYear = LocalDate().year
            // Builds a text label for each week in arr. The labels are keyed by the day before the
            // Monday of the week holding the 1st, then every 7 days until the month's last day. A
            // week that crosses into the next month names the month on both ends, and a year other
            // than the current one is added to the end date.
            var newloop = loop.dayOfWeek().withMinimumValue().toLocalDate().minusDays(1)
            while (newloop.compareTo(loop.dayOfMonth().withMaximumValue().toLocalDate()) < 0) {
                var dateFormat = "d MMM"
                if (newloop.monthOfYear == newloop.plusDays(6).monthOfYear) {
                    if (newloop.year != currentYear) {
                        dateFormat = "d MMM YYYY"
                    }
                    if (arr[newloop] == null) {
                        val st1 = newloop.toString("d")
                            .uppercase(Locale.getDefault())
                        val st2 = (newloop.plusDays(6).toString(dateFormat)
                            .uppercase(Locale.getDefault()))
                        val arra = arrayOf("tojigs$st1 - $st2")
                        arr[newloop] = arra
                    }
                    newloop = newloop.plusWeeks(1)
                } else {
                    if (newloop.year != currentYear) {
                        dateFormat = "d MMM YYYY"
                    }
                    if (arr[newloop] == null) {
                        val st1 = newloop.toString("d MMM").uppercase(Locale.getDefault())
                        val st2 = (newloop.plusDays(6).toString(dateFormat)
                            .uppercase(Locale.getDefault()))
                        val arra = arrayOf("tojigs$st1 - $st2")
                        arr[newloop] = arra
                    }

                    newloop = newloop.plusWeeks(1)
                }
            }

            val todaydate = LocalDate()

            // Builds one DaysModel per day of the month. A day has events when the regrouped map
            // holds any entry for its date. It is selected when its ISO date text equals that of
            // selectDate.
            for (i1 in 1..maxDate) {
                val date = loop.toLocalDate()
                mCalendarDayModel = DaysModel()
                mCalendarDayModel.day = loop.dayOfMonth
                mCalendarDayModel.month = loop.monthOfYear
                mCalendarDayModel.year = loop.year
                mCalendarDayModel.date = date
                var isEventList = false
                listHashMap.get(
                    java.time.LocalDate.of(
                        mCalendarDayModel.year,
                        mCalendarDayModel.month,
                        mCalendarDayModel.day
                    )
                ).also { isEventList = it != null }
                mCalendarDayModel.eventList = (isEventList)
                // Today is decided by the device's current date each time the grid is rebuilt.
                val istoday = date == todaydate
                mCalendarDayModel.isToday=(istoday)

                if (selectDate != null) {
                    if (date.toString().equals(selectDate.toString(), ignoreCase = true)) {
                        mCalendarDayModel.isSelected = true
                    }
                }
                listItem.add(mCalendarDayModel)
                if (i1 == 1) {
                    val currentDate = date
                    var arra: Array<String> = arrayOf("start")
                    if (arr.containsKey(currentDate)) {
                        val weeks: Array<String> = arr[currentDate]!!
                        arra = arrayOf(*Array(weeks.size + 1) { "" })
                        for (i2 in arra.indices) {
                            if (i2 == 0) {
                                arra[i2] = "start"
                            } else {
                                val strWeek = weeks[i2 - 1]
                                arra[i2] = strWeek
                            }
                        }
                    }
                    arr[currentDate] = arra
                }
                loop = loop.plusDays(1)
            }

            mMonthsModel.dayModelArrayList=(listItem)
            monthsModelsArray.add(mMonthsModel)

            // Only one month is built, so its offset and days replace the grid state that getCount
            // and getViewAt read.
            firstday = monthsModelsArray[0].firstDay
            dayModels.clear()
            dayModels.addAll(monthsModelsArray[0].dayModelArrayList!!)
        }

        init {
            this.context = context
            // The widget id falls back to INVALID_APPWIDGET_ID when the extra is absent.
            appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            dayModels.clear()
            // Each new factory resets the shared selection flags, so it starts without a pending
            // selection-only refresh.
            selectPos = -1
            isSelect = false
            mindate = LocalDate.now()
            val year = intent.getIntExtra("year", 0)
            val month = intent.getIntExtra("month", 0)
            // The month extra is 1-based, as Joda LocalDate expects, and replaces the value from
            // LocalDate.now().
            mindate = LocalDate(year, month, 1)
        }
    }
}
