package com.ralrazo.schedule.task.event.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.ralrazo.schedule.task.event.R

object CalendarAppUtils {
    /**
     * The app's calendar accent colour (time dots, save button, event rows, year view, month
     * dots). Every caller passes false and nothing in the app gives a meaning to true, so the
     * flag does not change the colour.
     */
    fun handleCalendarColor(context: Context, flag: Boolean): Int {
        return ContextCompat.getColor(context, R.color.app_base_color)
    }
}
