package com.ralrazo.schedule.task.event.testing

import android.content.Context
import android.content.SharedPreferences
import android.util.ArrayMap
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import java.io.File

/**
 * PreferenceUtil and Utility keep, in static fields, the default preferences and the database
 * helper of the first App they met. Under Robolectric each test has a new App, so without this a
 * test would see the flags and stored items of earlier tests, and the app would read a flag
 * through PreferenceUtil's properties (YearViewsAdapter's first day of the week) from another
 * store than the one it writes through a Context. This empties both and makes PreferenceUtil's
 * preferences the app's default preferences again, as they are in one process on a device.
 */
object FreshAppState {
    private fun prefs(): SharedPreferences {
        val field = PreferenceUtil::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }
        return field.get(null) as SharedPreferences
    }

    /** After a test: leaves no flags to the tests that follow in the same JVM. */
    fun clear() {
        prefs().edit().clear().commit()
    }

    fun install(app: Context) {
        val prefs = prefs()
        prefs.edit().clear().commit()

        android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        val file = app.getSharedPreferencesPath(app.packageName + "_preferences")
        val contextImpl = Class.forName("android.app.ContextImpl")
        val cache = contextImpl.getDeclaredField("sSharedPrefsCache").apply { isAccessible = true }
        synchronized(contextImpl) {
            @Suppress("UNCHECKED_CAST")
            val byPackage = cache.get(null) as ArrayMap<String, ArrayMap<File, Any>>
            byPackage.getOrPut(app.packageName) { ArrayMap() }[file] = prefs
        }

        // The next getDatabaseHelper opens this test's own database.
        val helper = Utility::class.java.getDeclaredField("databaseHelper").apply { isAccessible = true }
        if (helper.get(null) != null) {
            helper.set(null, null)
            OpenHelperManager.releaseHelper()
        }
    }
}
