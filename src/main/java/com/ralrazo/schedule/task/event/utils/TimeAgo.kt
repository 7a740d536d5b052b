package com.ralrazo.schedule.task.event.utils

object TimeAgo {
    /**
     * The time between the given moment and now, as a reminder label in the wording of the alert
     * list: "15 minutes before", "1 hour before", "2 days before", "1 week before". Whole hours,
     * days and weeks use that unit; anything else stays in minutes, e.g. 90 minutes gives
     * "90 minutes before".
     */
    fun getTimeAgo(time: Long): String {
        val minutes = (System.currentTimeMillis() - time) / 60000L
        return when {
            minutes >= 10080 && minutes % 10080 == 0L -> unit(minutes / 10080, "week")
            minutes >= 1440 && minutes % 1440 == 0L -> unit(minutes / 1440, "day")
            minutes >= 60 && minutes % 60 == 0L -> unit(minutes / 60, "hour")
            else -> "$minutes minutes before"
        }
    }

    private fun unit(count: Long, name: String): String {
        return if (count == 1L) "1 $name before" else "$count ${name}s before"
    }
}
