/*
 * Serializable group of events that share one title date, plus an integer position.
 */
package com.ralrazo.schedule.task.event.model

import java.io.Serializable
import java.time.LocalDate

class AllEvent : Serializable {
    var titleDate: LocalDate? = null
    var eventList: List<EventInfo> = mutableListOf()
    var tempPosition: Int=0
}
