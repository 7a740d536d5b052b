/*
 * Serializable plain holder for an article's id, title, date, description, image URL, type and
 * content.
 */
package com.ralrazo.schedule.task.event.model

import java.io.Serializable

class Article :Serializable {
    var id: Int = 0
    var title: String? = null
    var date: String? = null
    var desc: String? = null
    var imgUrl: String? = null
    var type = 0
    var content: String? = null

}
