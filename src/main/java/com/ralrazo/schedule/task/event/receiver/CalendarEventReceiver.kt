/*
 * Handles a calendar alert broadcast whose data URI ends in an alarm time. It looks up the event
 * ID for that alarm time in CalendarAlerts, loads the event row from Events and builds an
 * EventInfo. When the notification preference is on, it posts a high-priority notification that
 * opens EventDetailsActivity with the EventInfo as JSON. The eventId and uri fields carry state
 * between methods, so onReceive must set eventId before getEvent runs, and showNotification must
 * set uri before createChannel reads it.
 */
package com.ralrazo.schedule.task.event.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.EventDetailsActivity
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.google.gson.Gson
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDateTime

class CalendarEventReceiver : BroadcastReceiver() {
    /**
     * Set in onReceive, then read by showNotification as both the notification id and the
     * PendingIntent request code.
     */
    private var eventId = 0
    /**
     * Assigned in showNotification just before createChannel runs, because channel.setSound reads
     * it; creating the channel earlier would pass null.
     */
    private var uri: Uri? = null
    /**
     * The same id names the created channel and the builder's channel, so the two must stay equal.
     */
    var channelId = "0"
    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent is force-unwrapped, so a null intent throws; a null data URI or last segment
        // skips all work.
        val data = intent!!.data
        // The path segment is matched as a string against ALARM_TIME; only the first matching row
        // is used, so when several alerts share one alarm time, only one event gets a
        // notification.
        data?.lastPathSegment?.let {
            val cursor = context!!.contentResolver.query(
                CalendarContract.CalendarAlerts.CONTENT_URI_BY_INSTANCE,
                arrayOf(CalendarContract.CalendarAlerts.EVENT_ID),
                CalendarContract.CalendarAlerts.ALARM_TIME + "=?",
                arrayOf(it), null
            )
            if (cursor != null && cursor.moveToNext()) {
                eventId = cursor.getInt(0)
                getEvent(context, eventId.toLong())
            }
            cursor?.close()
        }
    }

    private fun getEvent(context: Context, id: Long) {
        // Values are read below by column position, so reordering this array breaks those reads;
        // for example, index 8 is ALL_DAY and index 12 is DURATION.
        val EVENT_PROJECTION = arrayOf(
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
        )
        // use closes the cursor, and only the first row for this _ID is read.
        context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            EVENT_PROJECTION,
            CalendarContract.Events._ID + " = ?",
            arrayOf(id.toString()),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val eventInfo = EventInfo()
                eventInfo.id = cursor.getInt(0)
                eventInfo.description = cursor.getString(2)
                eventInfo.starttime = cursor.getLong(3)
                eventInfo.endtime = cursor.getLong(4)
                eventInfo.location = cursor.getString(6)
                // When DURATION is set, the end becomes the start plus the value
                // Utility.RFC2445ToMilliseconds returns for it, replacing the DTEND read above.
                if (cursor.getString(12) != null) {
                    eventInfo.endtime =
                        eventInfo.starttime + Utility.RFC2445ToMilliseconds(cursor.getString(12))
                }
                eventInfo.accountname = cursor.getString(7)
                eventInfo.timezone = cursor.getString(11)

                // A one-element array holding the same title as the title field.
                eventInfo.eventtitles = arrayOf(cursor.getString(1))

                eventInfo.isallday = cursor.getInt(8) == 1
                eventInfo.title = cursor.getString(1)
                var eventcolor2 = cursor.getInt(9)
                // A stored color of 0 is replaced by the fixed fallback "#009688"; any other value
                // is read again from the same column.
                eventcolor2 = if (eventcolor2 == 0) {
                    Color.parseColor("#009688")
                } else {
                    cursor.getInt(9)
                }
                eventInfo.eventcolor = eventcolor2

                // 24 * 60 * 60 * 1000 = 86,400,000 ms. A diff above that counts as multi-day,
                // below it gives 0, and exactly one day gives 1.
                val diff = eventInfo.endtime - eventInfo.starttime
                // Example: a non-all-day event with diff 90,000,000 gets its end pushed a further
                // 86,400,000 ms. The count then runs from midnight of the start day to the last
                // millisecond of the end day in the event's zone; from Monday 00:00 to Wednesday
                // 23:59:59.999, daysBetween returns 2 whole days. The event is then flagged
                // all-day.
                if (diff > 24 * 60 * 60 * 1000) {
                    if (cursor.getInt(8) == 0) {
                        eventInfo.endtime = eventInfo.endtime + 24 * 60 * 60 * 1000
                    }
                    val startdate = LocalDateTime(
                        eventInfo.starttime,
                        DateTimeZone.forID(eventInfo.timezone)
                    ).withTime(0, 0, 0, 0)
                    val enddate = LocalDateTime(
                        eventInfo.endtime,
                        DateTimeZone.forID(eventInfo.timezone)
                    ).withTime(23, 59, 59, 999)
                    eventInfo.noofdayevent = Days.daysBetween(startdate, enddate).days
                    eventInfo.isallday = true
                } else if (diff < 24 * 60 * 60 * 1000) {
                    eventInfo.noofdayevent = 0
                } else {
                    eventInfo.noofdayevent = 1
                }

                // A static preference flag gates the notification; when it is off, the event is
                // read but nothing is shown.
                if (PreferenceUtil.event_nofication) {
                    showNotification(
                        context,
                        eventInfo,
                        eventInfo.title,
                        eventInfo.description
                    )
                }
            }
        }
    }


    private fun showNotification(
        context: Context,
        eventInfo: EventInfo,
        event_name: String?,
        event_des: String?
    ) {
        // EventDetailsActivity reads these extras: type 2, the event id, the name and the JSON
        // under "event_details", so key names must match on both sides.
        val resultIntent = Intent(context, EventDetailsActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        resultIntent.putExtra("event_type", 2)
        resultIntent.putExtra("noty_id", eventId)
        resultIntent.putExtra("event_name", event_name)
        // The whole EventInfo travels as a Gson JSON string, so the activity must parse it back
        // into the same type.
        val eventjsonDetail = Gson().toJson(eventInfo)
        Log.e("MainActivity", "onEventClick Json: $eventjsonDetail")
        resultIntent.putExtra("event_details", eventjsonDetail)

        val notification: Notification
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var builder: NotificationCompat.Builder? = null
        uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // On Android O and later the channel is registered before use; re-registering an existing
        // id does not reset its sound or importance. Before O the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                createChannel(channelId)
            notificationManager.createNotificationChannel(channel)
            builder = NotificationCompat.Builder(context, channelId)
        } else {
            builder = NotificationCompat.Builder(context, channelId)
        }

        // The event id is the request code, so each event's notification keeps its own
        // PendingIntent; UPDATE_CURRENT only refreshes the same event's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, eventId,
            resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On O and later the channel's importance and sound take effect; priority, defaults,
        // vibration and sound set here only apply before O. Auto-cancel removes the notification
        // once the user taps it.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(event_name)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setContentText(event_des)
            .setSmallIcon(R.drawable.ic_noti_transperent_icon)
            .setVibrate(longArrayOf(100, 200, 400, 600, 800, 1000))
            .setSound(uri)
            .setOngoing(false)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        notification = builder.build()

        // Posting with an id already shown replaces that notification: one per event.
        notificationManager.notify(eventId, notification)
    }


    /**
     * IMPORTANCE_HIGH with the notification-usage sound in uri; once the system holds a channel
     * with this id, later edits here do not change its sound or importance.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createChannel(channelId: String): NotificationChannel {
        val att = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        val channel = NotificationChannel(channelId, "notification", NotificationManager.IMPORTANCE_HIGH)
        channel.description = "This is private channel"
        channel.enableLights(true)
        channel.setSound(uri, att)
        channel.lightColor = Color.YELLOW
        return channel
    }


}
