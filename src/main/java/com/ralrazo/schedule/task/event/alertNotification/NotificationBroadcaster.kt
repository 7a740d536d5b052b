/*
 * Turns an alarm broadcast into a reminder or task notification. onReceive reads the noty_id,
 * event_name, event_time and event_type extras. When noty_id is present, it rebuilds the title and
 * a "date time" text from the matching stored event and copies that event's database row into
 * eventInfo. Type "10" and type "11" each post a notification only when their PreferenceUtil flag
 * is on. showNotification serialises eventInfo with Gson into an intent for the matching details
 * activity. The companion field ids is shared across all receiver instances: it is set in
 * onReceive and then used as both the notification id and the PendingIntent request code.
 */
package com.ralrazo.schedule.task.event.alertNotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import android.util.TypedValue

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.ReminderDetailsActivity
import com.ralrazo.schedule.task.event.activity.TaskDetailsActivity
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.ralrazo.schedule.task.event.utils.simpleDateFormat
import com.google.gson.Gson
import com.j256.ormlite.stmt.QueryBuilder

import java.time.LocalDate
import java.util.Calendar
import java.util.Date

class NotificationBroadcaster : BroadcastReceiver() {
    /**
     * Every notification uses this same channel id, so all of them share one channel.
     */
    var channelId = "0"
    /**
     * Year, Month and Day are filled with today's date in showNotification, not with the event's
     * date.
     */
    var Year = 0
    var Month = 0
    var Day = 0
    var event_id: String? = null

    /**
     * Stays empty unless the database query in onReceive returns a row for noty_id.
     */
    val eventInfo: EventInfo = EventInfo()
    override fun onReceive(context : Context, intent : Intent) {

        // The event_time extra is kept in event_des and sent unchanged if no stored event matches
        // the id.
        var noty_id = intent.getStringExtra("noty_id")
        var event_name = intent.getStringExtra("event_name")
        var event_des = intent.getStringExtra("event_time")
        var event_type = intent.getStringExtra("event_type")

        // The trim drops spaces and control characters, so a blank id skips the lookup. If the id
        // is not numeric, parseInt throws NumberFormatException. ids changes only when this branch
        // runs.
        if (noty_id != null && !noty_id.trim { it <= ' ' } .isEmpty ()) {
            ids = Integer.parseInt (noty_id)
            event_id = noty_id
            // Scans every stored event and stops at the first one whose eventId equals ids. If
            // none matches, the name and description from the extras are kept.
            var storedEvents = Utils.getAllEventListDao (context)
            for (data in storedEvents){
                if(data.eventId == ids){
                    event_name = data.eventname
                    if(data.eventStartDate != 0L) {
                        // The start date and the current time are formatted with the same pattern,
                        // so a start date that falls on today makes the two strings equal, and the
                        // text becomes "Today at". Any other day keeps its weekday, day and month.
                        event_des = DateFormat.format ("EEE, dd MMM", data.eventStartDate).toString ()
                        val date: String = DateFormat.format ("EEE, dd MMM",  Date ().time).toString ()
                        if (event_des.equals (date, ignoreCase = true)) {
                            event_des = "Today at"
                        }
                        // The time string is appended only when a start time is set. When the
                        // start date is 0, the description is emptied even if a time exists.
                        if(data.eventStartTime != 0L) {
                            val cal: Calendar = Calendar.getInstance ()
                            cal.timeInMillis = data.eventStartTime
                            val stime = Utils.getTimeString (cal.getTimeInMillis (), context)
                            event_des = "$event_des $stime"
                        }
                    }else {
                        event_des = ""
                    }

                    break
                }
            }
        }

        val calendardatabasehelper = Utility.getDatabaseHelper(context)
        val dbuser = calendardatabasehelper.getUserDao()
        val query: QueryBuilder<EventInfo, Int> = dbuser.queryBuilder()
        // If several rows match, the fields of the last row remain in eventInfo. Without an id
        // nothing is looked up and eventInfo stays empty.
        val User: List<EventInfo> = noty_id?.let { query.where().eq("eventId", it).query() } ?: emptyList()
        for (userDetail in User){
            this.eventInfo.id = (userDetail.eventId)
            this.eventInfo.description = (userDetail.notes)
            eventInfo.starttime = (userDetail.eventStartTime)
            eventInfo.endtime = (userDetail.eventEndTime)
            eventInfo.location = (userDetail.Reminder_location)
            eventInfo.eventtitles = arrayOf(userDetail.eventname)
            eventInfo.isallday = (userDetail.isAllDay)
            eventInfo.title = (userDetail.eventname)
            eventInfo.eventname = (userDetail.eventname)
            eventInfo.type = (userDetail.type)
            eventInfo.alert = (userDetail.alert)
            eventInfo.repeateEvent = (userDetail.repeateEvent)
            eventInfo.isAllDay = (userDetail.isAllDay)
        }

        // A missing event_type, or any value other than "10" or "11", posts nothing. The
        // preference flags are read at receive time, so turning one off suppresses alarms that are
        // already scheduled.
        if (event_type == "10") {
            if(PreferenceUtil.reminder_nofication){
                showNotification(context, event_name, event_des, "10", eventInfo)
            }
        } else if (event_type == "11") {
            Log.e("NotificationBroadcaster", "onReceive task_nofication: "+PreferenceUtil.task_nofication )
            if(PreferenceUtil.task_nofication) {
                showNotification(context, event_name, event_des, "11", eventInfo)
            }
        }
    }

    private var uri: Uri? = null

    private fun showNotification(
        context: Context,
        event_name: String?,
        event_des: String?,
        event_type: String?,
        eventInfo: EventInfo
    ) {
        val gson = Gson()
        val json = gson.toJson(eventInfo)
        // Only types "10" and "11" assign this variable, and onReceive calls showNotification only
        // with those two values.
        lateinit var intent : Intent
        if (event_type == "10") {
            intent = Intent(context, ReminderDetailsActivity::class.java)
            intent.putExtra("event_type", 2)
            intent.putExtra("event_reminder", json)
        } else if (event_type == "11") {
            intent = Intent(context, TaskDetailsActivity::class.java)
            intent.putExtra("event_details",json)
            intent.putExtra("event_type", 2)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Calendar months are zero-based, hence the +1; for example, June gives 6. The
        // "year-month-day" string is then parsed and reformatted through the shared
        // simpleDateFormat.
        val c = Calendar.getInstance()
        Year = c[Calendar.YEAR]
        Month = c[Calendar.MONTH] + 1
        Day = c[Calendar.DAY_OF_MONTH]
        localDate = LocalDate.now()
        val date = simpleDateFormat.parse("$Year-$Month-$Day")
        intent.putExtra("noty_id", event_id)
        intent.putExtra("event_time", simpleDateFormat.format(date))
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // uri must be set before createChannel runs, because the channel takes its sound from this
        // field.
        uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var notificationBuilder: NotificationCompat.Builder? = null

        // Channels exist only from Android O onwards. Both branches pass channelId, which older
        // versions ignore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = createChannel(channelId)
            notificationManager.createNotificationChannel(notificationChannel)
            notificationBuilder = NotificationCompat.Builder(context, channelId)
        } else {
            notificationBuilder = NotificationCompat.Builder(context, channelId)
        }

        // The request code is the notification id, so each event's notification keeps its own
        // PendingIntent and extras; FLAG_UPDATE_CURRENT only refreshes the same event's.
        // FLAG_IMMUTABLE keeps the intent from being altered by the receiving side.
        val soundPendingIntent = PendingIntent.getActivity(context, ids, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(event_name)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setContentText(event_des)
            .setSmallIcon(R.drawable.ic_noti_transperent_icon)
            .setVibrate(longArrayOf(100, 200, 400, 600, 800, 1000))
            .setSound(uri)
            .setOngoing(false)
            .setContentIntent(soundPendingIntent)
            .setAutoCancel(true)

        // Reusing a previous ids value replaces the notification already posted with that id.
        notificationManager.notify(ids, notificationBuilder.build())
    }

    /**
     * Builds a high-importance channel with lights and a sound taken from the uri field. If it is
     * called before showNotification sets that field, the sound is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createChannel(channelId: String?): NotificationChannel {
        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        val mChannel = NotificationChannel(channelId, "notification", NotificationManager.IMPORTANCE_HIGH)
        mChannel.description = "This is private channel"
        mChannel.enableLights(true)
        mChannel.setSound(uri, audioAttributes)
        mChannel.lightColor = Color.YELLOW
        return mChannel
    }

    /**
     * Decoded resource bitmaps are immutable, so the app icon is copied into a mutable ARGB_8888
     * bitmap before drawing. The month is drawn in white bold text just above the vertical centre,
     * and the date is drawn larger below it.
     */
    private fun drawTextToBitmap(mContext : Context, month: String, date: String): Bitmap {
        val resources = mContext.resources
        val newBitmap = BitmapFactory.decodeResource(resources, R.drawable.app_icon)
            .copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(newBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true
        paint.color = Color.rgb(255, 255, 255) // Text Color
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val fontSize = 100
        // The dp size is converted to pixels using screen density; for example, at density 2, 100
        // dp becomes 200 px.
        val myFontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,fontSize.toFloat(),resources.displayMetrics).toInt()
        paint.textSize = myFontSize.toFloat() // Text Size

        val myRect = Rect()
        // Text Coordinates
        paint.getTextBounds(month, 0, month.length, myRect)
        // Text is centred horizontally by subtracting half its measured width; for example, a 500
        // px bitmap with 200 px-wide text gives x = 150.
        val bitX = newBitmap.width / 2 - myRect.width() / 2
        val bitY = newBitmap.height / 2 - myRect.height() + 20
        canvas.drawText(month, bitX.toFloat(), bitY.toFloat(), paint)

        val fontSize2 = 180
        val myFontSize2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,fontSize2.toFloat(),resources.displayMetrics).toInt()
        paint.textSize = myFontSize2.toFloat() // Text Size

        // Text Coordinates
        myRect.setEmpty()
        paint.getTextBounds(date, 0, date.length, myRect)
        val bitX2 = newBitmap.width / 2 - myRect.width() / 2 - 25
        val bitY2 = newBitmap.height / 2 + myRect.height() + 60
        canvas.drawText(date, bitX2.toFloat(), bitY2.toFloat(), paint)

        return newBitmap
    }

    companion object {
        /**
         * ids stays at -1 until a broadcast carries a noty_id, and then keeps the last value for
         * every receiver instance.
         */
        var ids = -1
        var localDate: LocalDate?= null
    }
}
