/*
 * Serializable country calendar entry with a mutable selection flag.
 */
package com.ralrazo.schedule.task.event.model

import java.io.Serializable

class NationalHoliday(
    val countryName: String,
    val countryCode: String,
    val image: Int,
    val calenderCode: String
) : Serializable {
    /**
     * Starts false for each instance.
     */
    var select = false
}
