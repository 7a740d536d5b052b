/*
 * Base activity that applies the app's chosen language and status-bar icon style to every screen
 * that extends it. attachBaseContext wraps the context in a locale built from LocaleHelper's
 * language, and onCreate then styles the status bar icons.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.ContextUtils
import com.ralrazo.schedule.task.event.utils.LocaleHelper
import java.util.Locale

open class BaseActivity: AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        Log.e("BaseActivity", "attachBaseContext getLanguage: ${LocaleHelper.getLanguage(newBase)}")
        val locale = Locale(LocaleHelper.getLanguage(newBase))

        // Update the context with the new locale
        super.attachBaseContext(ContextUtils.updateLocale(newBase, locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that call super.onCreate get this styling before they set their own layout.
        AppUtils.StausBarIconColor(window, this@BaseActivity)
    }

}
