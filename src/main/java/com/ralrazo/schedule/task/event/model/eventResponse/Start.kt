/*
 * Gson-mapped start of an event item, holding only the raw JSON "date" string, left unparsed.
 */
package com.ralrazo.schedule.task.event.model.eventResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Start : Serializable {
    @SerializedName("date")
    @Expose
    var date: String? = null
}
