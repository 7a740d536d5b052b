/*
 * Bundles a key, position and event, any of which may be null.
 */
package com.ralrazo.schedule.task.event.model

class RxDeleteModel(key:String?,pos: Int?, event: EventInfo?){
    var key:String? = ""
    var pos : Int? = -1
    var event : EventInfo? = null
    /**
     * Runs after the initializers, so null arguments replace the defaults.
     */
    init {
        this.key = key
        this.pos = pos
        this.event = event
    }
}
