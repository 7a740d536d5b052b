package com.ralrazo.schedule.task.event.firstrun

import android.content.Context
import android.content.SharedPreferences
import android.util.ArrayMap
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import java.io.File

/**
 * PreferenceUtil keeps the default preferences of the App it first met in a static field. Under
 * Robolectric every test has a new App with a new preferences file, so that field would carry the
 * flags of an earlier test and differ from what the app reads through a Context (LocaleHelper,
 * the Context-taking PreferenceUtil functions). This empties PreferenceUtil's preferences and
 * makes them the app's default preferences again, as they are in one process on a device.
 * clear() after a test leaves no flags to the tests that follow in the same JVM.
 */
object FreshPreferences {
    private fun prefs(): SharedPreferences {
        val field = PreferenceUtil::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }
        return field.get(null) as SharedPreferences
    }

    fun clear() {
        prefs().edit().clear().commit()
    }

    fun install(app: Context) {
        val prefs = prefs()
        prefs.edit().clear().commit()

        // Makes ContextImpl create its cache for the package, then puts PreferenceUtil's in it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        val file = app.getSharedPreferencesPath(app.packageName + "_preferences")
        val cacheField = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache").apply { isAccessible = true }
        synchronized(Class.forName("android.app.ContextImpl")) {
            @Suppress("UNCHECKED_CAST")
            val byPackage = cacheField.get(null) as ArrayMap<String, ArrayMap<File, Any>>
            byPackage.getOrPut(app.packageName) { ArrayMap() }[file] = prefs
        }
    }
}
