package com.ralrazo.schedule.task.event.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One item of the app. Tasks (type "11") and reminders (type "10") are rows of this table; only
 * the fields marked @DatabaseField are stored. Device-calendar events and holidays use the other
 * fields and live only in memory and in Gson JSON. A Java class, so its fields reach Kotlin with
 * platform types: callers assign them from both nullable and non-null values.
 */
@DatabaseTable(tableName = "EventInfo")
public class EventInfo implements Serializable {

    // Stored fields. eventId is the row id.
    @DatabaseField(generatedId = true)
    public int eventId;
    @DatabaseField
    public String eventname;
    /** The day the item was saved on, as LocalDate text (yyyy-MM-dd). */
    @DatabaseField
    public String Date;
    @DatabaseField
    public long repeateTime;
    @DatabaseField
    public String repeateEvent;
    /** The alert label, for example "At time of event" or "5 minutes before". */
    @DatabaseField
    public String alert;
    @DatabaseField
    public String Reminder_location;
    /** Start day and time in milliseconds. */
    @DatabaseField
    public long eventStartTime;
    @DatabaseField
    public long eventEndTime;
    /** Start day at midnight in milliseconds. */
    @DatabaseField
    public long eventStartDate;
    @DatabaseField
    public long eventEndDate;
    @DatabaseField
    public boolean isAllDay;
    @DatabaseField
    public String type;
    @DatabaseField
    public String notes;

    // In-memory fields, filled from the calendar provider, from stored rows or for holidays.
    /** Calendar-provider event id; for a stored item, its eventId. */
    public int id;
    public String title;
    public String description;
    public String location;
    public String accountname;
    public String timezone;
    public long starttime;
    public long endtime;
    /** Titles already listed for the day this item heads. */
    public String[] eventtitles = new String[0];
    public boolean isallday;
    public int eventcolor;
    public int noofdayevent;
    public boolean isalreadyset;
    /** The next event of the same day; null at the end of the chain. */
    public EventInfo nextnode;

    public EventInfo() {
    }

    public EventInfo(String eventname, String date, long repeateTime, String repeateEvent, String alert,
                     String reminderLocation, long eventStartTime, long eventEndDate, long eventStartDate,
                     long eventEndTime, boolean isAllDay, String type) {
        this.eventname = eventname;
        this.Date = date;
        this.repeateTime = repeateTime;
        this.repeateEvent = repeateEvent;
        this.alert = alert;
        this.Reminder_location = reminderLocation;
        this.eventStartTime = eventStartTime;
        this.eventEndDate = eventEndDate;
        this.eventStartDate = eventStartDate;
        this.eventEndTime = eventEndTime;
        this.isAllDay = isAllDay;
        this.type = type;
    }

    /** A holiday: an all-day item on one day, labelled with its calendar's name. */
    public EventInfo(String title, long starttime, String accountname) {
        this.title = title;
        this.starttime = starttime;
        this.accountname = accountname;
        this.isallday = true;
    }
}
