package com.ralrazo.schedule.task.event.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

/**
 * The day grid of DayFragment. Scrolling, paging, event layout, drawing and touch all come from
 * the served com.alamkanak.weekview.WeekView; this class adds the shadow view, the fonts and the
 * all-day height, and takes listeners whose events are this package's WeekViewEvent.
 */
public class WeekView extends com.alamkanak.weekview.WeekView {
  private View shadow;
  private int allDayEventHeight;

  public WeekView(Context context) {
    super(context);
  }

  public WeekView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public interface EventClickListener {
    void onEventClick(WeekViewEvent event, RectF eventRect);
  }

  public interface EventLongPressListener {
    void onEventLongPress(WeekViewEvent event, RectF eventRect);
  }

  /**
   * Same callback as the served listener, which it extends, so it goes to the served setter as it
   * is.
   */
  public interface EmptyViewLongPressListener
      extends com.alamkanak.weekview.WeekView.EmptyViewLongPressListener {
  }

  /**
   * Same callback as the served listener, which it extends, so it goes to the served setter as it
   * is.
   */
  public interface ScrollListener extends com.alamkanak.weekview.WeekView.ScrollListener {
  }

  /**
   * The served view reports the event its month listener returned. With a
   * MonthLoader.MonthChangeListener those are all this package's WeekViewEvent.
   */
  public void setOnEventClickListener(EventClickListener listener) {
    super.setOnEventClickListener(listener == null ? null
        : (event, eventRect) -> listener.onEventClick((WeekViewEvent) event, eventRect));
  }

  public void setEventLongPressListener(EventLongPressListener listener) {
    super.setEventLongPressListener(listener == null ? null
        : (event, eventRect) -> listener.onEventLongPress((WeekViewEvent) event, eventRect));
  }

  /**
   * The shadow is shown while the hours are scrolled up under the header row, and hidden when the
   * first hour is at the top.
   */
  public void setshadow(View shadow) {
    this.shadow = shadow;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (shadow != null) {
      shadow.setVisibility(getFirstVisibleHour() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * type 0 sets the font of the hour column and the day header, type 1 that of the event titles.
   * The served view keeps these paints private and has no setter for them, so they are reached
   * by name.
   */
  public void setfont(Typeface typeface, int type) {
    if (type == 0) {
      servedPaint("mTimeTextPaint").setTypeface(typeface);
      servedPaint("mHeaderTextPaint").setTypeface(typeface);
      servedPaint("mTodayHeaderTextPaint").setTypeface(typeface);
      // Setting the interpreter again makes the served view measure the hour column anew.
      setDateTimeInterpreter(getDateTimeInterpreter());
    } else {
      servedPaint("mEventTextPaint").setTypeface(typeface);
    }
    invalidate();
  }

  /**
   * The served view has no all-day row: it draws an all-day event as a block over the hours it
   * covers, so the height is only kept.
   */
  public void setAllDayEventHeight(int allDayEventHeight) {
    this.allDayEventHeight = allDayEventHeight;
  }

  private Paint servedPaint(String name) {
    try {
      Field field = com.alamkanak.weekview.WeekView.class.getDeclaredField(name);
      field.setAccessible(true);
      return (Paint) field.get(this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No paint " + name + " in the served WeekView", e);
    }
  }
}
