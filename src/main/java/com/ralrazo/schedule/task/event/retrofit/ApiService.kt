package com.ralrazo.schedule.task.event.retrofit

import com.ralrazo.schedule.task.event.model.eventResponse.EventListResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The holiday feed: the events of a public holiday calendar, for example calenderCode "indian"
 * reads the calendar "en.indian#holiday@group.v.calendar.google.com". RestApi adds the API key.
 */
interface ApiService {
    @GET("calendars/en.{calenderCode}%23holiday@group.v.calendar.google.com/events")
    fun getEventList(@Path("calenderCode") calenderCode: String): Observable<EventListResponse>?
}
