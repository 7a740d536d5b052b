/*
 * Holds one meeting's details as a data class, so equality, hashing and copy() use every
 * constructor field.
 */
package com.ralrazo.schedule.task.event.model

/**
 * Only name, start and end can be reassigned; duration is a single space when omitted.
 */
data class Meeting_New(
    var meetingName: String,
    var meetingStartDate: Long,
    var meetingEndDate: Long,
    val duration: String = " ",
    val location:String,
    val loginMailId: String,
    val addPeopleList: List<AddPeople>,
    val googleMeetUrl: String,
    val googleMeetNumber: String,
    val googleMeetMoreNumber: String,
    val isCalendar :Boolean,
    val calendarEventId:String,
    val meetingEventId : String
)
