/*
 * Declares an OrmLite DAO for Event rows with two list queries: one for every event and one for a
 * single date string.
 */
package com.ralrazo.schedule.task.event.database

import com.ralrazo.schedule.task.event.model.Event
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

interface EventDao : Dao<Event?, Int?> {

    @Throws(SQLException::class)
    fun getAllEventList(): List<Event?>?

    @Throws(SQLException::class)
    fun getDateWiseEventList(localDate: String?): List<Event?>?
}
