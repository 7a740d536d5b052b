/*
 * Stands in for the device's calendar provider in tests, storing its rows in an in-memory SQLite
 * database that onCreate builds and seeds. Each call takes its table name from the first path
 * segment of the URI. A trailing numeric segment narrows the caller's selection to that row, and
 * inserts into events get an organizer when none is given. install registers a new instance under
 * CalendarContract.AUTHORITY, so the app's content resolver calls reach it; each install starts
 * from an empty database holding only the seeded calendar.
 */
package com.ralrazo.schedule.task.event.testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric

/**
 * The device's calendar provider (CalendarContract), which Robolectric lacks: the tables the app
 * reads and writes, over SQLite, with one visible primary calendar "Personal".
 */
class FakeCalendarProvider : ContentProvider() {
    /**
     * Set only in onCreate; being lateinit, any query, insert, update or delete made before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null database name gives an in-memory database, so nothing persists between provider
        // instances. With the version fixed at 1, the empty onUpgrade is never reached.
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, visible INTEGER DEFAULT 1, isPrimary INTEGER DEFAULT 0, calendar_color INTEGER DEFAULT 0)")
                // calendar_id defaults to 1 and calendar_displayName to 'Personal', so an event
                // inserted without them reads back as belonging to the seeded calendar.
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER DEFAULT 1, title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, rrule TEXT, duration TEXT, eventLocation TEXT, allDay INTEGER DEFAULT 0, eventColor INTEGER DEFAULT 0, eventTimezone TEXT, organizer TEXT, hasAlarm INTEGER DEFAULT 0, selfAttendeeStatus INTEGER DEFAULT 0, calendar_displayName TEXT DEFAULT 'Personal', calendar_color INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)")
                db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)")
                db.execSQL("CREATE TABLE attendees (_id INTEGER PRIMARY KEY, event_id INTEGER, attendeeName TEXT, attendeeEmail TEXT, attendeeRelationship INTEGER, attendeeType INTEGER, attendeeStatus INTEGER)")
                db.execSQL("CREATE TABLE calendar_alerts (_id INTEGER PRIMARY KEY, event_id INTEGER, begin INTEGER, end INTEGER, alarmTime INTEGER, minutes INTEGER, state INTEGER DEFAULT 0)")
                // The only calendar row: _id 1, primary, and visible through the column default.
                db.execSQL("INSERT INTO calendars (_id, calendar_displayName, account_name, isPrimary) VALUES (1, 'Personal', 'me@example.com', 1)")
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[0]

    /** A trailing numeric segment addresses one row. */
    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        // Example: .../events/7 with selection "title = ?" and args ["A"] gives "(title = ?) AND
        // _id = ?" with ["A", "7"]. The parentheses keep an OR in the caller's selection from
        // escaping the id test. A non-numeric or missing last segment passes both through
        // unchanged.
        val id = uri.lastPathSegment?.toLongOrNull() ?: return selection to args
        val sel = if (selection.isNullOrEmpty()) "_id = ?" else "($selection) AND _id = ?"
        return sel to ((args ?: emptyArray()) + id.toString())
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val (sel, args) = where(uri, selection, selectionArgs)
        return db.query(table(uri), projection, sel, args, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // As the device's provider does, an event given without an organizer gets its calendar's owner.
        if (table(uri) == "events" && values != null && !values.containsKey(CalendarContract.Events.ORGANIZER)) {
            // Looks up the calendar named by the values' calendar_id, or 1 (the column default)
            // when it is absent. If no calendar row matches, no organizer is put and the column
            // stays null.
            db.query("calendars", arrayOf("account_name"), "_id = ?", arrayOf(values.getAsString("calendar_id") ?: "1"), null, null, null)
                .use { if (it.moveToFirst()) values.put(CalendarContract.Events.ORGANIZER, it.getString(0)) }
        }
        // The returned URI is rebuilt from the authority and table name, so any query part of the
        // incoming URI is dropped. insertOrThrow throws on a failed insert instead of returning
        // -1.
        return ContentUris.withAppendedId(Uri.parse("content://${CalendarContract.AUTHORITY}/${table(uri)}"), db.insertOrThrow(table(uri), null, values))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        return db.update(table(uri), values, sel, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        return db.delete(table(uri), sel, args)
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        /**
         * Robolectric creates the provider, runs its onCreate and registers it under the calendar
         * authority. Each call therefore gives a fresh database, so it is called once per test.
         */
        fun install(): FakeCalendarProvider =
            Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
    }
}
