/*
 * Holds one mutable, nullable key string, with no serialization annotations.
 */
package com.ralrazo.schedule.task.event.model.eventResponse

class RxViewRefreshModel(var key: String?)
