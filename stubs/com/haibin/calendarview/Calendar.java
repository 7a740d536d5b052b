// Stand-in for com.haibin:calendarview, written from the app's calls: one day shown by CalendarView.
package com.haibin.calendarview;

public class Calendar {
    private int year;
    private int month; // 1 to 12
    private int day;
    int week; // day of the week, 0 for Sunday to 6 for Saturday
    boolean currentDay;
    boolean currentMonth;
    private boolean weekend;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getWeek() { return week; }
    public boolean isCurrentDay() { return currentDay; }
    public boolean isCurrentMonth() { return currentMonth; }
    public boolean isWeekend() { return weekend; }
    public void setWeekend(boolean weekend) { this.weekend = weekend; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() { return (year * 13 + month) * 32 + day; }

    /** The year, then month and day as two digits each: 20240305. It is the key of the map given
     *  to CalendarView.setSchemeDate; a blank day gives "00000". */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
