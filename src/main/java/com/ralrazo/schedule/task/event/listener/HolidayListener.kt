/*
 * Two callbacks reporting that a holiday's checked state changed at a list position, split into
 * task-check and uncheck paths.
 */
package com.ralrazo.schedule.task.event.listener

import com.ralrazo.schedule.task.event.model.NationalHoliday

interface HolidayListener {
    fun onTaskCheckChangeClick(pos: Int, nationalHoliday: NationalHoliday, isCheck: Boolean)
    fun onUnCheckChangeClick(pos: Int, nationalHoliday: NationalHoliday, isCheck: Boolean)
}
