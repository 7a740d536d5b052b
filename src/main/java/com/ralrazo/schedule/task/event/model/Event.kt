/*
 * Maps a row of the Event table through OrmLite and keeps derived, non-persisted state beside it.
 * The stored date string is the source of truth: setDate reparses it through getDateFormat into
 * timeInLong, an epoch-millisecond value that keeps its previous value, 0 at first, when the
 * string is blank or unparsable. Only fields marked @DatabaseField are saved, so tempPosition,
 * taskType, timeInLong, countryHolidayList, isBirthday and countryName live only in memory. The
 * secondary constructors and copyData fill an instance from given values or from another Event.
 */
package com.ralrazo.schedule.task.event.model

import com.ralrazo.schedule.task.event.database.EventDaoImpl
import com.ralrazo.schedule.task.event.utils.getDateFormat
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.text.ParseException
import java.util.Date

/**
 * daoClass makes OrmLite build the DAO for this table from EventDaoImpl instead of a default
 * implementation.
 */
@DatabaseTable(
    daoClass = EventDaoImpl::class,
    tableName = "Event"
)
class Event : Serializable {
    @DatabaseField(
        generatedId = true
    )
    var eventId: Int = 0
    var tempPosition: Int = 0
    var taskType: Int = 0

    /**
     * OrmLite creates loaded rows through this no-arg constructor and then sets Date by
     * reflection, bypassing setDate, so a loaded row's timeInLong stays 0 until
     * updateTimeInLongValue is called.
     */
    constructor() {
        updateTimeInLongValue()
    }

    @DatabaseField
    private var Date: String? = ""
    /**
     * Epoch milliseconds derived from Date; not persisted, and written only by
     * updateTimeInLongValue and copyData.
     */
    private var timeInLong: Long? = 0
    /**
     * In-memory list of strings; copyData makes two events share the same list object rather than
     * copying its elements.
     */
    var countryHolidayList: MutableList<String> = ArrayList()

    @DatabaseField
    var type: Int = 0
        private set

    @DatabaseField
    var isAllDay: Boolean = false
    var isBirthday: Boolean = false
    var countryName: String? = null

    fun getTimeInLong(): Long? {
        return timeInLong
    }

    /**
     * Normalises a null Date to an empty string and skips parsing when the string is blank. Parse,
     * index and number-format exceptions are printed and swallowed, leaving timeInLong unchanged,
     * so calling setDate with a bad string after a good one keeps the old time.
     */
    fun updateTimeInLongValue() {
        if (Date == null) {
            Date = ""
        }
        // Trimming every char up to ' ' strips control characters as well as spaces from both
        // ends, so a tab-only date counts as blank.
        if (Date!!.trim { it <= ' ' }.toString().length != 0) {
            try {
                val date: Date? = getDateFormat().parse(Date)
                if (date != null) {
                    this.timeInLong = date.time
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Keeps the nullable field non-null for callers of getTimeInLong.
        if (this.timeInLong == null) {
            timeInLong = 0L
        }
    }

    fun getDate(): String? {
        return Date
    }

    /**
     * The only public way to change the date, and it always recomputes timeInLong, unlike the
     * direct assignment in copyData.
     */
    fun setDate(date: String?) {
        this.Date = date
        updateTimeInLongValue()
    }

    @DatabaseField
    var eventStartTime: Long = 0

    @DatabaseField
    var eventStartDate: Long = 0

    @DatabaseField
    var pin: Boolean? = null

    @DatabaseField
    var complete: Boolean = false

    @DatabaseField
    var eventEndDate: Long = 0

    @DatabaseField
    var eventEndTime: Long = 0

    @DatabaseField
    var eventname: String? = null
        private set

    /**
     * Stores the trimmed name, or an empty string when the name is null or whitespace only; for
     * example "  Meeting " becomes "Meeting" and "   " becomes "".
     */
    fun updateEventNameValue(eName: String?) {
        var eventValue = ""
        if (eName != null) {
            if (eName.trim { it <= ' ' }.toString().length != 0) {
                eventValue = eName.trim { it <= ' ' }
            }
        } else {
            eventValue = ""
        }
        this.eventname = eventValue
    }

    @DatabaseField
    var repeateTime: Long = 0

    @DatabaseField
    var repeateEvent: String? = null

    @DatabaseField
    var alert: String? = null

    @DatabaseField
    var secondAlert: String? = null

    @DatabaseField
    var showAs: String? = null

    @DatabaseField
    var notes: String? = null

    @DatabaseField
    var location: String? = null

    /**
     * Sets only the name, date, type and flags; all start and end times stay 0 and pin stays null.
     */
    constructor(
        eventName: String?,
        dateStr: String?,
        eventType: Int,
        allDay: Boolean,
        isBirthday: Boolean,
        countryName: String?
    ) {
        updateEventNameValue(eventName)
        setDate(dateStr)
        this.type = eventType
        this.isAllDay = allDay
        this.isBirthday = isBirthday
        this.countryName = countryName
    }

    /**
     * Fills timing, pin and completion; repeat, alert, showAs, notes and location stay null and
     * isAllDay stays false.
     */
    constructor(
        eventName: String?,
        dateStr: String?,
        startTime: Long,
        startDate: Long,
        type: Int,
        pin: Boolean,
        complete: Boolean,
        endTime: Long,
        endDate: Long
    ) {
        updateEventNameValue(eventName)
        setDate(dateStr)
        this.eventStartTime = startTime
        this.eventStartDate = startDate
        this.type = type
        this.pin = pin
        this.complete = complete
        this.eventEndDate = endDate
        this.eventEndTime = endTime
    }

    /**
     * Takes the same fields as the next constructor except location, which stays null.
     */
    constructor(
        eventName: String?,
        dateStr: String?,
        repete_time: Long,
        repete_event: String?,
        alert: String?,
        secondAlert: String?,
        eventStartTime: Long,
        eventEndTime: Long,
        eventStartDate: Long,
        eventEndDate: Long,
        showAs: String?,
        allDay: Boolean,
        type: Int,
        notes: String?
    ) {
        // Unlike the other constructors, this stores eventName untrimmed. setDate also computes
        // timeInLong from the date.
        this.eventname = eventName
        setDate(dateStr)
        this.repeateTime = repete_time
        this.repeateEvent = repete_event
        this.alert = alert
        this.secondAlert = secondAlert
        this.eventStartTime = eventStartTime
        this.eventEndTime = eventEndTime
        this.eventStartDate = eventStartDate
        this.eventEndDate = eventEndDate
        this.showAs = showAs
        this.isAllDay = allDay
        this.type = type
        this.notes = notes
    }

    /**
     * The parameter order here is start time, end time, start date, end date, which differs from
     * the second constructor's start time, start date, end time, end date, so positional calls
     * must follow it.
     */
    constructor(
        eventName: String?, dateStr: String?,
        repete_time: Long,
        repete_event: String?, alert: String?,
        secondAlert: String?,
        eventStartTime: Long, eventEndTime: Long, eventStartDate: Long, eventEndDate: Long, showAs: String?,
        allDay: Boolean, type: Int, notes: String?, location: String?
    ) {
        updateEventNameValue(eventName)
        setDate(dateStr)
        this.repeateTime = repete_time
        this.repeateEvent = repete_event
        this.alert = alert
        this.secondAlert = secondAlert
        this.eventStartTime = eventStartTime
        this.eventEndTime = eventEndTime
        this.eventStartDate = eventStartDate
        this.eventEndDate = eventEndDate
        this.showAs = showAs
        this.isAllDay = allDay
        this.type = type
        this.notes = notes
        this.location = location
    }

    /**
     * Overwrites every field from iEventObj, including eventId, so both objects refer to the same
     * database id. Date and timeInLong are copied as they are without reparsing, while the name
     * passes through updateEventNameValue and is trimmed again.
     */
    fun copyData(iEventObj: Event) {
        this.eventId = iEventObj.eventId
        updateEventNameValue(iEventObj.eventname)
        this.Date = iEventObj.getDate()
        this.timeInLong = iEventObj.timeInLong
        this.repeateTime = iEventObj.repeateTime
        this.repeateEvent = iEventObj.repeateEvent
        this.alert = iEventObj.alert
        this.notes = iEventObj.notes
        this.location = iEventObj.location
        this.secondAlert = iEventObj.secondAlert
        this.eventStartTime = iEventObj.eventStartTime
        this.eventEndTime = iEventObj.eventEndTime
        this.eventStartDate = iEventObj.eventStartDate
        this.eventEndDate = iEventObj.eventEndDate
        this.showAs = iEventObj.showAs
        this.isAllDay = iEventObj.isAllDay
        this.type = iEventObj.type
        this.pin = iEventObj.pin
        this.complete = iEventObj.complete

        taskType = iEventObj.taskType
        isBirthday = iEventObj.isBirthday
        countryHolidayList = iEventObj.countryHolidayList
        countryName = iEventObj.countryName
        tempPosition = iEventObj.tempPosition
    }

    /**
     * Logging summary covering only the id, name, date string, derived time and holiday list.
     */
    override fun toString(): String {
        return "Event{" +
                "id=" + eventId +
                ", eventname='" + eventname + '\'' +
                ", Date='" + Date + '\'' +
                ", timeInLong=" + timeInLong +
                ", countryHolidayList=" + countryHolidayList +
                '}'
    }
}
