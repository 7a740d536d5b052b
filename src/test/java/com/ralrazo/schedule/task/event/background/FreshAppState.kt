package com.ralrazo.schedule.task.event.background

import android.content.SharedPreferences
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility

/**
 * The app keeps its database helper (Utility's cache, OpenHelperManager's) and PreferenceUtil's
 * preferences object in static fields, which outlive Robolectric's reset between tests as they
 * would not outlive a new process: drop the helper and clear the kept preferences.
 */
internal fun freshAppState() {
    val cache = Utility::class.java.getDeclaredField("databaseHelper").apply { isAccessible = true }
    if (cache.get(null) != null) {
        cache.set(null, null)
        OpenHelperManager.releaseHelper()
    }
    val prefs = PreferenceUtil::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }
    (prefs.get(PreferenceUtil) as SharedPreferences).edit().clear().commit()
}
