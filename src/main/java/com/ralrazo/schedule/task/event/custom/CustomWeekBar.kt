/*
 * Shows the weekday header above the calendar, inflated from custom_week_bar, and every child of
 * that layout is cast to TextView. onWeekStartChange relabels the seven children for the chosen
 * first weekday and paints one of them red. onDateSelected moves the selected state from the
 * previously selected child to the child matching the picked date.
 */
package com.ralrazo.schedule.task.event.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.ralrazo.schedule.task.event.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar

class CustomWeekBar(context: Context) : WeekBar(context) {

    private var mPreSelectedIndex: Int = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true)
    }

    /**
     * mPreSelectedIndex starts at 0, so the first call clears child 0 whether or not it was
     * selected.
     */
    override fun onDateSelected(calendar: Calendar, weekStart: Int, isClick: Boolean) {
        getChildAt(mPreSelectedIndex).setSelected(false)
        val index = getViewIndexByCalendar(calendar, weekStart)
        getChildAt(index).setSelected(true)
        mPreSelectedIndex = index
    }

    override fun onWeekStartChange(weekStart: Int) {
        // For weekStart 1, 2 and 7, red goes to child 0, child 6 and child 1 respectively. In each
        // case that child's label comes from index 0 of the string array. Any other value only
        // resets child 0's color and leaves the rest as they were.
        when (weekStart) {
            1 -> {
                (getChildAt(0) as TextView).setTextColor(getResources().getColor(R.color.red))
                for (i in 1..6) (getChildAt(i) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
            }
            2 -> {
                (getChildAt(6) as TextView).setTextColor(getResources().getColor(R.color.red))
                (getChildAt(0) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(2) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(3) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(4) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(5) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(1) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
            }
            7 -> {
                (getChildAt(1) as TextView).setTextColor(getResources().getColor(R.color.red))
                (getChildAt(0) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(2) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(3) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(4) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(5) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
                (getChildAt(6) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
            }
            else -> (getChildAt(0) as TextView).setTextColor(getResources().getColor(R.color.week_text_color))
        }
        /**设置星期文本 */
        val count = getChildCount()
        // Each child is cast to TextView, so a child of another type in the layout would throw
        // here.
        for (i in 0..count - 1) {
            (getChildAt(i) as TextView).text = getWeekString(i, weekStart)
        }
    }

    /**
     * 获取默认的美式周视图
     *
     * @param i         周的index
     * @param weekStart 周起始于周日为1，周一为2 以此类推
     * @return Week String
     */
    private fun getWeekString(i: Int, weekStart: Int): String {
        // For weekStart 2, i = 0 reads index 1 and i = 6 wraps to 0. Any value other than 1 or 2
        // shifts the other way, so i = 0 reads index 6 and i = 1 reads index 0.
        val weekString = context.resources.getStringArray(R.array.english_week_string_array)
        return if (weekStart == 1) {
            weekString[i]
        } else if (weekStart == 2) {
            weekString[if (i == 6) 0 else i + 1]
        } else {
            weekString[if (i == 0) 6 else i - 1]
        }
    }
}
