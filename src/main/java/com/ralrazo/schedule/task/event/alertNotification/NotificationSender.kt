/*
 * Schedules exact alarms that later broadcast event and task reminders. addNotification matches
 * the incoming event against stored EventInfo rows by name and start time. It takes the stored id
 * and type, turns the alert label into an amount and a unit with getAlertTime and getAlertType,
 * and hands the split date fields to setNotification. setNotification and setNotificationTask
 * build a broadcast PendingIntent keyed by the event id, drop alarm times already in the past, and
 * pass the rest to addToAlarmManager, which picks the exact-alarm call the running Android version
 * offers. One shared instance is reached through getInstance.
 */
package com.ralrazo.schedule.task.event.alertNotification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import java.sql.SQLException
import java.util.Date

class NotificationSender : NotificationListener {
    /**
     * Reads every stored EventInfo and acts only on the first row whose name matches
     * case-insensitively and whose start time is equal. The caller's event gets that row's eventId
     * written into it. With no match nothing is scheduled. activity must not be null, and the
     * stored type and the event's alert and name must be set, or the !! checks throw.
     */
    @Throws(SQLException::class)
    override fun addNotification(activity: Context?, event: EventInfo?) {
        var userMasterDao = Utility.getDatabaseHelper(activity!!).getUserDao()!!
        val userInfos: List<EventInfo> = userMasterDao.queryForAll()
        for (user in userInfos) {
            if (!user.eventname.equals(event!!.eventname, ignoreCase = true)) continue

            if (user.eventStartTime != event.eventStartTime) continue

            // The stored id becomes the alarm's request code, so scheduling the same event again
            // replaces its earlier alarm instead of adding a second one.
            event.eventId = user.eventId
            val type = user.type

            // For "15 minutes before" these give 15 and "minutes"; for "1 day before" they give 1
            // and "day".
            val alertTime = getAlertTime(event.alert!!)
            val typeTime = getAlertType(event.alert!!)

            val calendar = java.util.Calendar.getInstance()
            calendar.timeInMillis = event.eventStartTime
            // This text only travels in the intent as event_time; the numeric calendar fields
            // below decide when the alarm fires.
            val eventTime =
                DateFormat.format("EEE, dd MMM, yyyy", calendar.timeInMillis).toString()
            setNotification(
                event.eventId,
                event.eventname!!,
                type!!,
                calendar.get(java.util.Calendar.DAY_OF_MONTH),
                calendar.get(java.util.Calendar.MONTH),
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.HOUR_OF_DAY),
                calendar.get(java.util.Calendar.MINUTE),
                alertTime,
                typeTime,
                activity,
                eventTime
            )
            // Stops after the first match, so a duplicate row with the same name and time does not
            // schedule a second alarm.
            break
        }
    }

    override fun addTaskNotification(activity: Context, event: Event) {
    }

    /**
     * Schedules a NotificationTasksBroadcast at exactly time, with no alert offset, under the same
     * request-code and past-time rules as setNotification. The event_time extra is formatted from
     * time by Utils.getTimeString.
     */
    private fun setNotificationTask(context: Context, noty_id: Int, name: String, time: Long) {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = time
        val intent =
            Intent(context, com.ralrazo.schedule.task.event.alertNotification.NotificationTasksBroadcast::class.java)
        intent.putExtra("noty_id", noty_id.toString())
        intent.putExtra("event_name", name)
        intent.putExtra("event_time", com.ralrazo.schedule.task.event.utils.Utils.getTimeString(calendar.timeInMillis, context))
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                noty_id,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        val today = java.util.Calendar.getInstance()
        if (DateUtils.isToday(calendar.timeInMillis)) {
            if (calendar.timeInMillis >= today.timeInMillis
                || DateFormat.format("dd MMM, yyyy HH:mm a", Date(calendar.timeInMillis))
                    .toString()
                    .equals(
                        DateFormat.format(
                            "dd MMM, yyyy HH:mm a",
                            Date(today.timeInMillis)
                        ).toString(), ignoreCase = true
                    )
            )
                addToAlarmManager(context, calendar.timeInMillis, pendingIntent!!)
        } else {
            if (!calendar.time.before(today.time)) addToAlarmManager(
                context,
                calendar.timeInMillis,
                pendingIntent!!
            ) else {
            }
        }
    }

    /**
     * Rebuilds the alarm moment from the event's fields minus the alert offset, then schedules a
     * NotificationBroadcaster broadcast carrying the id, name, formatted date and type as string
     * extras. time is the amount from getAlertTime and type is the unit from getAlertType.
     */
    private fun setNotification(
        noty_id: Int,
        name: String,
        eventType: String,
        day: Int,
        month: Int,
        year: Int,
        hour: Int,
        minute: Int,
        time: Int,
        type: String,
        activity: Context,
        eventTime: String
    ) {
        val intent = Intent(activity, NotificationBroadcaster::class.java)
        intent.putExtra("noty_id", noty_id.toString())
        intent.putExtra("event_name", name)
        intent.putExtra("event_time", eventTime)
        intent.putExtra("event_type", eventType)
        // Request code noty_id with FLAG_UPDATE_CURRENT gives one PendingIntent per event id. A
        // second call for the same id refreshes its extras, and AlarmManager replaces any alarm
        // already set with that PendingIntent.
        val pendingIntent =
            PendingIntent.getBroadcast(
                activity,
                noty_id,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

        val todaycalendar = java.util.Calendar.getInstance()

        // Starts from the current moment and overwrites the date and time fields; seconds and
        // milliseconds are zeroed below, so the alarm lands on the minute.
        val notificationCalendar = java.util.Calendar.getInstance()
        notificationCalendar.set(java.util.Calendar.MONTH, month)
        notificationCalendar.set(java.util.Calendar.YEAR, year)
        if (type.equals("day", ignoreCase = true))
            // Calendar is lenient by default, so out-of-range values roll over: day 1 with "1 day
            // before" sets day 0, which resolves to the last day of the previous month. Hours and
            // minutes behave the same way, e.g. 09:05 with "10 minutes before" sets minute -5,
            // giving 08:55.
            notificationCalendar.set(java.util.Calendar.DAY_OF_MONTH, day - time)
        else if (type.equals("week", ignoreCase = true))
            // The week unit ignores the amount and always subtracts seven days.
            notificationCalendar.set(java.util.Calendar.DAY_OF_MONTH, day - 7)
        else
            notificationCalendar.set(java.util.Calendar.DAY_OF_MONTH, day)
        if (type.equals("hour", ignoreCase = true) || type.equals("hours", ignoreCase = true))
            // "At time" matches none of the unit branches, so the event's own day, hour and minute
            // are kept unchanged.
            notificationCalendar.set(java.util.Calendar.HOUR_OF_DAY, hour - time)
        else
            notificationCalendar.set(java.util.Calendar.HOUR_OF_DAY, hour)
        if (type.equals("minutes", ignoreCase = true))
            notificationCalendar.set(java.util.Calendar.MINUTE, minute - time)
        else
            notificationCalendar.set(java.util.Calendar.MINUTE, minute)
        notificationCalendar.set(java.util.Calendar.SECOND, 0)
        notificationCalendar.set(java.util.Calendar.MILLISECOND, 0)

        if (DateUtils.isToday(notificationCalendar.timeInMillis)) {
            // An alarm for today is kept if it is not earlier than now or if it falls in the
            // current minute. For example, at 10:30:25 an alarm for 10:30:00 is already 25 seconds
            // past, but it formats the same as now, so it is still set and fires at once. Earlier
            // minutes today are dropped.
            if (notificationCalendar.timeInMillis >= todaycalendar.timeInMillis
                || DateFormat.format(
                    "dd MMM, yyyy HH:mm a",
                    Date(notificationCalendar.timeInMillis)
                ).toString()
                    .equals(
                        DateFormat.format(
                            "dd MMM, yyyy HH:mm a",
                            Date(todaycalendar.timeInMillis)
                        ).toString(),
                        ignoreCase = true
                    )
            ) addToAlarmManager(
                activity,
                notificationCalendar.timeInMillis,
                pendingIntent!!
            ) else {
            }
        } else {
            // On other days only times not before now are scheduled, so a reminder whose moment
            // has already passed is dropped without notice.
            if (!notificationCalendar.time.before(todaycalendar.time)) addToAlarmManager(
                activity,
                notificationCalendar.timeInMillis,
                pendingIntent!!
            ) else {
            }
        }
    }

    /**
     * Sets an RTC_WAKEUP alarm, which uses wall-clock time and wakes the device.
     */
    private fun addToAlarmManager(
        context: Context,
        timeInMillis: Long,
        pendingIntent: PendingIntent
    ) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12 exact alarms need permission. When it is not granted, the exact-alarm
        // settings screen is opened instead and this alarm is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                pendingIntent
            ) else {
                context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setExactAndAllowWhileIdle lets the alarm fire during Doze, which exists from Android
            // 6.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                pendingIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
        }
    }

    /**
     * Returns only the amount; its unit comes from getAlertType, so "1 hour before", "1 day
     * before" and "1 week before" all give 1.
     */
    fun getAlertTime(alert: String): Int {
        return when (alert) {
            "At time of event" -> 0
            "5 minutes before" -> 5
            "10 minutes before" -> 10
            "15 minutes before" -> 15
            "30 minutes before" -> 30
            "1 hour before" -> 1
            "1 day before" -> 1
            "1 week before" -> 1
            "Custom" -> 0
            else -> try {
                // custom alerts start with their amount, e.g. "20 minutes before"
                val split = alert.split(" ".toRegex()).toTypedArray()
                val i = split[0]
                Integer.parseInt(i)
            } catch (e: java.lang.Exception) {
                // A label whose first token is not an integer yields 0, and with the "minutes"
                // unit that schedules the alarm at the event time.
                0
            }
        }
    }

    /**
     * Labels not listed, including "Custom" and parsed custom labels, are treated as minutes.
     */
    fun getAlertType(alert: String): String {
        return when (alert) {
            "At time of event" -> "At time"
            "1 hour before" -> "hour"
            "1 day before" -> "day"
            "1 week before" -> "week"
            else -> "minutes"
        }
    }

    companion object {

        @Volatile
        private var sInstance: NotificationSender? = null;

        fun getInstance(): NotificationSender {
            if (sInstance == null) {
                synchronized(NotificationSender::class.java) {
                    if (sInstance == null) {
                        sInstance = NotificationSender()
                    }
                }
            }
            return sInstance!!
        }
    }


}
