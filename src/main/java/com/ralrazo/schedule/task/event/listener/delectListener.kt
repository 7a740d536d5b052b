/*
 * Confirm-or-dismiss callbacks, each receiving the Dialog that raised it.
 */
package com.ralrazo.schedule.task.event.listener

import android.app.Dialog

interface delectListener {
    fun onDelete(dialog: Dialog)
    fun onCancle(dialog: Dialog)

}
