/*
 * Reads and writes the Android calendar provider's events, reminders and attendees, and turns its
 * rows into the app's EventInfo and Meeting_New models. Everything lives in a companion object
 * whose mutable collections (itemList, localDateHashMap, localDateListHashMap, itemList_meeting,
 * reminder_itemList) are shared by every caller and refilled or extended by the read methods.
 * readCalendarEvent merges rows from the app's ORMLite table, the provider and per-country holiday
 * feeds fetched through Retrofit and RxJava. It then hands itemList to an OnDataLoadListener,
 * first synchronously and again as each feed completes. Writes pick their target calendar through
 * getCalendarId and report outcomes only by printing, logging or toasts.
 */
package com.ralrazo.schedule.task.event.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.database.DatabaseHelper
import com.ralrazo.schedule.task.event.listener.callBackListener
import com.ralrazo.schedule.task.event.model.AddPeople
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.Meeting
import com.ralrazo.schedule.task.event.model.Meeting_New
import com.ralrazo.schedule.task.event.model.NationalHoliday
import com.ralrazo.schedule.task.event.model.ReminderModel
import com.ralrazo.schedule.task.event.model.eventResponse.EventListResponse
import com.ralrazo.schedule.task.event.model.eventResponse.Item
import com.ralrazo.schedule.task.event.retrofit.ApiService
import com.ralrazo.schedule.task.event.retrofit.RestApi
import com.haibin.calendarview.Calendar
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Instant
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Holds no instance state; every member sits in the companion object and is reached through the
 * class name.
 */
class Utility() {

    companion object {
        /**
         * Filled by getDatabaseHelper on first use and reused for every later context.
         */
        private var databaseHelper: DatabaseHelper? = null
        var dao: Dao<EventInfo, Int>? = null
        /**
         * Set false whenever readCalendarEventRefresh starts a new date entry and true just before
         * it calls its listener, which receives the value.
         */
        var isLoadData=false
        /**
         * Shared model whose meetingName getEventAttendees overwrites once for each event row it
         * reads.
         */
        val meeting = Meeting()
        /**
         * Local date of the DTSTART of the last provider row read by either readCalendarEvent
         * method.
         */
        private var lastReadDate: LocalDate? = null
        var isCurrentDate: Int? = 0
        var eventList: MutableList<EventInfo> = ArrayList()
        /**
         * Maps each local start date to the head EventInfo of that date. Further events of the
         * date hang off the head through nextnode, and the head's eventtitles collects every title
         * kept for the date.
         */
        var localDateHashMap: HashMap<LocalDate, EventInfo> =
            HashMap<LocalDate, EventInfo>()
        /**
         * Maps each local start date to a flat list of the same events as the nextnode chain, head
         * first; only readCalendarEvent fills it.
         */
        var localDateListHashMap: HashMap<LocalDate, MutableList<EventInfo>> =
            HashMap<LocalDate, MutableList<EventInfo>>()
        /**
         * Returned by readCalendarMetting; no method in this object adds to it.
         */
        var localMeetingDateHashMap: HashMap<LocalDate, MutableList<Meeting>> =
            HashMap<LocalDate, MutableList<Meeting>>()

        /**
         * Flat list of the events of the latest load, in the order added: ORMLite rows, then
         * provider rows, then holiday items as their feeds complete. readCalendarEventRefresh
         * appends to it without clearing.
         */
        var itemList: MutableList<EventInfo> = ArrayList()

        /**
         * Cleared and refilled by each readCalendarMetting call.
         */
        val itemList_meeting: MutableList<Meeting_New> = ArrayList()
        /**
         * Appended to by readEventReminders and never cleared here, so it grows across calls.
         */
        val reminder_itemList: MutableList<ReminderModel> = ArrayList()

        val dataListenerList: ArrayList<OnDataLoadListener> = ArrayList()

        /**
         * Inserts one event into the calendar chosen by getCalendarId, with times in epoch
         * milliseconds and the device's default time zone. isAllDay and repeat go in as the
         * ALL_DAY and RRULE column text. alertEvent must be minutes as text, such as "15", unless
         * it equals the title_none string, in which case no reminder row is written.
         */
        fun addEventToCalendar(
            context: Context,
            title: String,
            description: String,
            startTime: Long,
            endTime: Long,
            isAllDay: String,
            repeat: String,
            alertEvent: String,
            location: String
        ) {

            val eventValues = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, startTime)
                put(CalendarContract.Events.DTEND, endTime)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.CALENDAR_ID, getCalendarId(context))
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.ALL_DAY, isAllDay) // Set to 0 for non-all-day events
                put(CalendarContract.Events.RRULE, repeat)
                put(CalendarContract.Events.EVENT_LOCATION, location)

            }
            val uri =
                context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues)
            // The provider returns the new row's URI ending in its _ID; a null URI yields eventId
            // 0.
            val eventId = uri?.lastPathSegment?.toLong() ?: 0
            // Compared by exact text against the localized title_none string; any other value is
            // written as the reminder's MINUTES with an alert method.
            if (alertEvent != context.resources.getString(R.string.title_none)) {
                val values = ContentValues().apply {
                    put(CalendarContract.Reminders.MINUTES, alertEvent)
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                }
                context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
            }

        }

        /**
         * Rewrites every event column that addEventToCalendar sets, on the Events row whose _ID is
         * eventId, and changes the minutes of the single Reminders row reminderId. When alertEvent
         * equals the title_none string the reminder row is left as it was rather than removed.
         */
        fun updateCalendarEvent(
            context: Context, eventId: Int,
            reminderId: Long,
            title: String,
            description: String,
            startTime: Long,
            endTime: Long,
            isAllDay: String,
            repeat: String,
            alertEvent: String,
            location: String
        ) {
            val eventValues = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, startTime)
                put(CalendarContract.Events.DTEND, endTime)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.CALENDAR_ID, getCalendarId(context))
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.ALL_DAY, isAllDay) // Set to 0 for non-all-day events
                put(CalendarContract.Events.RRULE, repeat)
                put(CalendarContract.Events.EVENT_LOCATION, location)

            }

            // ContentUris appends the numeric ID to the Events URI, so the update below addresses
            // only that one row.
            val uri = android.content.ContentUris.withAppendedId(
                CalendarContract.Events.CONTENT_URI,
                eventId.toLong()
            )

            // alertEvent.toInt() throws NumberFormatException for any text that is not a plain
            // integer, so callers pass minutes such as "30" here; the reminder is changed before
            // the event row.
            if (alertEvent != context.resources.getString(R.string.title_none)) {
                updateReminder(context, reminderId, alertEvent.toInt())
            }


            // update returns the count of rows changed; 0 means no Events row has this _ID, and
            // nothing else happens beyond the printed message.
            val update =
                context.contentResolver.update(uri, eventValues, null, null)
            if (update > 0) {
                println("Event updated successfully.")
            } else {
                println("No event found with the given ID.")
            }
        }


        /**
         * Sets MINUTES and an alert METHOD on one Reminders row addressed by its own _ID, not by
         * event ID; other reminders of the same event are untouched.
         */
        fun updateReminder(context: Context, reminderId: Long, newMinutes: Int) {
            Log.e("Utility", "updateReminder reminderId: " + newMinutes)

            val contentResolver: ContentResolver = context.contentResolver

            val values = ContentValues().apply {
                put(CalendarContract.Reminders.MINUTES, newMinutes)
                put(
                    CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT
                )
            }

            val reminderUri =
                android.content.ContentUris.withAppendedId(
                    CalendarContract.Reminders.CONTENT_URI,
                    reminderId
                )
            // Perform the update
            val rowsUpdated = contentResolver.update(reminderUri, values, null, null)

            if (rowsUpdated > 0) {
                println("Reminder updated successfully")
            } else {
                println("Failed to update reminder")
            }
        }

        /**
         * Removes one event from a date's list in the given map and drops the date key once its
         * list is empty, so the map keeps no empty lists from here. List.remove drops only the
         * first element equal to valueToRemove under EventInfo's equals; a missing key or value
         * leaves the map unchanged.
         */
        fun removeValueFromKey(
            map: HashMap<LocalDate, MutableList<EventInfo>>,
            key: LocalDate,
            valueToRemove: EventInfo
        ) {


            Log.e("Utility", "removeValueFromKey valueToRemove: " + valueToRemove.title)
            Log.e("Utility", "removeValueFromKey Key: " + key)

            // Get the list associated with the key
            val valueList = map[key]

            // Check if the list is not null
            if (valueList != null) {
                // Remove the specified value from the list
                Log.e("Utility", "removeValueFromKey before: " + valueList.size)
                valueList.remove(valueToRemove)
                Log.e("Utility", "removeValueFromKey After: " + valueList.size)


                // If the list is empty after removal, remove the key from the map
                if (valueList.isEmpty()) {
                    map.remove(key)
                }
            }
        }

        /**
         * Deletes the Events row whose _ID is eventInfo.id. The listener's onDone runs only when a
         * row was deleted; on a miss only a toast and a print follow.
         */
        fun deleteCalendarEvent(context: Context, eventInfo: EventInfo, listener: callBackListener) {
            val contentResolver: ContentResolver = context.contentResolver

            val uri =
                android.content.ContentUris.withAppendedId(
                    CalendarContract.Events.CONTENT_URI,
                    eventInfo.id.toLong()
                )

            val rowsDeleted = contentResolver.delete(uri, null, null)

            if (rowsDeleted > 0) {
                Toast.makeText(context, "Event deleted successfully", Toast.LENGTH_SHORT).show()
                listener.onDone()
                println("Event deleted successfully")
            } else {
                Toast.makeText(context, "No Event found with the given ID", Toast.LENGTH_SHORT)
                    .show()
                println("No event found with the given ID")
            }


        }

        /**
         * Deletes by appending eventId text to the Events URI, so eventId must be the numeric _ID
         * as a string. Unlike deleteCalendarEvent, onDone runs whether or not a row was deleted,
         * so callers go on in both cases.
         */
        fun deleteCalendarMeeting(context: Context, eventId: String, listener: callBackListener) {


            val contentResolver: ContentResolver = context.contentResolver

            val uri = Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI, eventId)

            val rowsDeleted = contentResolver.delete(uri, null, null)
            Log.e("Utility", "deleteCalendarMeeting rowsDeleted: " + rowsDeleted)

            if (rowsDeleted > 0) {
                Toast.makeText(context, "Metting deleted successfully", Toast.LENGTH_SHORT).show()
                listener.onDone()
                println("Metting deleted successfully")
            } else {
                listener.onDone()
                Toast.makeText(context, "No Metting found with the given ID", Toast.LENGTH_SHORT)
                    .show()
                println("No event found with the given ID")
            }


        }


        /**
         * Rebuilds itemList and localDateHashMap from three sources and returns the date map.
         * Without READ_CALENDAR it returns null at once and the listener is never called. Provider
         * events are grouped by the local date of their start, and only the first event per date
         * and title is kept. Holiday items arrive later on the main thread and reach only itemList
         * and the listener, never the returned map.
         */
        fun readCalendarEvent(context: Context, listener: OnDataLoadListener): HashMap<LocalDate, EventInfo>? {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return null
            }
            // itemList and localDateHashMap start over on every call. localDateListHashMap keeps
            // its earlier contents.
            itemList.clear()
            localDateHashMap = HashMap<LocalDate, EventInfo>()
            Log.e("localDateHashMap-------->1", localDateHashMap.size.toString())
            // ORMLite rows come first in itemList and are put into neither date map; each gets a
            // one-element eventtitles array holding its name.
            val event = getDatabaseHelper(context).getUserDao().queryForAll()
            for (eventModel in event) {
                val arr = arrayOf<String?>(
                    eventModel.eventname
                )
                val eventInfo = EventInfo()
                eventInfo.id = eventModel.eventId
                eventInfo.description = eventModel.notes
                eventInfo.starttime = eventModel.eventStartTime
                eventInfo.endtime = eventModel.eventEndTime
                eventInfo.location = eventModel.Reminder_location
                eventInfo.eventtitles = arr
                eventInfo.isallday = eventModel.isAllDay
                eventInfo.title = eventModel.eventname
                eventInfo.eventname = eventModel.eventname
                eventInfo.type = eventModel.type
                eventInfo.alert = eventModel.alert
                eventInfo.repeateEvent = eventModel.repeateEvent
                eventInfo.isAllDay = eventModel.isAllDay
                itemList.add(eventInfo)

            }
            // Columns are read by position, so indexes follow this projection: 0 _ID, 1 TITLE, 2
            // DESCRIPTION, 3 DTSTART, 4 DTEND, 6 EVENT_LOCATION, 7 CALENDAR_DISPLAY_NAME, 8
            // ALL_DAY, 9 EVENT_COLOR, 11 EVENT_TIMEZONE, 12 DURATION. Adding or reordering a
            // column shifts them. Sorting by DTSTART ascending makes the earliest event of each
            // date its head.
            val cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DESCRIPTION,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.RRULE,
                    CalendarContract.Events.EVENT_LOCATION,
                    CalendarContract.Events.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Events.ALL_DAY,
                    CalendarContract.Events.EVENT_COLOR,
                    CalendarContract.Events.CALENDAR_COLOR,
                    CalendarContract.Events.EVENT_TIMEZONE,
                    CalendarContract.Events.DURATION
                ),
                null,
                null,
                CalendarContract.Events.DTSTART + " ASC"
            )

            // The label lets a duplicate title jump from inside the title loop straight to the
            // next cursor row.
            outer@ while (cursor!!.moveToNext()) {
                cursor.getString(6)
                Log.e(
                    cursor.getString(1),
                    cursor.getInt(0).toString() + ""
                )

                // DTSTART is epoch milliseconds; getDate turns it into the calendar day in the
                // device's default zone, which is the grouping key for both date maps.
                val date = getDate(cursor.getString(3).toLong())
                lastReadDate = date
                if (!localDateHashMap.containsKey(date)) {
                    val eventInfo1 = EventInfo()
                    eventInfo1.id = cursor.getInt(0)
                    eventInfo1.description = cursor.getString(2)
                    eventInfo1.starttime = cursor.getLong(3)
                    eventInfo1.endtime = cursor.getLong(4)
                    eventInfo1.location = cursor.getString(6)
                    // When DURATION is set, the end becomes start plus the parsed duration: a
                    // start of 1,000,000 with "PT1H" gives an end of 4,600,000.
                    if (cursor.getString(12) != null) {
                        eventInfo1.endtime =
                            eventInfo1.starttime + RFC2445ToMilliseconds(cursor.getString(12))
                    }
                    eventInfo1.accountname = cursor.getString(7)
                    eventInfo1.timezone = cursor.getString(11)
                    eventInfo1.eventtitles = arrayOf(cursor.getString(1))
                    eventInfo1.isallday = cursor.getInt(8) == 1
                    eventInfo1.title = cursor.getString(1)
                    Log.e("Utility", "readCalendarEvent cursor: " + arrayOf(cursor.getString(1)))
                    // An EVENT_COLOR of zero falls back to the fixed color below; any other value
                    // is used as the color int.
                    eventInfo1.eventcolor =
                        if (cursor.getInt(9) == 0) Color.parseColor("#009688") else cursor.getInt(9)
                    // 86400000 ms is 24 hours. Longer spans become all-day multi-day events whose
                    // noofdayevent counts whole days from the start day's midnight to the end
                    // day's last millisecond, after a timed event gets one day added to its end.
                    // Example: 10:00 on day 1 to 09:00 on day 3 is 47 h, the end moves to 09:00 on
                    // day 4, and 00:00 day 1 to 23:59:59.999 day 4 gives 3. Shorter spans get 0;
                    // exactly 24 hours gets 1.
                    val timeDiff: Long = eventInfo1.endtime - eventInfo1.starttime
                    if (timeDiff > 86400000L) {
                        if (cursor.getInt(8) == 0) {
                            eventInfo1.endtime += 86400000
                        }
                        val localDateTime: LocalDateTime = LocalDateTime(
                            eventInfo1.starttime,
                            DateTimeZone.forID(eventInfo1.timezone)
                        )
                            .withTime(0, 0, 0, 0)
                        val localDateTime2: LocalDateTime = LocalDateTime(
                            eventInfo1.endtime,
                            DateTimeZone.forID(eventInfo1.timezone)
                        )
                            .withTime(23, 59, 59, 999)
                        eventInfo1.noofdayevent =
                            Days.daysBetween(localDateTime, localDateTime2).days
                        eventInfo1.isallday = true
                    } else if (timeDiff < 86400000L) {
                        eventInfo1.noofdayevent = 0
                    } else {
                        eventInfo1.noofdayevent = 1
                    }
                    localDateHashMap[date] = eventInfo1
                    itemList.add(eventInfo1)
                    // Each date key gets a new list of that day's events, starting with the head.
                    localDateListHashMap[date] = mutableListOf(eventInfo1)

                } else {
                    // A later row of a date already seen: walking nextnode to the tail appends the
                    // new node after every earlier one of that date.
                    val headInfo = localDateHashMap[date]!!
                    var eventInfo2 = headInfo
                    while (eventInfo2.nextnode != null) {
                        eventInfo2 = eventInfo2.nextnode!!
                    }
                    // Skip events whose title is already listed for this date
                    val titles: Array<String?> = headInfo.eventtitles
                    // Matching is by exact title within the same date only; same-titled events on
                    // different dates are all kept, and a null title matches an earlier null
                    // title.
                    for (eventTitle in titles) {
                        if (eventTitle == cursor.getString(1)) {
                            continue@outer
                        }
                    }
                    // Grows the head's title array by one slot and fills it, so ["A"] becomes
                    // ["A", "B"] and a later row titled B on this date is skipped.
                    headInfo.eventtitles =
                        titles.copyOf(titles.size + 1)
                    headInfo.eventtitles[headInfo.eventtitles.size - 1] = cursor.getString(1)

                    // The appended node is built like a head but without eventtitles, which only
                    // the head keeps.
                    val eventinfo3 = EventInfo()
                    eventinfo3.id = cursor.getInt(0)
                    eventinfo3.starttime = cursor.getLong(3)
                    eventinfo3.endtime = cursor.getLong(4)
                    eventinfo3.location = cursor.getString(6)
                    eventinfo3.description = cursor.getString(2)

                    if (cursor.getString(12) != null) {
                        eventinfo3.endtime =
                            eventinfo3.starttime + RFC2445ToMilliseconds(cursor.getString(12))
                    }
                    eventinfo3.isallday = cursor.getInt(8) == 1
                    eventinfo3.timezone = cursor.getString(11)
                    eventinfo3.title = cursor.getString(1)
                    eventinfo3.accountname = cursor.getString(7)
                    eventinfo3.eventcolor =
                        if (cursor.getInt(9) == 0) Color.parseColor("#009688") else cursor.getInt(9)
                    val timeDiff: Long = eventinfo3.endtime - eventinfo3.starttime
                    if (eventinfo3.endtime - eventinfo3.starttime > 86400000L) {
                        if (cursor.getInt(8) == 0) {
                            eventinfo3.endtime += 86400000
                        }
                        eventinfo3.isallday = true
                        val localDateTime3: LocalDateTime = LocalDateTime(
                            eventinfo3.starttime,
                            DateTimeZone.forID(eventinfo3.timezone)
                        )
                            .withTime(0, 0, 0, 0)
                        val localDateTime4: LocalDateTime = LocalDateTime(
                            eventinfo3.endtime,
                            DateTimeZone.forID(eventinfo3.timezone)
                        )
                            .withTime(23, 59, 59, 999)

                        eventinfo3.noofdayevent =
                            Days.daysBetween(localDateTime3, localDateTime4).days
                    } else if (timeDiff < 86400000L) {
                        eventinfo3.noofdayevent = 0
                    } else {
                        eventinfo3.noofdayevent = 1
                    }
                    localDateHashMap[date] = headInfo
                    eventInfo2.nextnode = eventinfo3
                    itemList.add(eventinfo3)
                    // The list exists because localDateHashMap was reset at the start of this
                    // call, so this date's head, and with it the list, was created during this
                    // call.
                    localDateListHashMap[date]!!.add(eventinfo3)
                }

            }
            cursor.close()


            // Get selected countries from preferences
            val selectedCountries: List<String> =
                PreferenceUtil.getSelectCountryList(context)

            // Get the national holiday list
            val nationalHolidayList: Map<String, NationalHoliday> =
                Utils.getNationalHolidayList()

            // Filter the national holidays based on selected countries
            val filteredHolidays: MutableList<NationalHoliday> = ArrayList()
            // Country names with no entry in the holiday table are skipped without notice.
            for (countryName in selectedCountries) {
                val holiday = nationalHolidayList[countryName]
                if (holiday != null) {
                    filteredHolidays.add(holiday)
                }
            }


            val retrofit = RestApi.getClient(context)
            val apiService = retrofit!!.create(ApiService::class.java)
            val observables: MutableList<Observable<EventListResponse>> = mutableListOf()

            // Each selected country's feed is requested on the IO scheduler and handled on the
            // main thread, so its items arrive after this method has returned.
            for (holiday in filteredHolidays) {
                Log.e("Utility", "readCalendarEvent calenderCode: " + holiday.calenderCode)
                // Fetch data for each holiday
                val observable = apiService.getEventList(holiday.calenderCode)!!
                    .onErrorResumeNext { _ -> Observable.empty() } // Handle errors gracefully
                    .subscribeOn(
                        Schedulers.io()
                    )  // Perform network request on background thread
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )  // Observe results on main thread

                observables.add(observable)
                val allItems = mutableListOf<Item>()
                // The error handler is empty, but onErrorResumeNext already turns a failed request
                // into an empty completed stream, so onComplete still runs and saves and notifies
                // again with no new items.
                observable.subscribe(
                    { response ->
                        response?.items?.let { items ->
                            if (items.isNotEmpty()) {
                                // allItems belongs to this country's request alone.
                                allItems.addAll(items)  // Combine all items from all observables
                            }
                        }
                    },
                    {

                    },
                    {


                        // On completion, this request's items become all-day EventInfos of this
                        // country in this load's list, which is saved and handed to the listener
                        // again. item.start.date must be non-null and in yyyy-MM-dd form, as
                        // convertLong expects.
                        allItems.stream().forEach { item ->
                            val eventInfo2 = EventInfo(item.summary, convertLong(item.start!!.date!!), holiday.countryName)

                            // Holiday entries use the three-argument EventInfo constructor: the
                            // summary, the start date's midnight in epoch milliseconds from
                            // convertLong, and the country name.
                            itemList.add(eventInfo2)
                        }
                        // Each completed feed saves the whole itemList again and calls onDataLoad
                        // with the same shared list, so a listener gets one call from the provider
                        // read plus one per completed country.
                        PreferenceUtil.setEventListNew(context, itemList)
                        listener.onDataLoad(itemList)
                    }
                )
            }

            // Saves itemList and notifies the listener synchronously. Holiday items that arrive
            // later are added to itemList, which is then saved and notified again.
            PreferenceUtil.setEventListNew(context, itemList)
            listener.onDataLoad(itemList)


            // Returned before any holiday response arrives, and without holiday entries.
            return localDateHashMap
        }

        /**
         * Reads provider events into the existing localDateHashMap and itemList without clearing
         * them, then saves itemList and calls the listener once with the map and isLoadData. It
         * skips the ORMLite rows, the holiday feeds and localDateListHashMap, and returns null
         * without READ_CALENDAR. Because heads survive from earlier loads, a row whose title is
         * already listed for its date is skipped, so repeating the read adds nothing for dates
         * already present.
         */
        fun readCalendarEventRefresh(context: Context, listener: OnDataLoadListenerRefresh): HashMap<LocalDate, EventInfo>? {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return null
            }

            // No sort order is given, so the head of a new date is whichever of its rows the
            // provider returns first; columns are read by the same positions as in
            // readCalendarEvent.
            val cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DESCRIPTION,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.RRULE,
                    CalendarContract.Events.EVENT_LOCATION,
                    CalendarContract.Events.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Events.ALL_DAY,
                    CalendarContract.Events.EVENT_COLOR,
                    CalendarContract.Events.CALENDAR_COLOR,
                    CalendarContract.Events.EVENT_TIMEZONE,
                    CalendarContract.Events.DURATION
                ),
                null,
                null,
                null
            )

            outer@ while (cursor!!.moveToNext()) {
                cursor.getString(6)
                Log.e(
                    cursor.getString(1),
                    cursor.getInt(7).toString() + ""
                )

                val date = getDate(cursor.getString(3).toLong())
                lastReadDate = date
                if (!localDateHashMap.containsKey(date)) {
                    val eventInfo1 = EventInfo()
                    eventInfo1.id = cursor.getInt(0)
                    eventInfo1.description = cursor.getString(2)
                    eventInfo1.starttime = cursor.getLong(3)
                    eventInfo1.endtime = cursor.getLong(4)
                    eventInfo1.location = cursor.getString(6)
                    if (cursor.getString(12) != null) {
                        eventInfo1.endtime =
                            eventInfo1.starttime + RFC2445ToMilliseconds(cursor.getString(12))
                    }
                    eventInfo1.accountname = cursor.getString(7)
                    eventInfo1.timezone = cursor.getString(11)
                    eventInfo1.eventtitles = arrayOf(cursor.getString(1))
                    eventInfo1.isallday = cursor.getInt(8) == 1
                    eventInfo1.title = cursor.getString(1)
                    eventInfo1.eventcolor =
                        if (cursor.getInt(9) == 0) Color.parseColor("#009688") else cursor.getInt(9)
                    val timeDiff: Long = eventInfo1.endtime - eventInfo1.starttime
                    if (timeDiff > 86400000L) {
                        if (cursor.getInt(8) == 0) {
                            eventInfo1.endtime += 86400000
                        }
                        val localDateTime: LocalDateTime = LocalDateTime(
                            eventInfo1.starttime,
                            DateTimeZone.forID(eventInfo1.timezone)
                        )
                            .withTime(0, 0, 0, 0)
                        val localDateTime2: LocalDateTime = LocalDateTime(
                            eventInfo1.endtime,
                            DateTimeZone.forID(eventInfo1.timezone)
                        )
                            .withTime(23, 59, 59, 999)
                        eventInfo1.noofdayevent =
                            Days.daysBetween(localDateTime, localDateTime2).days
                        eventInfo1.isallday = true
                    } else if (timeDiff < 86400000L) {
                        eventInfo1.noofdayevent = 0
                    } else {
                        eventInfo1.noofdayevent = 1
                    }

                    localDateHashMap[date] = eventInfo1
                    itemList.add(eventInfo1)
                    isLoadData=false
                } else {
                    val headInfo = localDateHashMap[date]!!
                    var eventInfo2 = headInfo
                    while (eventInfo2.nextnode != null) {
                        eventInfo2 = eventInfo2.nextnode!!
                    }
                    // Skip events whose title is already listed for this date
                    val titles: Array<String?> = headInfo.eventtitles
                    for (eventTitle in titles) {
                        if (eventTitle == cursor.getString(1)) {
                            continue@outer
                        }
                    }
                    headInfo.eventtitles = titles.copyOf(titles.size + 1)
                    headInfo.eventtitles[headInfo.eventtitles.size - 1] = cursor.getString(1)

                    val eventinfo3 = EventInfo()
                    eventinfo3.id = cursor.getInt(0)
                    eventinfo3.starttime = cursor.getLong(3)
                    eventinfo3.endtime = cursor.getLong(4)
                    if (cursor.getString(12) != null) {
                        eventinfo3.endtime =
                            eventinfo3.starttime + RFC2445ToMilliseconds(cursor.getString(12))
                    }
                    eventinfo3.isallday = cursor.getInt(8) == 1
                    eventinfo3.timezone = cursor.getString(11)
                    eventinfo3.title = cursor.getString(1)
                    eventinfo3.accountname = cursor.getString(7)
                    eventinfo3.eventcolor =
                        if (cursor.getInt(9) == 0) Color.parseColor("#009688") else cursor.getInt(9)
                    val timeDiff: Long = eventinfo3.endtime - eventinfo3.starttime
                    if (eventinfo3.endtime - eventinfo3.starttime > 86400000L) {
                        if (cursor.getInt(8) == 0) {
                            eventinfo3.endtime += 86400000
                        }
                        eventinfo3.isallday = true
                        val localDateTime3: LocalDateTime = LocalDateTime(
                            eventinfo3.starttime,
                            DateTimeZone.forID(eventinfo3.timezone)
                        )
                            .withTime(0, 0, 0, 0)
                        val localDateTime4: LocalDateTime = LocalDateTime(
                            eventinfo3.endtime,
                            DateTimeZone.forID(eventinfo3.timezone)
                        )
                            .withTime(23, 59, 59, 999)

                        eventinfo3.noofdayevent =
                            Days.daysBetween(localDateTime3, localDateTime4).days
                    } else if (timeDiff < 86400000L) {
                        eventinfo3.noofdayevent = 0
                    } else {
                        eventinfo3.noofdayevent = 1
                    }


                    // Appended at the chain's tail and to itemList; this method puts no node into
                    // localDateListHashMap.
                    eventInfo2.nextnode = eventinfo3
                    Log.e("Utility title:" + headInfo.title, LocalDate(headInfo.starttime).toString())
                    itemList.add(eventinfo3)
                    localDateHashMap[date] = headInfo

                }


            }
            cursor.close()

            // Set true only here, after every row is read, so the listener always receives true
            // from this method.
            isLoadData = true
            PreferenceUtil.setEventListNew(context, itemList)
            listener.onDataLoad(localDateHashMap, isLoadData)

            return localDateHashMap
        }

        /**
         * Reads every Reminders row of one event and appends each as ReminderModel(id, minutes,
         * method) to the shared reminder_itemList, which is returned. The list is not cleared
         * first, so a second call, even for another event, returns the earlier reminders too. A
         * null cursor returns the list as it stands.
         */
        fun readEventReminders(context: Context, eventId: Int): List<ReminderModel> {

            val projection = arrayOf(
                CalendarContract.Reminders._ID,
                CalendarContract.Reminders.EVENT_ID,
                CalendarContract.Reminders.MINUTES,
                CalendarContract.Reminders.METHOD
            )

            // The event ID goes in as a bound selection argument rather than as part of the
            // selection text.
            val selection = "${CalendarContract.Reminders.EVENT_ID} = ?"
            val selectionArgs = arrayOf(eventId.toString())

            val cursor = context.contentResolver.query(
                CalendarContract.Reminders.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            // use closes the cursor when the loop ends or throws.
            cursor?.use {
                while (it.moveToNext()) {
                    val reminderId = it.getLong(it.getColumnIndex(CalendarContract.Reminders._ID))
                    val minutes = it.getInt(it.getColumnIndex(CalendarContract.Reminders.MINUTES))
                    val method = it.getInt(it.getColumnIndex(CalendarContract.Reminders.METHOD))

                    Log.e("Utility", "readEventReminders reminderId: " + reminderId)
                    Log.e("Utility", "readEventReminders minutes: " + minutes)

                    reminder_itemList.add(
                        ReminderModel(
                            reminderId,
                            minutes,
                            method
                        )
                    )

                }
            }

            return reminder_itemList

        }


        /**
         * Creates the ORMLite helper through OpenHelperManager once, with the first context
         * passed, and returns that same instance on every later call; nothing here releases it.
         */
        fun getDatabaseHelper(context: Context): DatabaseHelper {
            if (databaseHelper == null) {
                databaseHelper =
                    OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
            }
            return databaseHelper!!
        }

        /**
         * Parses a duration such as "PT1H30M" or "-P1W" into signed milliseconds. An optional
         * leading sign sets sign and index, 'P' must come next, and a 'T' right after it is
         * skipped. Digits build a number that the next unit letter stores and then resets. Null or
         * empty input, a missing 'P' or any other letter throws IllegalArgumentException.
         */
        fun RFC2445ToMilliseconds(str: String?): Long {
            if (str == null || str.isEmpty()) {
                throw IllegalArgumentException("Null or empty RFC string")
            }
            val length = str.length
            var index = 1
            var sign = 1
            if (str[0] == '-') {
                sign = -1
            } else if (str[0] != '+') {
                index = 0
            }
            if (length < index) {
                return 0
            }
            if (str[index] != 'P') {
                val message = "Duration.parse(str='" + str + "') expected 'P' at index=" + index
                throw IllegalArgumentException(message)
            }
            var start = index + 1
            if (str[start] == 'T') {
                start = index + 2
            }
            var weeks = 0
            var days = 0
            var hours = 0
            var minutes = 0
            var seconds = 0
            var number = 0
            // Codes 48 to 57 are the digits '0' to '9'; W, H, M, S and D are 87, 72, 77, 83 and
            // 68, and T is 84, which is skipped without resetting the number. M is always read as
            // minutes here.
            for (position in start until length) {
                val charAt = str[position]
                if (charAt.code >= 48 && charAt.code <= 57) {
                    number = number * 10 + (charAt.code - 48)
                } else {
                    if (charAt.code == 87) {
                        weeks = number
                    } else if (charAt.code == 72) {
                        hours = number
                    } else if (charAt.code == 77) {
                        minutes = number
                    } else if (charAt.code == 83) {
                        seconds = number
                    } else if (charAt.code == 68) {
                        days = number
                    } else if (charAt.code == 84) {
                        continue
                    } else {
                        throw IllegalArgumentException(
                            "Duration.parse(str='" + str + "') unexpected char '" + charAt + "' at index=" + position
                        )
                    }
                    number = 0
                }
            }
            // Example: "PT1H30M" has no sign, so index is 0; 'P' sits at 0 and 'T' at 1, so
            // parsing starts at 2, and hours 1 with minutes 30 give 1000 × (3600 + 1800) =
            // 5,400,000. "-P1W" gives sign -1 and -1000 × 604800 = -604,800,000.
            return (sign * 1000).toLong() * (604800 * weeks + 86400 * days + 3600 * hours + 60 * minutes + seconds)
        }


        /**
         * Converts epoch milliseconds to the calendar day in the device's default zone, so two
         * instants a few minutes apart across local midnight give different days.
         */
        fun getDate(milliSeconds: Long): LocalDate {
            return Instant.ofEpochMilli(milliSeconds).toDateTime(DateTimeZone.getDefault()).toLocalDate()
        }

        /**
         * Formats epoch milliseconds as yyyy-MM-dd text in the default time zone, with a new
         * formatter on each call.
         */
        fun convertLongToDate(timestamp: Long): String {
            val date = Date(timestamp)
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            return formatter.format(date)
        }

        /**
         * Files events into listHashMap under their java.time start date and returns a map from
         * each touched date's scheme Calendar, keyed by its toString, to that Calendar.
         * listHashMap is changed in place. Null events and events whose starttime is zero are
         * skipped, and a null or empty list returns an empty map.
         */
        fun changeListToHashMap(
            context: Context,
            listHashMap: HashMap<java.time.LocalDate, MutableList<EventInfo>>,
            eventList: List<EventInfo?>?
        ): Map<String, Calendar> {
            val listMap: MutableMap<String, Calendar> = HashMap()

            if (eventList != null && !eventList.isEmpty()) {
                for (eventInfo in eventList) {
                    // Event Date
                    if (eventInfo?.starttime != null && eventInfo.starttime.toString().trim { it <= ' ' }.length != 0 && eventInfo.starttime.toInt() != 0) {
                        // Get LocalDate from the string date
                        val localDate: java.time.LocalDate =
                            Utils.getLocalDate(context, convertLongToDate(eventInfo.starttime))!!

                        // The date went to text through convertLongToDate and back through
                        // Utils.getLocalDate, whose null result throws at !!; the key is rebuilt
                        // from its year, month and day.
                        val key = java.time.LocalDate.of(
                            localDate.year,
                            localDate.monthValue,
                            localDate.dayOfMonth
                        )

                        val existingList: MutableList<EventInfo>? = listHashMap[key]
                        if (existingList != null) {
                            // Check if the value already exists in the list
                            var isValueExists = false
                            for (i in existingList.indices) {
                                // An event whose title equals a listed one is not added again; a
                                // null title never counts as a match, so untitled events are
                                // always added.
                                if (eventInfo.title != null && eventInfo.title == existingList[i].title) {
                                    isValueExists = true
                                    break
                                }
                            }

                            if (!isValueExists) {
                                // Add the new value to the list
                                if (existingList.size > 0) {
                                    // The new event goes just before the current last element, so
                                    // [A, B] plus C gives [A, C, B].
                                    existingList.add(existingList.size - 1, eventInfo)
                                } else {
                                    existingList.add(eventInfo)
                                }
                            }

                            // Put the updated list back into the map
                            listHashMap[key] = existingList
                        } else {
                            val newList: MutableList<EventInfo> = ArrayList()
                            newList.add(eventInfo)
                            listHashMap[key] = newList
                        }

                        // Written under calendar.toString(), so dates that give the same text
                        // share one entry and the later write wins.
                        val calendar = Utils.getSchemeCalendar(
                            localDate.year,
                            localDate.monthValue,
                            localDate.dayOfMonth
                        )

                        listMap[calendar.toString()] = calendar
                    }
                }
            }


            return listMap
        }

        /**
         * Same as convertLongToDate but with a caller-given SimpleDateFormat pattern; an invalid
         * pattern throws IllegalArgumentException.
         */
        fun convertToDate(timestamp: Long, pattern: String): String {
            val date = Date(timestamp)
            val formatter = SimpleDateFormat(pattern)
            return formatter.format(date)
        }


        /**
         * Looks up the RRULE of the Events row with _ID eventId and turns its FREQ part into a
         * label. "FREQ=WEEKLY;BYDAY=MO" splits on ';', FREQ=WEEKLY is found, and "WEEKLY" maps to
         * title_week_day. A missing row, a null rule or a rule without FREQ gives title_never;
         * other values such as "HOURLY" come back as they are.
         */
        fun checkRRuleFreq(context: Context, eventId: Int): String? {
            val contentResolver: ContentResolver = context.contentResolver

            val projection = arrayOf(
                CalendarContract.Events._ID,
                CalendarContract.Events.RRULE
            )

            val selection = "${CalendarContract.Events._ID} = ?"
            val selectionArgs = arrayOf(eventId.toString())

            var freq: String? = null
            contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )?.use { cursor ->
                Log.e("Utility", "checkRRuleFreq: "+ cursor.moveToFirst() )
                // The logged moveToFirst above already moved the cursor; calling it again returns
                // to the same first row, so this check gives the same answer.
                if (cursor.moveToFirst()) {
                    val rruleColumnIndex = cursor.getColumnIndex(CalendarContract.Events.RRULE)
                    val rule = cursor.getString(rruleColumnIndex)
                    if (rule != null) {
                        // Split the rule to find FREQ value
                        val freqPart = rule.split(";").find { it.startsWith("FREQ=") }
                        freq = freqPart?.substringAfter("FREQ=")
                    }
                }
            }
            // Map the frequency to a readable label
            return when (freq) {
                null -> context.resources.getString(R.string.title_never)
                "DAILY" -> context.resources.getString(R.string.title_every_day)
                "WEEKLY" -> context.resources.getString(R.string.title_week_day)
                "MONTHLY" -> context.resources.getString(R.string.title_month_day)
                "YEARLY" -> context.resources.getString(R.string.title_year_day)
                else -> freq
            }
        }

        /**
         * Maps a reminder label to its minutes as text, for example the one-day label to "1440"
         * and a custom "25 minutes before" to "25". Any unmatched label gives "None".
         */
        fun getMinutsMethod(context: Context, minut: String): String {
            // Labels are compared by exact text against the current resources, so a label in
            // another language gives "None". matches needs the whole string to fit the pattern:
            // "25 minutes before" gives "25", but "25 minutes before event" gives "None".
            return if (minut == context.resources.getString(R.string.At_time_of_event)) {
                "0"
            } else if (minut == context.resources.getString(R.string.fiv_minutes_before)) {
                "5"
            } else if (minut == context.resources.getString(R.string.ten_minutes_before)) {
                "10"
            } else if (minut == context.resources.getString(R.string.fiftin_minutes_before)) {
                "15"
            } else if (minut == context.resources.getString(R.string.tharty_minutes_before)) {
                "30"
            } else if (minut == context.resources.getString(R.string.hour_before)) {
                "60"
            } else if (minut == context.resources.getString(R.string.day_before)) {
                "1440"
            } else if (minut.matches(Regex("\\d+ minutes before"))) {
                minut.substringBefore(' ')
            } else {
                "None"
            }

        }


        /**
         * Inserts a UTC-zoned event in the getCalendarId calendar, one Attendees row for the
         * organizer and each email, and one alert reminder. The organizer is the primary
         * calendar's account name and is inserted at index 0 of the caller's attendeeEmails list,
         * which this changes. When alertEvent equals the title_none string a reminder of 0 minutes
         * is still written, unlike in addEventToCalendar.
         */
        fun addEventWithAttendees(
            context: Activity,
            title: String?,
            startTime: Long,
            endTime: Long,
            location: String,
            dec:String,
            attendeeEmails: ArrayList<String>,
            peopleList: ArrayList<AddPeople>,
            alertEvent: String,
        ) {
            val organizerEmail = getDefaultCalendarEmail(context)!!
            val eventValues1 = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, getCalendarId(context))
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DTSTART, startTime)
                put(CalendarContract.Events.DTEND, endTime)
                put(CalendarContract.Events.EVENT_LOCATION, location)
                put(CalendarContract.Events.DESCRIPTION, dec)
                put(CalendarContract.Events.EVENT_TIMEZONE, "UTC")
            }
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues1)

            // Unlike addEventToCalendar, a null insert URI throws here rather than giving ID 0.
            val eventId = eventUri!!.lastPathSegment!!.toLong()

            // Add organizer
            attendeeEmails.add(0,organizerEmail)

            // Add attendees
            val attendeeValues = ContentValues()
            // One ContentValues is reused; each pass overwrites all five keys, so no value carries
            // over between emails.
            for (email in attendeeEmails) {

                attendeeValues.apply {
                    put(CalendarContract.Attendees.EVENT_ID, eventId)
                    put(CalendarContract.Attendees.ATTENDEE_EMAIL, email)
                    // Queries the primary calendar again for each email. Any email containing the
                    // account name as a substring, the organizer entry included, is marked
                    // organizer.
                    if (email.contains(getDefaultCalendarEmail(context))) {
                        put(
                            CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                            CalendarContract.Attendees.RELATIONSHIP_ORGANIZER
                        )
                    }else{
                        put(
                            CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                            CalendarContract.Attendees.RELATIONSHIP_ATTENDEE
                        )
                    }

                    put(
                        CalendarContract.Attendees.ATTENDEE_TYPE,
                        CalendarContract.Attendees.TYPE_NONE
                    )
                    put(CalendarContract.Attendees.ATTENDEE_STATUS, CalendarContract.Attendees.ATTENDEE_STATUS_INVITED)
                }
                context.contentResolver.insert(CalendarContract.Attendees.CONTENT_URI, attendeeValues)

            }

            // Always exactly one reminder: minutes alertEvent, or 0 for the none label.
            val values = ContentValues().apply {
                if(alertEvent != context.resources.getString(R.string.title_none)){
                    put(CalendarContract.Reminders.MINUTES, alertEvent)
                }else{
                    put(CalendarContract.Reminders.MINUTES, 0)
                }
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        }

        /**
         * eventId addresses the Events row. Each email is written to the event's Attendees row
         * with that email, or to a new row when the event has none yet.
         */
        fun UpdateEventWithAttendees(
            context: Activity,
            eventId: String?,
            meventId: String?,
            title: String?,
            startTime: Long,
            endTime: Long,
            location: String,
            dec:String,
            attendeeEmails: ArrayList<String>,
            alertEvent: String,
        ) {

            // Not forced with !! here, but getDefaultCalendarEmail itself throws when no primary
            // calendar exists.
            val organizerEmail = getDefaultCalendarEmail(context)
            val eventValues1 = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, getCalendarId(context))
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DTSTART, startTime)
                put(CalendarContract.Events.DTEND, endTime)
                put(CalendarContract.Events.EVENT_LOCATION, location)
                put(CalendarContract.Events.DESCRIPTION, dec)
                put(CalendarContract.Events.EVENT_TIMEZONE, "UTC")
            }
            Log.e("Utility", "UpdateEventWithAttendees startTime: "+startTime )
            Log.e("Utility", "UpdateEventWithAttendees endTime: "+endTime )
            // eventId must be the numeric Events _ID; null or non-numeric text throws before any
            // write.
            val uri = android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId!!.toLong())
            val update = context.contentResolver.update(uri, eventValues1, null, null)
            if (update > 0) {
                println("eventValues updated successfully")
            } else {
                println("failde to update eventValues")
            }
            // eventId1 is eventId read back from the URI's last segment, so it equals eventId as a
            // number; meventId is only logged.
            val eventId1 = uri.lastPathSegment!!.toLong()

            // Add organizer
            attendeeEmails.add(0,organizerEmail)

            // Update attendees
            val attendeeValues = ContentValues()
            // Each email, organizer first, is updated where EVENT_ID and ATTENDEE_EMAIL both
            // match, and inserted only when no row matched. Attendee rows whose emails are no
            // longer in the list stay in place.
            for (email in attendeeEmails) {

                attendeeValues.apply {
                    put(CalendarContract.Attendees.ATTENDEE_EMAIL, email)
                    if (email.contains(getDefaultCalendarEmail(context))) {
                        put(
                            CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                            CalendarContract.Attendees.RELATIONSHIP_ORGANIZER
                        )
                    }else{
                        put(
                            CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                            CalendarContract.Attendees.RELATIONSHIP_ATTENDEE
                        )
                    }

                    put(
                        CalendarContract.Attendees.ATTENDEE_TYPE,
                        CalendarContract.Attendees.TYPE_NONE
                    )
                    put(CalendarContract.Attendees.ATTENDEE_STATUS, CalendarContract.Attendees.ATTENDEE_STATUS_INVITED)
                }
                Log.e("Utility", "UpdateEventWithAttendees meventId: "+meventId )
                val attendeeUri = ContentUris.withAppendedId(CalendarContract.Attendees.CONTENT_URI, eventId1)

                val update1 = context.contentResolver.update(CalendarContract.Attendees.CONTENT_URI, attendeeValues,
                    CalendarContract.Attendees.EVENT_ID + " = ? AND " + CalendarContract.Attendees.ATTENDEE_EMAIL + " = ?",
                    arrayOf(eventId1.toString(), email))
                if (update1 > 0) {
                    println("AttendeeValues updated successfully")
                } else {
                    println("failde to update AttendeeValues")
                    // EVENT_ID is added only for the insert; it then stays in the reused
                    // ContentValues for later emails, always with this same event's ID.
                    attendeeValues.put(CalendarContract.Attendees.EVENT_ID, eventId1)
                    context.contentResolver.insert(CalendarContract.Attendees.CONTENT_URI, attendeeValues)
                }

            }

            val values = ContentValues().apply {
                if(alertEvent != context.resources.getString(R.string.title_none)){
                    put(CalendarContract.Reminders.MINUTES, alertEvent)
                }else{
                    put(CalendarContract.Reminders.MINUTES, 0)
                }
                put(CalendarContract.Reminders.EVENT_ID, eventId1)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            // The event's earlier Reminders rows are replaced by this one.
            context.contentResolver.delete(CalendarContract.Reminders.CONTENT_URI,
                CalendarContract.Reminders.EVENT_ID + " = ?", arrayOf(eventId1.toString()))
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        }

        /**
         * Returns the ACCOUNT_NAME of the first calendar flagged IS_PRIMARY. With no such
         * calendar, or a null cursor, the !! on return throws NullPointerException, so every
         * caller needs a primary calendar.
         */
        fun getDefaultCalendarEmail(context: Context): String {
            val projection = arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME
            )

            val selection = CalendarContract.Calendars.IS_PRIMARY + " = 1"
            val uri = CalendarContract.Calendars.CONTENT_URI

            val cursor: Cursor? = context.contentResolver.query(uri, projection, selection, null, null)

            var accountName: String? = null

            if (cursor != null && cursor.moveToFirst()) {
                val displayNameIndex = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                val accountNameIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)

                val displayName = cursor.getString(displayNameIndex)
                accountName = cursor.getString(accountNameIndex)

                cursor.close()

                // Log the information (or handle it as needed)
                Log.d("CalendarInfo", "Calendar Name: $displayName, Account Name: $accountName")
            } else {
                Log.d("CalendarInfo", "No default calendar found.")
            }
            return  accountName!!
        }

        /**
         * Picks the calendar new events are written to: the lowest _ID among visible primary
         * calendars, else the lowest visible one, returned as text for the CALENDAR_ID column.
         * Returns null when no visible calendar exists, a cursor is null or any exception is
         * thrown; the exception is only printed.
         */
        @SuppressLint("Range")
        private fun getCalendarId(context: Context) :String?{
            try {
                val projection = arrayOf(
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
                )
                var calCursor = context.contentResolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    projection,
                    CalendarContract.Calendars.VISIBLE + " = 1 AND " + CalendarContract.Calendars.IS_PRIMARY + "=1",
                    null,
                    CalendarContract.Calendars._ID + " ASC"
                )
                if (calCursor != null) {
                    // An empty primary result is replaced by the query over all visible calendars.
                    if (calCursor.count <= 0) {
                        calCursor = context.contentResolver.query(
                            CalendarContract.Calendars.CONTENT_URI,
                            projection,
                            CalendarContract.Calendars.VISIBLE + " = 1",
                            null,
                            CalendarContract.Calendars._ID + " ASC"
                        )
                    }
                }
                if (calCursor != null) {
                    if (calCursor.moveToFirst()) {
                        val calName: String
                        val calID: String
                        val nameCol = calCursor.getColumnIndex(projection[1])
                        val idCol = calCursor.getColumnIndex(projection[0])
                        calName = calCursor.getString(nameCol)
                        calID = calCursor.getString(idCol)
                        calCursor.close()
                        return calID
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }




        /**
         * Walks the events whose SELF_ATTENDEE_STATUS equals the invited status and reads each
         * one's attendees into a list local to that pass. The only lasting effect is
         * meeting.meetingName, which after the loop holds the title of the last event read; an
         * empty result leaves it unchanged.
         */
        @SuppressLint("Range")
        fun getEventAttendees(context: Context) {

            val contentResolver: ContentResolver = context.contentResolver

            val eventsUri = CalendarContract.Events.CONTENT_URI
            val eventsProjection = arrayOf(
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.ORGANIZER,
                CalendarContract.Events.DURATION,
                CalendarContract.Events.DESCRIPTION
            )
            val eventsSelection = "${CalendarContract.Events.SELF_ATTENDEE_STATUS}=${CalendarContract.Attendees.ATTENDEE_STATUS_INVITED}"

            val eventsCursor: Cursor? = contentResolver.query(eventsUri, eventsProjection, eventsSelection, null, null)

            eventsCursor?.let { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID))
                        val eventName = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                        val EventStartTime = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
                        val location = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.EVENT_LOCATION))
                        val organizer = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.ORGANIZER))
                        val EventEndTime = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
                        val duration = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.DURATION))



                        // Attendees of the current event, selected by a bound EVENT_ID.
                        val attendeesUri = CalendarContract.Attendees.CONTENT_URI
                        val attendeesProjection = arrayOf(
                            CalendarContract.Attendees.ATTENDEE_NAME,
                            CalendarContract.Attendees.ATTENDEE_EMAIL
                        )
                        val attendeesSelection = "${CalendarContract.Attendees.EVENT_ID} = ?"
                        val attendeesSelectionArgs = arrayOf(eventId.toString())

                        val attendeesCursor: Cursor? = contentResolver.query(attendeesUri, attendeesProjection, attendeesSelection, attendeesSelectionArgs, null)

                        var itemlistpeople : MutableList<AddPeople> = java.util.ArrayList()
                        attendeesCursor?.let { aCursor ->
                            if (aCursor.moveToFirst()) {
                                do {
                                    val attendeeName = aCursor.getString(aCursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_NAME))
                                    val attendeeEmail = aCursor.getString(aCursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_EMAIL))
                                    val addPeople = AddPeople()
                                    addPeople.name = attendeeName
                                    addPeople.emailId = attendeeEmail
                                    itemlistpeople.add(addPeople)
                                    Log.d("Utility Attendee", "Event: $eventName - Attendee: $attendeeName ($attendeeEmail)")
                                } while (aCursor.moveToNext())

                                aCursor.close()
                            }

                        }
                        Log.e("Utility", "getEventAttendees eventName: "+ eventName)
                       meeting.meetingName=eventName

                    } while (cursor.moveToNext())

                    cursor.close()
                }



            }
        }




        /**
         * Receives the Meeting_New list from readCalendarMetting.
         */
        interface OnDataLoadListenerMetting {
            fun onDataMettingLoad(itemList: MutableList<Meeting_New>?)
            fun onDataLoading()
        }

        /**
         * Receives the shared itemList from readCalendarEvent, once after the provider read and
         * again for each completed holiday feed.
         */
        interface OnDataLoadListener {
            fun onDataLoad(itemList: List<EventInfo>)
            fun onDataLoading()
        }
        /**
         * Receives localDateHashMap and the isLoadData flag from readCalendarEventRefresh.
         */
        interface OnDataLoadListenerRefresh {
            fun onDataLoad(itemList: HashMap<LocalDate, EventInfo>,isLoadData: Boolean)
            fun onDataLoading()
        }



        /**
         * Rebuilds itemList_meeting from every provider event, newest start first, keeping only
         * events with at least one attendee besides the organizer, then passes the list to the
         * listener. listener must not be null, since it is forced with !!. The returned
         * localMeetingDateHashMap is not filled here.
         */
        fun readCalendarMetting(context: Context, listener: OnDataLoadListenerMetting?):  HashMap<LocalDate, MutableList<Meeting>> {
            itemList_meeting.clear()
            // Query the calendar for meetings (events with attendees)
            val cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.EVENT_LOCATION,
                    CalendarContract.Events.ORGANIZER,
                    CalendarContract.Events.DURATION,
                    CalendarContract.Events.DESCRIPTION
                ),
                null, // No WHERE clause
                null,
                CalendarContract.Events.DTSTART + " DESC" // Sort by start time
            )


            cursor?.use {
                if (it.count > 0) {
                    it.moveToFirst()
                    do {
                        // The event's _ID as text, used as the bound EVENT_ID argument of the
                        // attendee query and stored on the meeting.
                        val id = it.getString(0)

                        val title = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE))
                        val startTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
                        val location = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.EVENT_LOCATION))
                        val organizer = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.ORGANIZER))
                        val EventEndTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
                        val meetingLocation = location ?: ""

                        // Query the attendees for the event
                        val attendeeList = mutableListOf<AddPeople>()
                        val attendeeCursor = context.contentResolver.query(
                            CalendarContract.Attendees.CONTENT_URI,
                            arrayOf(
                                CalendarContract.Attendees._ID,
                                CalendarContract.Attendees.ATTENDEE_NAME,
                                CalendarContract.Attendees.ATTENDEE_EMAIL
                            ),
                            CalendarContract.Attendees.EVENT_ID + "=?",
                            arrayOf(id),
                            null
                        )
                        // After the loop this holds the _ID of the last attendee row read, which
                        // may be the organizer's own row, and is stored on the meeting.
                        var attendeeId : String = ""

                        attendeeCursor?.use { acursor ->
                            if (acursor.count > 0) {
                                acursor.moveToFirst()
                                do {
                                     attendeeId = acursor.getString(0)

                                    var attendeeName =
                                        acursor.getString(acursor.getColumnIndexOrThrow(CalendarContract.Attendees.ATTENDEE_NAME))
                                    val attendeeEmail =
                                        acursor.getString(acursor.getColumnIndexOrThrow(CalendarContract.Attendees.ATTENDEE_EMAIL))

                                    // The organizer is matched by exact email equality with the
                                    // event's ORGANIZER column; a kept attendee with an empty name
                                    // shows its email as the name.
                                    if (attendeeEmail != organizer) {
                                        val addPeople = AddPeople()
                                        if (TextUtils.isEmpty(attendeeName)) {
                                            attendeeName = attendeeEmail
                                        }
                                        addPeople.name = attendeeName
                                        addPeople.emailId = attendeeEmail
                                        attendeeList.add(addPeople)
                                    }
                                } while (acursor.moveToNext())
                            }

                        }

                        // Only events with at least one kept attendee become a Meeting_New; a null
                        // title or organizer throws at !!.
                        if (attendeeList.size>0){
                            val meetingModel = Meeting_New(title!!,startTime,EventEndTime,"",meetingLocation,organizer!!,attendeeList,"","","",true,id!!,attendeeId)
                            itemList_meeting.add(meetingModel)
                        }


                    } while (it.moveToNext())
                }
            }

            // Called once with the rebuilt list, also when it is empty or the cursor was null.
            listener!!.onDataMettingLoad(itemList_meeting)

            return localMeetingDateHashMap
        }

        /**
         * Finds the Events row with the latest DTSTART, the LIMIT riding on the sort-order text,
         * and only logs its fields; nothing is returned or stored.
         */
        @SuppressLint("Range")
        fun getLastCalendarEvent(context: Context) {
            // Define the URI for querying the event
            val eventsUri = CalendarContract.Events.CONTENT_URI

            // Define the projection (the columns to be returned in the result set)
            val projection = arrayOf(
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.DESCRIPTION
            )

            // Sort by start time in descending order to get the last event
            val sortOrder = "${CalendarContract.Events.DTSTART} DESC LIMIT 1"

            // Query the calendar provider
            val cursor: Cursor? = context.contentResolver.query(
                eventsUri,
                projection,
                null, // Selection
                null, // Selection args
                sortOrder
            )

            cursor?.let {
                if (it.moveToFirst()) {
                    val eventId = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
                    val title = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE))
                    val startTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
                    val endTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
                    val description = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION))

                    Log.d("LastEvent", "Event ID: $eventId")
                    Log.d("LastEvent", "Title: $title")
                    Log.d("LastEvent", "Start Time: ${Date(startTime)}")
                    Log.d("LastEvent", "End Time: ${Date(endTime)}")
                    Log.d("LastEvent", "Description: $description")
                }
                it.close()
            }
        }

        /**
         * Parses yyyy-MM-dd text in the default time zone and returns the epoch milliseconds of
         * that day's midnight; text that does not parse throws ParseException.
         */
        fun convertLong(dateString: String): Long {
            val simpleDate =SimpleDateFormat("yyyy-MM-dd")
            val date = simpleDate.parse(dateString)
            return date.time
        }


    }
}
