/*
 * Callback fired when a holiday at a position is unchecked, with a changed flag.
 */
package com.ralrazo.schedule.task.event.listener

import com.ralrazo.schedule.task.event.model.NationalHoliday

interface HolidaySelectListener {
    fun onUnCheckHoliday(pos: Int, nationalHoliday: NationalHoliday, isChanged: Boolean)
}
