/*
 * Gson-mapped top level of an event list response: list metadata strings, a sync token and the
 * event items, each bound to an Item from the JSON array under "items". Every field is nullable
 * and stays null when its key is missing from the JSON.
 */
package com.ralrazo.schedule.task.event.model.eventResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EventListResponse : Serializable {
    @SerializedName("kind")
    @Expose
    var kind: String? = null

    @SerializedName("etag")
    @Expose
    var etag: String? = null

    @SerializedName("summary")
    @Expose
    var summary: String? = null

    @SerializedName("updated")
    @Expose
    var updated: String? = null

    @SerializedName("timeZone")
    @Expose
    var timeZone: String? = null

    @SerializedName("accessRole")
    @Expose
    var accessRole: String? = null

    /**
     * Declared as List<Any?>, so reminder entries get no typed model and must be inspected as
     * generic values.
     */
    @SerializedName("defaultReminders")
    @Expose
    var defaultReminders: List<Any?>? = null

    @SerializedName("nextSyncToken")
    @Expose
    var nextSyncToken: String? = null

    @SerializedName("items")
    @Expose
    var items: List<Item>? = null
}
