/*
 * Backs a scrolling list of years: each RecyclerView row is one year, drawn as twelve MonthView
 * cells. Each cell gets the year, a zero-based month index, the week-start value, a color and
 * whether it is the current month. The year range, current year and month, color and week start
 * are computed once in init and read by every bind. A tap on a cell goes through passData, which
 * turns the year and month into epoch milliseconds and hands them to the listener. The shared
 * isClickMonth flag lets only one tap through until something sets it false again.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.custom.MonthView
import com.ralrazo.schedule.task.event.listener.MonthClickListener
import com.ralrazo.schedule.task.event.utils.CalendarAppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.DateTime

class YearViewsAdapter(context: Context) : RecyclerView.Adapter<YearViewsAdapter.YearViewHolder>() {

    /**
     * These start as fixed values, but buildListOfYears overwrites both before any row is bound.
     */
    private var MIN_YEAR = 1945
    private var MAX_YEAR = 2045
    var defaultYear: Int = 0
    var defaultMonth: Int = 0
    private var myYears: List<Int> = ArrayList()
    var calendarColor: Int = 0
    var context: Context? = null
    var listener: MonthClickListener? = null
    private var firstDayOfWeek = 0


    companion object{

        /**
         * This lives in the companion, so one flag is shared by every adapter instance. passData
         * sets it true when it dispatches, and within this class only init clears it. After one
         * delivered tap, all cells ignore taps until a new adapter is built or other code resets
         * it.
         */
        var isClickMonth = false
    }
    init {
        try {
            this.context = context
            this.myYears = ArrayList()
            isClickMonth = false
            // The list is built before defaultYear is set. If any step here throws, the catch
            // leaves the later fields at their defaults, such as defaultYear 0 (so no cell is
            // highlighted) and firstDayOfWeek 0.
            this.myYears = buildListOfYears()

            this.defaultYear = DateTime().year
            this.defaultMonth = DateTime().monthOfYear
            this.calendarColor = CalendarAppUtils.handleCalendarColor(context,false)
            setUpFirstDay()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Maps the stored week-start preference to the value MonthView expects
    private fun setUpFirstDay() {
        // Any preference value other than 0, 1 or 2 leaves firstDayOfWeek at 0.
        this.firstDayOfWeek = 0
        when (PreferenceUtil.weekOfDay) {
            0 -> this.firstDayOfWeek = 7
            1 -> this.firstDayOfWeek = 1
            2 -> this.firstDayOfWeek = 6
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        // The row layout must contain the MonthView ids l1 to l12 that YearViewHolder looks up.
        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.test_layout, parent, false)
        return YearViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        val year = this.myYears[position]
        // MonthView receives months as 0 to 11, while defaultMonth from Joda runs 1 to 12, so cell
        // mN is drawn with month N-1 and highlighted when defaultMonth equals N. For defaultMonth
        // 3, only m3 (given index 2) is highlighted, and only in the row whose year equals
        // defaultYear.
        holder.m1.setYearMonthWeekDay(year, 0, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 1)



        holder.m2.setYearMonthWeekDay(year, 1, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 2)
        holder.m3.setYearMonthWeekDay(year, 2, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 3)
        holder.m4.setYearMonthWeekDay(year, 3, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 4)
        holder.m5.setYearMonthWeekDay(year, 4, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 5)
        holder.m6.setYearMonthWeekDay(year, 5, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 6)
        holder.m7.setYearMonthWeekDay(year, 6, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 7)
        holder.m8.setYearMonthWeekDay(year, 7, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 8)
        holder.m9.setYearMonthWeekDay(year, 8, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 9)
        holder.m10.setYearMonthWeekDay(year, 9, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 10)
        holder.m11.setYearMonthWeekDay(year, 10, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 11)
        holder.m12.setYearMonthWeekDay(year, 11, this.firstDayOfWeek, this.calendarColor, this.defaultYear == year && this.defaultMonth == 12)


        // Listeners are set again on every bind because a recycled holder still carries the
        // lambdas from its previous year. Each lambda captures this bind's year and position and
        // passes a 1-based month.
        holder.m1.setOnClickListener {

            if (!isClickMonth){
                passData(year, 1, position)
            }
        }
        holder.m2.setOnClickListener {

            if (!isClickMonth){
                passData(year, 2, position)
            }
        }
        holder.m3.setOnClickListener {

            if (!isClickMonth){
                passData(year, 3, position)
            }
        }
        holder.m4.setOnClickListener {

            if (!isClickMonth){
                passData(year, 4, position)
            }
        }
        holder.m5.setOnClickListener {

            if (!isClickMonth){
                passData(year, 5, position)
            }
        }
        holder.m6.setOnClickListener {

            if (!isClickMonth){
                passData(year, 6, position)
            }
        }
        holder.m7.setOnClickListener {

            if (!isClickMonth){
                passData(year, 7, position)
            }
        }
        holder.m8.setOnClickListener {

            if (!isClickMonth){
                passData(year, 8, position)
            }
        }
        holder.m9.setOnClickListener {

            if (!isClickMonth){
                passData(year, 9, position)
            }
        }
        holder.m10.setOnClickListener {

            if (!isClickMonth){
                passData(year, 10, position)
            }
        }
        holder.m11.setOnClickListener {

            if (!isClickMonth){
                passData(year, 11, position)
            }
        }
        holder.m12.setOnClickListener {

            if (!isClickMonth){
                passData(year, 12, position)
            }
        }


    }

    fun passData(year: Int, month: Int, pos: Int) {
        if (!isClickMonth) {
            val instance = Calendar.getInstance()
            // Calendar.MONTH counts from 0, so the month of 1 to 12 is stored less one. The day and
            // the time of day keep the values that getInstance() set.
            instance[Calendar.YEAR] = year
            instance[Calendar.MONTH] = month - 1
            val timeInMillis = instance.timeInMillis
            // When the computed time is exactly -1, the tap is dropped and the flag stays false.
            if (timeInMillis != -1L) {

                val monthClickListener = listener
                if (monthClickListener != null) {
                    // The flag is set before the callback runs, so any later tap is ignored. With
                    // no listener set, the flag stays false and taps keep being dropped quietly.
                    isClickMonth = true
                    monthClickListener.onClickMonth(timeInMillis, year, month, pos)
                }
            }
        }
    }

    fun getYearPosition(year: Int): Int {
        return try {
            // indexOf returns -1 when the year is outside the list. The catch path returns 0
            // instead.
            this.myYears.indexOf(year)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun getItemCount(): Int {
        return this.myYears.size
    }

    fun getYear(position: Int): String {
        // position must lie in 0 until itemCount, or the list access throws.
        return this.myYears[position].toString()
    }

    private fun buildListOfYears(): ArrayList<Int> {
        val arrayList = ArrayList<Int>()
        return try {
            val year = DateTime().year
            // Integer division and multiplication by 60 set the range from the current year y. For
            // example, y = 60 gives the years 1 through 3600. In general the list holds y*60 -
            // y/60 + 1 entries, one row each.
            MIN_YEAR = year / 60
            MAX_YEAR = year * 60
            var currentYear = MIN_YEAR
            val lastYear = MAX_YEAR
            // The loop adds every year from MIN_YEAR to MAX_YEAR inclusive and stops once it
            // reaches the last one. If an exception is thrown, the catch returns whatever was
            // added so far.
            if (currentYear <= lastYear) {
                while (true) {
                    arrayList.add(currentYear)
                    if (currentYear == lastYear) {
                        break
                    }
                    currentYear++
                }
            }
            arrayList
        } catch (e: Exception) {
            e.printStackTrace()
            arrayList
        }
    }

    /**
     * This has the same effect as assigning listener directly. Passing null makes passData drop
     * taps without setting the flag.
     */
    fun setListener1(monthClickListener: MonthClickListener?) {
        this.listener = monthClickListener
    }

    inner class YearViewHolder : RecyclerView.ViewHolder {
        var m10: MonthView
        var m11: MonthView
        var m12: MonthView
        var m2: MonthView
        var m3: MonthView
        var m4: MonthView
        var m5: MonthView
        var m6: MonthView
        var m7: MonthView
        var m8: MonthView
        var m9: MonthView
        var m1: MonthView

        constructor(itemView: View) : super(itemView) {
            // The ids l1 to l12 are bound to m1 to m12 in order, and onBindViewHolder relies on mN
            // being month N of the row's year.
            this.m1 = itemView.findViewById(R.id.l1)
            this.m2 = itemView.findViewById(R.id.l2)
            this.m3 = itemView.findViewById(R.id.l3)
            this.m4 = itemView.findViewById(R.id.l4)
            this.m5 = itemView.findViewById(R.id.l5)
            this.m6 = itemView.findViewById(R.id.l6)
            this.m7 = itemView.findViewById(R.id.l7)
            this.m8 = itemView.findViewById(R.id.l8)
            this.m9 = itemView.findViewById(R.id.l9)
            this.m10 = itemView.findViewById(R.id.l10)
            this.m11 = itemView.findViewById(R.id.l11)
            this.m12 = itemView.findViewById(R.id.l12)
        }
    }
}
