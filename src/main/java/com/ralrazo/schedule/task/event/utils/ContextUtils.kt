package com.ralrazo.schedule.task.event.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object ContextUtils {
    /**
     * Returns a context whose resources use the given locale; the passed context is not changed.
     * The locale also becomes the default, so date formats without an explicit locale follow the
     * app's language.
     */
    fun updateLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
