/*
 * Declares two calls that add notifications, one taking an EventInfo and one taking an Event. Only
 * the EventInfo variant declares SQLException.
 */
package com.ralrazo.schedule.task.event.alertNotification

import android.content.Context

import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo

import java.sql.SQLException

interface NotificationListener {
    @Throws(SQLException::class)
    fun addNotification(activity: Context?, event: EventInfo?)
    fun addTaskNotification(activity: Context, event: Event)
}
