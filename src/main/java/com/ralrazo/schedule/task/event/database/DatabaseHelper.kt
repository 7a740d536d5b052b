/*
 * Opens the SQLite database through OrmLite and creates the EventInfo and AddPeopleModel tables
 * when the file is first created. It hands out a DAO for each table, fetched lazily and then
 * cached. When the version grows, onUpgrade adds the notes, type, isPin and isComplete columns to
 * the EventInfo table with raw ALTER TABLE statements. SQL errors in both creation and upgrade are
 * printed and not rethrown, so the callbacks return normally.
 */
package com.ralrazo.schedule.task.event.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.ralrazo.schedule.task.event.model.AddPeopleModel
import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

class DatabaseHelper(context: Context?) : OrmLiteSqliteOpenHelper(
    context,
    DATABASE_NAME, null,
    DATABASE_VERSION
) {
    /**
     * If creating either table throws, the second createTable is skipped when the first fails, and
     * the stack trace is printed instead of failing database creation.
     */
    override fun onCreate(db: SQLiteDatabase, connectionSource: ConnectionSource) {
        try {

            TableUtils.createTable(connectionSource, EventInfo::class.java)
            TableUtils.createTable(connectionSource, AddPeopleModel::class.java)

        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    override fun close() {
        super.close()
    }

    /**
     * Both DAO fields stay null until their getter is first called.
     */
    private var userDao: Dao<EventInfo, Int>? = null
    private var peopleModelDao: Dao<AddPeopleModel, Int>? = null

    companion object {

        // name of the database file
        const val DATABASE_NAME = "smart_calender.db"
        // any time you make changes to your database objects, you may have to increase the database version
        private const val DATABASE_VERSION = 1
    }

    /**
     * Both getters ask OrmLite for the DAO on the first call and return the cached instance after
     * that; an SQLException from getDao passes to the caller.
     */
    @Throws(SQLException::class)
    fun getUserDao(): Dao<EventInfo, Int> {
        if (userDao == null) {
            userDao = getDao(EventInfo::class.java)
        }
        return userDao!!
    }

    @Throws(SQLException::class)
    fun getPeopleDao(): Dao<AddPeopleModel, Int> {
        if (peopleModelDao == null) {
            peopleModelDao = getDao(AddPeopleModel::class.java)
        }
        return peopleModelDao!!
    }

    override fun onUpgrade(
        db: SQLiteDatabase,
        connectionSource: ConnectionSource,
        oldVersion: Int,
        newVersion: Int
    ) {
        // With DATABASE_VERSION at 1, this body runs only after that constant is raised. The four
        // ALTER statements share one try block, so if one throws (for example because the column
        // already exists) the ones after it are skipped.
        if (oldVersion < newVersion) {
            // The table name comes from EventInfo's OrmLite configuration, so the raw statements
            // below target that table whichever DAO executes them.
            val tableName = DatabaseTableConfig.extractTableName(null, EventInfo::class.java)
            try {
                getDao(Event::class.java).executeRaw("ALTER TABLE `" + tableName + "` ADD COLUMN notes TEXT;")
                getDao(Event::class.java).executeRaw("ALTER TABLE `" + tableName + "` ADD COLUMN type INTEGER;")
                getDao(Event::class.java).executeRaw("ALTER TABLE `" + tableName + "` ADD COLUMN isPin BOOLEAN;")
                getDao(Event::class.java).executeRaw("ALTER TABLE `" + tableName + "` ADD COLUMN isComplete BOOLEAN;")
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }
}
