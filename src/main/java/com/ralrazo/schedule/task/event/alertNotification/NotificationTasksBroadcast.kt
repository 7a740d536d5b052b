/*
 * Receives the scheduled task broadcast and posts a reminder notification. onReceive parses the id
 * from the intent, looks up the stored EventInfo name for that id, and passes both to
 * showNotification. showNotification creates the channel on Android 8 and later, draws today's
 * month and day onto the app icon with drawTextToBitmap, and posts a notification that opens
 * AllEventActivity when tapped. The uri field must be set in showNotification before createChannel
 * runs, because the channel reads it for its sound.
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
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AllEventActivity
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import org.joda.time.DateTime

class NotificationTasksBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // noty_id arrives as a string and must hold an integer, otherwise toInt throws; a missing
        // extra fails the !! check.
        val noty_id = intent.getStringExtra("noty_id")
        var name = intent.getStringExtra("event_name")

        var userMasterDao = Utility.getDatabaseHelper(context).getUserDao()!!
        val userInfos: List<EventInfo> = userMasterDao.queryForAll()
        val eventId = noty_id!!.toInt()
        // prefer the stored event name over the one passed in the intent
        for (user in userInfos) {
            // Without a matching row the name sent in the intent is kept; with one, the stored
            // name replaces it even if that value is null.
            if (user.eventId == eventId) {
                name = user.eventname
                break
            }
        }
        showNotification(context, eventId, name)
    }


    /**
     * Posts with notify id noty_id, so a later reminder for the same id replaces the one still
     * shown.
     */
    private fun showNotification(context: Context, noty_id: Int, event_name: String?) {
        val intent = Intent(context, AllEventActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // noty_id is put here as an Int, while the scheduled intents carry it as a String.
        intent.putExtra("noty_id", noty_id)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, channelId)
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Must be set before createChannel, which reads this field for the channel's sound.
        uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel: NotificationChannel =
                createChannel(channelId)
            // Re-creating a channel with an existing id does not reset settings the user changed.
            // On Android 8 and later the channel's sound, importance and lights govern the
            // notification instead of the builder's priority and sound.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The icon shows the date at the moment the broadcast arrives, not a date taken from the
        // event.
        val time = DateTime()
        val monthName = Utils.getMonth(time.monthOfYear)
        val dayName = time.dayOfMonth.toString()
        val bitmap: Bitmap =
            drawTextToBitmap(
                context,
                monthName,
                dayName
            )

        // The request code is the event id, so each task notification's tap carries its own
        // "noty_id".
        val pendingIntent = PendingIntent.getActivity(
            context,
            noty_id,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle("Task")
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setContentText(event_name)
            .setSmallIcon(R.drawable.ic_noti_transperent_icon)
            .setLargeIcon(bitmap)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setVibrate(longArrayOf(100, 200, 400, 600, 800, 1000))

            .setSound(uri)
            .setOngoing(false)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        notificationManager.notify(noty_id, notificationBuilder.build())
    }

    /**
     * Returns a copy of app_icon with the month label on top and the day number drawn larger
     * beneath it; month must not be null.
     */
    fun drawTextToBitmap(
        context: Context,
        month: String?,
        date: String
    ): Bitmap {
        val resources = context.getResources()
        var bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.app_icon)
        // Copied to a mutable ARGB_8888 bitmap because a Canvas can only draw into a mutable one.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)

        // new antialised Paint
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // text color - white
        paint.isAntiAlias = true
        paint.setColor(Color.rgb(255, 255, 255))
        paint.typeface = Typeface.create(
            Typeface.DEFAULT,
            Typeface.BOLD
        )
        // Converts 100 dp to pixels for the screen density, e.g. 300 px at density 3.0; the day
        // number below uses 180 dp, which is 540 px at that density.
        var scaledSizeInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                context.getResources().getDisplayMetrics()
            ).toInt()
        paint.textSize = scaledSizeInPixels.toFloat()

        // draw text to the Canvas center
        var bounds =
            Rect()
        paint.getTextBounds(month!!, 0, month.length, bounds)
        var x: Int =
            bitmap.getWidth() / 2 - bounds.width() / 2
        // Centers the month horizontally; its baseline sits its own height above the vertical
        // center, then 20 px lower.
        var y: Int =
            bitmap.getHeight() / 2 - bounds.height() + 20

        canvas.drawText(month, x.toFloat(), y.toFloat(), paint)

        scaledSizeInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                180f,
                context.getResources().getDisplayMetrics()
            ).toInt()
        paint.textSize = scaledSizeInPixels.toFloat()
        bounds.setEmpty()
        paint.getTextBounds(date, 0, date.length, bounds)
        // The day's baseline sits its height plus 60 px below center, and the text is shifted 25
        // px left of center. These offsets are raw pixels and are not scaled by density.
        x = bitmap.getWidth() / 2 - bounds.width() / 2 - 25
        y = bitmap.getHeight() / 2 + bounds.height() + 60
        canvas.drawText(date, x.toFloat(), y.toFloat(), paint)

        return bitmap
    }

    /**
     * Holds the default notification sound once showNotification has run; it is null until then.
     */
    private var uri: Uri? = null
    /**
     * One fixed channel id is shared by every task notification.
     */
    var channelId: String = "channel_id"


    /**
     * Builds a high-importance channel with yellow lights and the sound held in uri, marked for
     * notification use. Call it only on Android 8 or later, where NotificationChannel exists.
     */
    fun createChannel(channelId: String): NotificationChannel {
        val name: CharSequence = "notification"
        val description = "this private channel"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val audioAttributes =
            AudioAttributes.Builder().setUsage(
                AudioAttributes.USAGE_NOTIFICATION
            ).build()
        val mChannel =
            NotificationChannel(channelId, name, importance)
        mChannel.description = description
        mChannel.enableLights(true)
        mChannel.setSound(uri, audioAttributes)
        mChannel.lightColor = Color.YELLOW
        return mChannel
    }


}
