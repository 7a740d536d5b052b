/*
 * Application subclass whose onCreate only defers to the platform default.
 */
package com.almefen.call.messenger.ads

import android.app.Application

class AppClass : Application() {
    override fun onCreate() {
        super.onCreate()
    }

}
