// Stand-in for com.haibin:calendarview, written from the app's calls: the row of weekday names above the days.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    /** The column of the day in the bar; weekStart is 1 for Sunday, 2 for Monday, 7 for Saturday. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (calendar.getWeek() - (weekStart - 1) + 7) % 7;
    }

    /** Called by CalendarView when the selected day changes. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** Called by CalendarView when it is built and when the first day of the week changes. */
    protected void onWeekStartChange(int weekStart) {
    }
}
