/*
 * Checks for a usable network connection, picking the query that the device's API level supports.
 */
@file:JvmName("AppOpenManagerKt")

package com.almefen.call.messenger.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

fun Context.isInternetAvailable(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 on, a network counts only when an active one exists and reports non-null
    // capabilities; older devices need active network info that is connected or connecting.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (connectivityManager.activeNetwork != null
                && connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) != null)
    } else {
        (connectivityManager.activeNetworkInfo != null
                && connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting)
    }
}
