// Stand-in for com.haibin:calendarview, written from the app's calls: a month grid or one week, with a week bar on top.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * The layout names the classes to use: app:month_view, app:week_view and app:week_bar_view, each a
 * fully qualified class name with a (Context) constructor. With month_view it shows a month (six
 * rows); with week_view and no month_view it shows one week.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    /** The days on screen: 42 in month mode, 7 in week mode. */
    final List<Calendar> mItems = new ArrayList<>();
    private final boolean mWeekMode;
    private final BaseView mView;
    private final WeekBar mWeekBar;
    private int mWeekStart = 1; // 1 Sunday, 2 Monday, 7 Saturday
    /** The day the calendar is on: today at first, then the tapped day or where scrolling led. */
    private Calendar mSelected;
    private boolean mShowSelected = true;
    private int mYear, mMonth; // the month on screen (in week mode, the selected day's month)
    private Map<String, Calendar> mSchemes = Collections.emptyMap();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;
    private OnWeekChangeListener mWeekListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthView = null, weekView = null, weekBar = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            name = name.substring(name.indexOf(':') + 1);
            if (name.equals("month_view")) monthView = attrs.getAttributeValue(i);
            else if (name.equals("week_view")) weekView = attrs.getAttributeValue(i);
            else if (name.equals("week_bar_view")) weekBar = attrs.getAttributeValue(i);
        }
        mWeekMode = monthView == null && weekView != null;
        mWeekBar = weekBar == null ? null : (WeekBar) create(weekBar);
        if (mWeekBar != null) addView(mWeekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        String viewClass = mWeekMode ? weekView : monthView;
        mView = viewClass == null ? null : (BaseView) create(viewClass);
        if (mView != null) {
            mView.mParent = this;
            // The app's week view draws its text at mTextBaseLine + getY(), so the view sits at the
            // top of its own page.
            FrameLayout page = new FrameLayout(context);
            page.addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(page, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mSelected = today();
        mYear = mSelected.getYear();
        mMonth = mSelected.getMonth();
        buildItems();
        if (mWeekBar != null) {
            mWeekBar.onWeekStartChange(mWeekStart);
            mWeekBar.onDateSelected(mSelected, mWeekStart, false);
        }
    }

    private Object create(String className) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CalendarView cannot create " + className, e);
        }
    }

    private static GregorianCalendar date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day);
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return today;
    }

    private Calendar day(java.util.Calendar c, Calendar today) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        day.setWeekend(day.week == 0 || day.week == 6);
        day.currentDay = day.equals(today);
        day.currentMonth = day.getYear() == mYear && day.getMonth() == mMonth;
        return day;
    }

    /** Fills mItems from the first day of the week on or before the month's first day (month mode)
     *  or the selected day (week mode), and takes the selected day from them. Returns whether the first day changed. */
    private boolean buildItems() {
        GregorianCalendar c = mWeekMode ? date(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay()) : date(mYear, mMonth, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7));
        Calendar first = mItems.isEmpty() ? null : mItems.get(0);
        Calendar today = today();
        mItems.clear();
        for (int i = 0; i < (mWeekMode ? 7 : 42); i++) {
            mItems.add(day(c, today));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        int selected = mItems.indexOf(mSelected);
        if (selected >= 0) mSelected = mItems.get(selected); // with its week and flags filled in
        if (mView != null) mView.invalidate();
        return !mItems.get(0).equals(first);
    }

    /** Goes to the given day and month, and tells the listeners what changed. */
    private void moveTo(Calendar selected, int year, int month) {
        boolean monthChanged = year != mYear || month != mMonth;
        mSelected = selected;
        mYear = year;
        mMonth = month;
        boolean weekChanged = buildItems();
        if (mWeekBar != null) mWeekBar.onDateSelected(mSelected, mWeekStart, false);
        if (monthChanged && mMonthListener != null) mMonthListener.onMonthChange(year, month);
        if (mWeekMode && weekChanged && mWeekListener != null) mWeekListener.onWeekChange(new ArrayList<>(mItems));
    }

    /** Month mode: the given month's first day, or today in today's month. Week mode: the selected
     *  day a week later or earlier. */
    private void scrollBy(int step) {
        GregorianCalendar c = mWeekMode
                ? date(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay() + 7 * step)
                : date(mYear, mMonth + step, 1);
        Calendar selected = day(c, null);
        Calendar today = today();
        if (!mWeekMode && selected.getYear() == today.getYear() && selected.getMonth() == today.getMonth()) selected = today;
        moveTo(selected, selected.getYear(), selected.getMonth());
    }

    void onItemClick(Calendar calendar) {
        mSelected = calendar;
        mShowSelected = true;
        if (mView != null) mView.invalidate();
        if (mWeekBar != null) mWeekBar.onDateSelected(calendar, mWeekStart, true);
        if (mSelectListener != null) mSelectListener.onCalendarSelect(calendar, true);
    }

    boolean isShownSelected(Calendar calendar) {
        return mShowSelected && calendar.equals(mSelected);
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemes.containsKey(calendar.toString());
    }

    /** month is 1 to 12; a day past the month's end becomes its last day. */
    public void scrollToCalendar(int year, int month, int day) {
        GregorianCalendar c = date(year, month, 1);
        c.set(java.util.Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        Calendar selected = day(c, null);
        moveTo(selected, selected.getYear(), selected.getMonth());
    }

    public void scrollToNext(boolean smoothScroll) {
        scrollBy(1);
    }

    public void scrollToPre() {
        scrollBy(-1);
    }

    public void scrollToCurrent() {
        Calendar today = today();
        moveTo(today, today.getYear(), today.getMonth());
    }

    private void setWeekStart(int weekStart) {
        mWeekStart = weekStart;
        boolean weekChanged = buildItems();
        if (mWeekBar != null) {
            mWeekBar.onWeekStartChange(weekStart);
            mWeekBar.onDateSelected(mSelected, weekStart, false);
        }
        if (mWeekMode && weekChanged && mWeekListener != null) mWeekListener.onWeekChange(new ArrayList<>(mItems));
    }

    public void setWeekStarWithSun() {
        setWeekStart(1);
    }

    public void setWeekStarWithMon() {
        setWeekStart(2);
    }

    public void setWeekStarWithSat() {
        setWeekStart(7);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return today().getMonth();
    }

    /** Hides the selection mark; the selected day stays where the calendar is. */
    public void clearSingleSelect() {
        mShowSelected = false;
        if (mView != null) mView.invalidate();
    }

    /** No range is ever selected here, so there is nothing to clear. */
    public void clearSelectRange() {
    }

    /** Marks the days whose toString() is a key of the map. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? Collections.<String, Calendar>emptyMap() : schemes;
        if (mView != null) mView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekListener = listener;
    }
}
