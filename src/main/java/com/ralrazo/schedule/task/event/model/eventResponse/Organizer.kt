/*
 * Gson-mapped organizer of an event item, with the same three nullable fields as Creator but
 * declared in a different order.
 */
package com.ralrazo.schedule.task.event.model.eventResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Organizer : Serializable {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("displayName")
    @Expose
    var displayName: String? = null

    @SerializedName("self")
    @Expose
    var self: Boolean? = null
}
