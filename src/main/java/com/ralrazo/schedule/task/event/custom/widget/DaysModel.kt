/*
 * Serializable mutable holder of a day, month and year, an optional Joda LocalDate and four
 * Boolean flags, all starting at zero, null or false.
 */
package com.ralrazo.schedule.task.event.custom.widget

import java.io.Serializable

import org.joda.time.LocalDate

class DaysModel : Serializable {
    var day = 0
    var month = 0
    var year = 0
    var date: LocalDate? = null
    var eventList = false
    var isEnable = false
    var isSelected = false
    var isToday = false
}
