/*
 * Serializable data holder for a meeting. It holds strings for name, duration, notification and
 * notes, plus location text with a tag and latitude and longitude. It also holds link and phone
 * number strings, two event ids, a login mail id and a calendar flag, with start and end dates as
 * longs. Fields are filled by the constructors and setters and read back by getters, none of which
 * checks or derives a value. Two lists are kept: availability slots of the nested AvailibilityTime
 * type and people entries. Java serialization of a Meeting also writes those lists, so their
 * elements must be serializable at runtime.
 */
package com.ralrazo.schedule.task.event.model;

import java.io.Serializable;
import java.util.List;

public class Meeting implements Serializable {
    /**
     * Public, so it can be read or changed directly as well as through getMeetingName and
     * setMeetingName.
     */
    public String meetingName;
    String duration;
    String notification;
    String notes;
    String location,locationTag;
    String googleMeetUrl,googleMeetNumber,googleMeetMoreNumber;
    String meetingEventId,calendarEventId;
    List<AvailibilityTime> availibilityTimeList;
    List<AddPeople> addPeopleList;
    int id;
    String loginMailId;
    /**
     * Starts false and changes only through setCalendar.
     */
    boolean isCalendar=false;
    /**
     * Both are 0.0 until their setters are called.
     */
    double latitude,longitude;
    /**
     * Boxed, so it is null until set, and getMeetingStartDate then returns null. Unboxing that
     * result into a long throws a NullPointerException. meetingEndDate is primitive and defaults
     * to 0 instead.
     */
    Long meetingStartDate;
    long meetingEndDate;

    /**
     * Leaves every reference field null, every number zero and isCalendar false.
     */
    public Meeting() {
    }

    /**
     * Sets only these five fields; the rest keep their defaults. The list is stored by reference,
     * so later changes to the caller's list show through this Meeting.
     */
    public Meeting(String meetingName, String duration, String notification, String notes, List<AvailibilityTime> availibilityTimeList) {
        this.meetingName = meetingName;
        this.duration = duration;
        this.notification = notification;
        this.notes = notes;
        this.availibilityTimeList = availibilityTimeList;
    }

    public List<AddPeople> getAddPeopleList() {
        // Returns the stored list itself, so changes made through it alter this Meeting.
        return addPeopleList;
    }

    public void setAddPeopleList(List<AddPeople> addPeopleList) {
        this.addPeopleList = addPeopleList;
    }

    public boolean isCalendar() {
        return isCalendar;
    }

    public void setCalendar(boolean calendar) {
        isCalendar = calendar;
    }

    public String getCalendarEventId() {
        return calendarEventId;
    }

    public void setCalendarEventId(String calendarEventId) {
        this.calendarEventId = calendarEventId;
    }

    public String getMeetingEventId() {
        return meetingEventId;
    }

    public void setMeetingEventId(String meetingEventId) {
        this.meetingEventId = meetingEventId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLoginMailId() {
        return loginMailId;
    }

    public void setLoginMailId(String loginMailId) {
        this.loginMailId = loginMailId;
    }

    public String getLocationTag() {
        return locationTag;
    }

    public void setLocationTag(String locationTag) {
        this.locationTag = locationTag;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGoogleMeetUrl() {
        return googleMeetUrl;
    }

    public void setGoogleMeetUrl(String googleMeetUrl) {
        this.googleMeetUrl = googleMeetUrl;
    }

    public String getGoogleMeetNumber() {
        return googleMeetNumber;
    }

    public void setGoogleMeetNumber(String googleMeetNumber) {
        this.googleMeetNumber = googleMeetNumber;
    }

    public String getGoogleMeetMoreNumber() {
        return googleMeetMoreNumber;
    }

    public void setGoogleMeetMoreNumber(String googleMeetMoreNumber) {
        this.googleMeetMoreNumber = googleMeetMoreNumber;
    }

    public Long getMeetingStartDate() {
        return meetingStartDate;
    }

    public void setMeetingStartDate(Long meetingStartDate) {
        // Accepts null, which puts the start date back into its unset state.
        this.meetingStartDate = meetingStartDate;
    }

    public long getMeetingEndDate() {
        return meetingEndDate;
    }

    public void setMeetingEndDate(long meetingEndDate) {
        this.meetingEndDate = meetingEndDate;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public List<AvailibilityTime> getAvailibilityTimeList() {
        return availibilityTimeList;
    }

    public void setAvailibilityTimeList(List<AvailibilityTime> availibilityTimeList) {
        this.availibilityTimeList = availibilityTimeList;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Has no no-arg constructor, so all four values must be given when a slot is created.
     */
    public static class AvailibilityTime implements Serializable {
        String day;
        long startTime,endTime;
        /**
         * A string, unlike the long start and end times; the setters store each value exactly as
         * given.
         */
        String meetingDate;

        public AvailibilityTime(String day, long startTime, long endTime, String meetingDate) {
            this.day = day;
            this.startTime = startTime;
            this.endTime = endTime;
            this.meetingDate = meetingDate;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setMeetingDate(String meetingDate) {
            this.meetingDate = meetingDate;
        }

        public String getDay() {
            return day;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getMeetingDate() {
            return meetingDate;
        }
    }
}
