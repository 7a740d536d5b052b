/*
 * Keeps the app's settings and small saved data in Android SharedPreferences, each behind a getter
 * and setter pair or a Kotlin property. The properties go through one default preferences instance
 * opened from the application context. The functions that take a Context open the default
 * preferences for that context, which for the same app is the same file, so weekOfDay and
 * getWeekOfDay share one key. Event and country lists are stored as Gson JSON strings and parsed
 * back on read, with an empty string meaning no list. Only the rate flag lives in its own file and
 * is written synchronously.
 */
package com.ralrazo.schedule.task.event.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.util.Log
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PreferenceUtil {

    /**
     * Opened once, on first access of the object, so App.getContext() must already return a usable
     * context by then; every property below reads and writes through it.
     */
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(App.getContext())

    fun setDateChangeActivity(context: Context, activity: String) {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = myPrefs.edit()
        editor.putString(PREF_DATE_CHANGE_ACTIVITY, activity)
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after this already sees the new value.
        editor.apply()
    }

    fun getDateChangeActivity(context: Context): String {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The fixed alias name is returned whenever nothing has been stored yet.
        return myPrefs.getString(PREF_DATE_CHANGE_ACTIVITY, "SplashAlias31")
    }

    fun setWeekOfDay(context: Context, weekStart: Int) {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = myPrefs.edit()
        // Same key as the weekOfDay property, so a value written here is what that property reads.
        editor.putInt("pref_week_of_day", weekStart)
        editor.apply()
    }

    fun getWeekOfDay(context: Context): Int {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        return myPrefs.getInt("pref_week_of_day", 0)
    }

    fun setWidgetDate(context: Context, date: String) {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = myPrefs.edit()
        editor.putString("pref_calender_widget_date", date)
        editor.apply()
    }

    fun getWidgetDate(context: Context): String? {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // An unset date comes back as an empty string rather than null, so unset reads as blank.
        return myPrefs.getString("pref_calender_widget_date", "")
    }

    fun setWidgetCurrentDate(context: Context, date: String) {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = myPrefs.edit()
        editor.putString("pref_calender_widget_current_date", date)
        editor.apply()
    }

    fun getWidgetCurrentDate(context: Context): String? {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        return myPrefs.getString("pref_calender_widget_current_date", "")
    }

    /**
     * This flag and the next three read false until set, so on a fresh install each check counts
     * as not done.
     */
    var agreements_check: Boolean
        get() {
            return sharedPreferences.getBoolean("agreements_check", false)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("agreements_check", value)
            editor.apply()
        }

    var intro_check: Boolean
        get() {
            return sharedPreferences.getBoolean("intro_check", false)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("intro_check", value)
            editor.apply()
        }

    /**
     * Stored under "language_check", not the property name; saved values are found only while that
     * key string stays the same.
     */
    var first_lange_check: Boolean
        get() {
            return sharedPreferences.getBoolean("language_check", false)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("language_check", value)
            editor.apply()
        }

    var permission_check: Boolean
        get() {
            return sharedPreferences.getBoolean("premission_check", false)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("premission_check", value)
            editor.apply()
        }

    /**
     * Stored under the key "mode" and off until a true is saved.
     */
    var dark_mode: Boolean
        get() {
            return sharedPreferences.getBoolean("mode", false)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("mode", value)
            editor.apply()
        }

    /**
     * This flag and the next three read true until a false is stored.
     */
    var event_nofication: Boolean
        get() {
            return sharedPreferences.getBoolean("is_show_event_notification", true)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_show_event_notification", value)
            editor.apply()
        }

    var task_nofication: Boolean
        get() {
            return sharedPreferences.getBoolean("is_show_task_notification", true)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_show_task_notification", value)
            editor.apply()
        }

    var reminder_nofication: Boolean
        get() {
            return sharedPreferences.getBoolean("is_show_reminder_notification", true)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_show_reminder_notification", value)
            editor.apply()
        }

    var meeting_nofication: Boolean
        get() {
            return sharedPreferences.getBoolean("is_show_meeting_notification", true)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_show_meeting_notification", value)
            editor.apply()
        }

    var time_formate: Int
        get() {
            // 0 when never set.
            return sharedPreferences.getInt("timeformate", 0)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putInt("timeformate", value)
            editor.apply()
        }

    var permisionCount: Int
        get() {
            return sharedPreferences.getInt("permission_count", 0)
        }
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putInt("permission_count", value)
            editor.apply()
        }

    var languageCode: String
        get() = sharedPreferences.getString("code", "auto") ?: "auto"
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString("code", value)
            editor.apply()
        }

    var languageName: String
        get() = sharedPreferences.getString("language_name", "auto") ?: "auto"
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString("language_name", value)
            editor.apply()
        }

    /**
     * Shares its key with setWeekOfDay and getWeekOfDay.
     */
    var weekOfDay: Int
        get() = sharedPreferences.getInt("pref_week_of_day", 0)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putInt("pref_week_of_day", value)
            editor.apply()
        }

    /**
     * Parses the JSON under PREF_ALL_EVENT_LIST as a list of Event. It returns null when the
     * string is missing, blank or fails to parse, so null and "no events" look the same to the
     * caller.
     */
    fun getEventList(context: Context): List<Event>? {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        try {
            val response = myPrefs.getString(PREF_ALL_EVENT_LIST, "")
            if (response != null && response.trim().isNotEmpty()) {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds Event objects rather than maps.
                val type = object : TypeToken<List<Event?>?>() {}.type
                return gson.fromJson<List<Event>>(response, type)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads the same key as getEventList but as EventInfo and returns a mutable list. The result
     * can be edited and saved back with setEventListNew.
     */
    fun getEventListNew(context: Context): MutableList<EventInfo>? {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        try {
            val response = myPrefs.getString(PREF_ALL_EVENT_LIST, "")
            Log.e("PreferenceUtil", "getEventListNew response: " + response)
            if (response != null && response.trim().length > 0) {
                val gson = Gson()
                val type = object : TypeToken<List<EventInfo?>?>() {}.type
                return gson.fromJson<MutableList<EventInfo>>(response, type)
            }
        } catch (e: java.lang.Exception) {
            Log.e("PreferenceUtil", "getEventListNew Exception: " + e)
            e.printStackTrace()
        }
        return null
    }

    /**
     * A null or empty list is saved as an empty string, which the getters read back as null;
     * saving emptyList() makes the next getEventList return null.
     */
    fun setEventList(context: Context, eventList: List<Event>?) {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = myPrefs.edit()
        var json = ""
        if (eventList != null && eventList.isNotEmpty()) {
            val gson = Gson()
            json = gson.toJson(eventList)
        }
        editor.putString(PREF_ALL_EVENT_LIST, json)
        editor.apply()
    }

    /**
     * Writes to the same key as setEventList, so whichever setter ran last decides which element
     * type the stored JSON holds.
     */
    fun setEventListNew(context: Context, eventList: List<EventInfo>?) {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = myPrefs.edit()
        var json = ""
        if (eventList!!.isNotEmpty()) {
            val gson = Gson()
            json = gson.toJson(eventList)
        }
        Log.e("PreferenceUtil", "setEventListNew json: " + json)
        editor.putString(PREF_ALL_EVENT_LIST, json)
        editor.apply()
    }

    /**
     * Fills the selected-country list from the device's country when the list is empty or the
     * first-run flag is still set, then clears that flag. After that, later calls only act if the
     * list is empty again. Returns the list size; a saved list of two countries with the flag
     * cleared is left untouched and gives 2.
     */
    fun setDefaultSelectCountryList(context: Context): Int {
        // The cast holds because getSelectCountryList returns either Gson's parsed list or a new
        // ArrayList, both mutable.
        val countryList = getSelectCountryList(context) as MutableList<String>
        if (countryList.size <= 0 || isSetCountryEnabled(context)) {
            var iso: String? = null
            try {
                // The network country is tried first. Failures are caught, so a missing service
                // only moves on to the locale fallback.
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                iso = tm.networkCountryIso
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null or blank network code falls back to the locale's country.
            if (iso == null || iso.trim().isEmpty()) {
                try {
                    iso = context.resources.configuration.locale.country
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (iso != null && iso.trim().isNotEmpty()) {
                if (Utils.getNationalHolidayList().size > 0) {
                    // Only the first holiday entry matching the country code is used
                    for (nationalHoliday in ArrayList(Utils.getNationalHolidayList().values)) {
                        if (nationalHoliday.countryCode != null
                            && nationalHoliday.countryCode!!.trim().isNotEmpty()
                        ) {
                            // Compared without regard to case: Android gives the network ISO
                            // in lower case, the list's codes are upper case.
                            if (nationalHoliday.countryCode.equals(iso, ignoreCase = true)) {
                                // The name is added only if absent, keeping the list free of
                                // duplicates.
                                if (!countryList.contains(nationalHoliday.countryName)) {
                                    countryList.add(nationalHoliday.countryName)
                                }
                                break
                            }
                        }
                    }
                }
            }
            // Neither source matched a holiday entry and nothing was saved before, so a fixed
            // default country keeps the list non-empty.
            if (countryList.size <= 0) {
                countryList.add("India")
            }
            // The list is saved before the flag is cleared, so the default set is in place once
            // isSetCountryEnabled turns false.
            setSelectCountryList(context, countryList)
            setCountryEnabled(context, false)
        }
        return countryList.size
    }

    /**
     * Returns an empty ArrayList when nothing is stored or when parsing throws; Gson gives null
     * for the empty default string.
     */
    fun getSelectCountryList(context: Context): List<String> {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        try {
            val response = myPrefs.getString("pref_country_list", "")
            val gson = Gson()
            val type = object : TypeToken<List<String>>() {}.type
            val list = gson.fromJson<List<String>>(response, type)
            if (list != null) {
                return list
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    fun setSelectCountryList(context: Context, countryList: List<String?>) {
        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = myPrefs.edit()
        val gson = Gson()
        val json = gson.toJson(countryList)
        editor.putString("pref_country_list", json)
        editor.apply()
    }

    fun getRate(context: Context): Boolean {
        // Uses its own private file, separate from the default preferences used elsewhere here.
        val sharedPreferences = context.getSharedPreferences("pref_rate_now", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("Rates", false)
    }

    fun putRate(context: Context, flag: Boolean) {
        val sharedPreferences = context.getSharedPreferences("pref_rate_now", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("Rates", flag)
        // commit writes synchronously on the calling thread, unlike the apply calls elsewhere.
        editor.commit()
    }

    fun setCountryEnabled(context: Context, isCountrySetEnabled: Boolean) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putBoolean("pref_first_default_set_2", isCountrySetEnabled)
            .apply()
    }

    fun isSetCountryEnabled(context: Context): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Defaults to true, so the first setDefaultSelectCountryList call always fills the list;
        // that call then sets it false.
        return sharedPreferences.getBoolean("pref_first_default_set_2", true)
    }

}
