package com.ralrazo.schedule.task.event.weekview;

import java.util.Calendar;

/**
 * One block of the day grid. The served event keeps id, name, location, start, end and colour;
 * this adds the calendar account, the all-day flag and the day count that DayFragment carries
 * between its EventInfo items and the grid.
 */
public class WeekViewEvent extends com.alamkanak.weekview.WeekViewEvent {
  private String accountname;
  private boolean allDay;
  private int myday;
  private boolean alreadyset;

  public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime,
      String accountname) {
    super(id, name, startTime, endTime);
    this.accountname = accountname;
  }

  public String getAccountname() {
    return accountname;
  }

  /**
   * The served grid draws every event in the hour rows, all-day ones included; the flag only
   * travels with the event.
   */
  public boolean isAllDay() {
    return allDay;
  }

  public void setAllDay(boolean allDay) {
    this.allDay = allDay;
  }

  public int getMyday() {
    return myday;
  }

  public void setMyday(int myday) {
    this.myday = myday;
  }

  /**
   * The number of days the event spans, as set through myday.
   */
  public long getNoofday() {
    return myday;
  }

  public boolean isAlreadyset() {
    return alreadyset;
  }

  public void setAlreadyset(boolean alreadyset) {
    this.alreadyset = alreadyset;
  }
}
