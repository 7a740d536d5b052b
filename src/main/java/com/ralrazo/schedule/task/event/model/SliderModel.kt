/*
 * Holds a nullable title, subtitle and Int image value.
 */
package com.ralrazo.schedule.task.event.model

class SliderModel(title: String?, subTitle: String?, images: Int?) {
    var title: String? = ""
    var subTitle: String? = ""
     var images: Int? = 0


    /**
     * Replaces the empty-string and zero defaults with the arguments, nulls included.
     */
    init {
        this.title = title
        this.subTitle = subTitle
        this.images = images

    }

}
