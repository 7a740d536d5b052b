package com.ralrazo.schedule.task.event.utils

import android.content.Context
import android.content.res.Resources
import android.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {
    /**
     * The language code saved by the language screen under "code" (PreferenceUtil.languageCode).
     * "auto", the default, or an empty value gives the device's language.
     */
    fun getLanguage(context: Context): String {
        val code = PreferenceManager.getDefaultSharedPreferences(context).getString("code", "auto")
        return resolve(code)
    }

    /**
     * Applies the language to the context's resources and makes it the default locale. Null,
     * empty or "auto" applies the device's language.
     */
    fun setLocale(context: Context, language: String?) {
        val locale = Locale(resolve(language))
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun resolve(code: String?): String {
        if (code == null || code.trim().isEmpty() || code == "auto") {
            return Resources.getSystem().configuration.locales[0].language
        }
        return code
    }
}
