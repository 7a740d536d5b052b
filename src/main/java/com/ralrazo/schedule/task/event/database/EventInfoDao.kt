/*
 * Declares for EventInfo rows the same two list queries that EventDao has: all rows, and the rows
 * for one date string.
 */
package com.ralrazo.schedule.task.event.database

import com.ralrazo.schedule.task.event.model.EventInfo
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

interface EventInfoDao : Dao<EventInfo?, Int?> {

    @Throws(SQLException::class)
    fun getAllEventList(): List<EventInfo?>?

    @Throws(SQLException::class)
    fun getDateWiseEventList(localDate: String?): List<EventInfo?>?
}
