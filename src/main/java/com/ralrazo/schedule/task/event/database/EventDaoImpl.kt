/*
 * Implements EventDao on OrmLite's BaseDaoImpl. The full list is loaded with queryForAll, and
 * updateTimeInLongValue is called on each Event before the list is returned. The per-date list is
 * a plain equality query on the Date column, and its rows get no such post-processing.
 */
package com.ralrazo.schedule.task.event.database

import com.ralrazo.schedule.task.event.model.Event
import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.support.ConnectionSource

import java.sql.SQLException

class EventDaoImpl(connectionSource: ConnectionSource) :
    BaseDaoImpl<Event?, Int?>(connectionSource, Event::class.java), EventDao {
    @Throws(SQLException::class)
    fun getAllEventList1(): List<Event?> {
        val eventList = queryForAll()
        if (!eventList.isEmpty()) eventList.stream().forEach { event: Event? -> event!!.updateTimeInLongValue() }
        return eventList
    }

    @Throws(SQLException::class)
    override fun getAllEventList(): List<Event?>? {
        return getAllEventList1()
    }

    @Throws(SQLException::class)
    override fun getDateWiseEventList(localDate: String?): List<Event?>? {
        return queryBuilder().where().eq("Date", localDate).query()
    }
}
