package com.ralrazo.schedule.task.event.utils

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The reminder labels in the row order of AlertsActivity (position 0..8). They are the fixed
 * English texts that the add/edit screens map back to a position, that NotificationSender reads
 * the offset from, and that Utility.getMinutsMethod compares with the R.string labels.
 */
val alertItemsList = listOf(
    "None",
    "At time of event",
    "5 minutes before",
    "10 minutes before",
    "15 minutes before",
    "30 minutes before",
    "1 hour before",
    "1 day before",
    "Custom"
)

/**
 * Event dates are stored as yyyy-MM-dd (the holiday API's date, LocalDate.toString). A new
 * instance per call, because SimpleDateFormat is not thread-safe and events are parsed off the
 * main thread too.
 */
fun getDateFormat(): SimpleDateFormat {
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
}

val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

/**
 * Reads the yyyy-MM-dd dates of Utils.getLocalDate, after its digit conversion to ASCII.
 */
val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * The day-of-month suffixes of the launcher aliases SplashAlias1..SplashAlias31; index i holds
 * day i + 1.
 */
val updateIconList = (1..31).map { it.toString() }

const val PREF_ALL_EVENT_LIST = "pref_all_event_list"
const val PREF_DATE_CHANGE_ACTIVITY = "pref_date_change_activity"
