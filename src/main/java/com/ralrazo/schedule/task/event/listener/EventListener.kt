/*
 * Callback contract for a tapped event, passing the event, its date and its list position.
 */
package com.ralrazo.schedule.task.event.listener

import com.ralrazo.schedule.task.event.model.EventInfo
import java.time.LocalDate

interface EventListener {
    fun onEventClick(eventInfo: EventInfo?, localDate: LocalDate?, pos: Int)
}
