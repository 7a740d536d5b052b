/*
 * Callback for choosing an event from search results, given its position and the event.
 */
package com.ralrazo.schedule.task.event.listener

import com.ralrazo.schedule.task.event.model.EventInfo

interface EventSearchListener {
    fun onEventClick(pos: Int, eventInfo: EventInfo?)
}
