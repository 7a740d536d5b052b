package com.ralrazo.schedule.task.event.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralrazo.schedule.task.event.activity.NewAppWidget

/**
 * Registered by App for time, date and time-zone changes: the home-screen widget is redrawn so
 * that its month and today mark follow the new date.
 */
class TimeChangeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NewAppWidget.refreshWidget(context)
    }
}
