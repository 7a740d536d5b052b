/*
 * Reads the device calendar through CalendarContract into Event rows. Every path returns a list: a
 * missing permission and a null cursor both give the empty one. Rows arrive in ascending start
 * time, and each one's start is turned into a day with Utility.getDate.
 */
package com.ralrazo.schedule.task.event.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import com.ralrazo.schedule.task.event.model.Event

object EventUtility {
    /**
     * The device calendar's events as Event rows (title, start day as yyyy-MM-dd in the default
     * zone, all-day flag), for merging with the holiday list. Empty without READ_CALENDAR.
     */
    fun readCalendarEventSearch(context: Context): List<Event> {
        val eventList = ArrayList<Event>()
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return eventList
        }
        // The projection order fixes the indexes read below: 0 is the title, 1 the start and 2 the
        // all-day flag. The null selection takes every row the provider returns.
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf(
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.ALL_DAY
            ),
            null,
            null,
            CalendarContract.Events.DTSTART + " ASC"
        ) ?: return eventList
        // use closes the cursor even when a row throws.
        cursor.use {
            while (it.moveToNext()) {
                val date = Utility.getDate(it.getLong(1)).toString()
                // The provider stores ALL_DAY as 1 or 0, so a comparison with 1 gives the flag.
                eventList.add(Event(it.getString(0), date, 0, it.getInt(2) == 1, false, null))
            }
        }
        return eventList
    }
}
