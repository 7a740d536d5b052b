/*
 * Holds one reminder's id, minute offset and method code, all mutable.
 */
package com.ralrazo.schedule.task.event.model

class ReminderModel {
    var r_id:Long? = null
    var reminder_minutes : Int = 0
    var reminder_Method : Int = 0

    /**
     * Runs the no-arg constructor first, then replaces its defaults, including the null id.
     */
    constructor(r_id: Long, reminder_minutes: Int, reminder_Method: Int) : this() {
        this.r_id = r_id
        this.reminder_minutes = reminder_minutes
        this.reminder_Method = reminder_Method
    }

    constructor()
}
