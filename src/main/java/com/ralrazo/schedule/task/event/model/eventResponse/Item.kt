/*
 * Gson-mapped single event from the list response, with nested Creator, Organizer, Start and End
 * objects filled from the matching JSON objects. Timestamps and dates stay as raw strings and
 * nothing here parses them. Every field, including the nested objects, is nullable and stays null
 * when its key is absent, so readers must null-check before use.
 */
package com.ralrazo.schedule.task.event.model.eventResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Item : Serializable {
    @SerializedName("kind")
    @Expose
    var kind: String? = null

    @SerializedName("etag")
    @Expose
    var etag: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("htmlLink")
    @Expose
    var htmlLink: String? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    @SerializedName("updated")
    @Expose
    var updated: String? = null

    @SerializedName("summary")
    @Expose
    var summary: String? = null

    @SerializedName("creator")
    @Expose
    var creator: Creator? = null

    @SerializedName("organizer")
    @Expose
    var organizer: Organizer? = null

    /**
     * Start and End carry only a "date" string, so times of day in the JSON are not kept here.
     */
    @SerializedName("start")
    @Expose
    var start: Start? = null

    @SerializedName("end")
    @Expose
    var end: End? = null

    @SerializedName("transparency")
    @Expose
    var transparency: String? = null

    @SerializedName("visibility")
    @Expose
    var visibility: String? = null

    @SerializedName("iCalUID")
    @Expose
    var iCalUID: String? = null

    /**
     * Boxed Int so a missing "sequence" key stays null instead of reading as 0.
     */
    @SerializedName("sequence")
    @Expose
    var sequence: Int? = null
}
