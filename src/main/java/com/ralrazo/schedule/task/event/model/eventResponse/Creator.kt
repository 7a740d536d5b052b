/*
 * Gson-mapped description of who created an event item; each field is filled from the JSON key in
 * its @SerializedName and stays null when that key is absent.
 */
package com.ralrazo.schedule.task.event.model.eventResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Creator : Serializable {
    @SerializedName("self")
    @Expose
    var self: Boolean? = null

    @SerializedName("displayName")
    @Expose
    var displayName: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null
}
