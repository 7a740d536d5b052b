package com.ralrazo.schedule.task.event.weekview;

import java.util.List;

/**
 * Holds the listener that feeds WeekView one month of events at a time. The served
 * com.alamkanak.weekview.MonthLoader does the loading; it calls onMonthChange with the year and
 * the month counted from 1.
 */
public final class MonthLoader {
  private MonthLoader() {
  }

  /**
   * The served listener, narrowed to return this package's WeekViewEvent, so that a listener of
   * this type goes straight to WeekView.setMonthChangeListener and every event a click or long
   * press reports back is one of these.
   */
  public interface MonthChangeListener
      extends com.alamkanak.weekview.MonthLoader.MonthChangeListener {
    @Override
    List<WeekViewEvent> onMonthChange(int newYear, int newMonth);
  }
}
