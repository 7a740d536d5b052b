/*
 * Callback for a tapped month, giving its millisecond time, year, month and position.
 */
package com.ralrazo.schedule.task.event.listener

interface MonthClickListener {
    fun onClickMonth(timeInMillis: Long, mYear: Int,mMonth: Int,pos: Int)
}
