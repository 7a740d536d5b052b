/*
 * Lets any Context show a toast in one call, using the short duration by default.
 */
package com.ralrazo.schedule.task.event.extension

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(this, message, duration).show()
}
