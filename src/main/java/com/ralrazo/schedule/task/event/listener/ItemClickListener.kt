/*
 * Callbacks for item taps with their check state, for long presses, and for selection toggles.
 */
package com.ralrazo.schedule.task.event.listener

interface ItemClickListener {
    fun itemClicked(pos: Int, isChecked: Boolean)
    fun longItemClicked()
    fun itemSelect(isSelected: Boolean)
}
