/*
 * Checks and requests Android runtime permissions for calendar access, notifications and drawing
 * over other apps, and can send the user to this app's system settings page. requestPermissions
 * asks through Dexter for the two calendar permissions and reports the outcome to an OnListener.
 * The hasPermission overloads, and the has* methods built on them, read the current grant state
 * with ContextCompat and stop at the first permission not granted. A shared instance comes from
 * getInstance, and the class keeps no state besides its log tag.
 */
package com.ralrazo.schedule.task.event.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionHandler {
    private val TAG = "PermissionHandler"

    /**
     * Requests only READ_CALENDAR and WRITE_CALENDAR, not the POST_NOTIFICATIONS entry in
     * permissionArray. If onListener is null, the result of the request is dropped.
     */
    fun requestPermissions(context: Context?, onListener: OnListener?) {

        val permissions: ArrayList<String> = ArrayList()
        // Dangerous Permissions
        permissions.add(Manifest.permission.READ_CALENDAR)
        permissions.add(Manifest.permission.WRITE_CALENDAR)
        // 检查权限
        Dexter.withContext(context)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    // Exactly one of granted or denied fires for each check. A permanent denial
                    // also fails the all-granted test, so a listener then gets onPermissionDenied
                    // followed by onOpenSettings.
                    if (report.areAllPermissionsGranted()) {
                        onListener?.onPermissionGranted()
                    } else {
                        onListener?.onPermissionDenied()
                    }

                    // check for permanent denial of any permission
                    if (report.isAnyPermissionPermanentlyDenied) {
                        // permission is denied permanently, navigate user to app settings
                        onListener?.onOpenSettings()

                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    // Continues without showing any rationale UI, so the system dialog appears
                    // straight away.
                    permissionToken.continuePermissionRequest()
                }
            })
            .withErrorListener { dexterError: DexterError? ->
                Log.i(
                    TAG,
                    "onError: "
                )
            }
            .check()
    }

    /**
     * Builds a package: URI from this app's package name so the details page of this app opens.
     * The settings screen returns no grant results, so the caller should check again with
     * hasPermission when REQ_PERMISSION_CODE comes back to the activity.
     */
    fun openSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, REQ_PERMISSION_CODE)
    }

    /**
     * Meant for grantResults from a permission result callback. An empty array returns true
     * because the loop never runs; for example, [GRANTED, DENIED] returns false at the second
     * entry.
     */
    fun verifyPermissions(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 判断 permissionArray 中的权限是否全部开启
     *
     * @return true-表示权限已全部开启  false-表示存在未开启的权限
     */
    fun hasPermission(context: Context?): Boolean {
        // Covers POST_NOTIFICATIONS as well as both calendar permissions. A null context throws
        // NullPointerException at the !!.
        for (permission in permissionArray) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permission!!
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 判断权限集合
     * permissions 权限数组
     *
     * @return true-表示权限已全部开启  false-表示存在未开启的权限
     */
    fun hasPermission(context: Context?, permissions: ArrayList<String?>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permission!!
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Array overload, used by hasCallPermission with callPermissionArray.
     */
    fun hasPermission(context: Context?, permissions: Array<out String?>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permission!!
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun hasPermission(context: Context?, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(
                context!!,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        return true
    }

    /**
     * Below M, overlay permission is granted at install, so it is treated as held. From M on, the
     * answer comes from Settings.canDrawOverlays.
     */
    fun hasOverlayPermission(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return Settings.canDrawOverlays(context)
    }

    /**
     * The getter builds a new array on every read, so changing a returned array does not affect
     * later reads.
     */
    val permissionArray: Array<String?>
        get() {
            val call_permission_arr: MutableList<String> = ArrayList()
            call_permission_arr.add(Manifest.permission.POST_NOTIFICATIONS)
            call_permission_arr.add(Manifest.permission.READ_CALENDAR)
            call_permission_arr.add(Manifest.permission.WRITE_CALENDAR)
            return call_permission_arr.toTypedArray()
        }

    val callPermissionArray: Array<String?>
        get() {
            val call_permission_arr: MutableList<String> = ArrayList()
            call_permission_arr.add(Manifest.permission.POST_NOTIFICATIONS)
            return call_permission_arr.toTypedArray()
        }

    /**
     * True only when the notification permission and the overlay permission are both held.
     */
    fun hasCalldoradoRequiredPermission(context: Context?): Boolean {
        return hasCallPermission(context) && hasOverlayPermission(context)
    }

    fun hasCallPermission(context: Context?): Boolean {
        return hasPermission(context, callPermissionArray)
    }

    fun hasReadCalendarPermission(context: Context?): Boolean {
        return hasPermission(context, Manifest.permission.READ_CALENDAR)
    }

    fun hasWriteCalendarPermission(context: Context?): Boolean {
        return hasPermission(context, Manifest.permission.WRITE_CALENDAR)
    }

    fun hasNotificationPermission(context: Context?): Boolean {
        return hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Checks the same three permissions as permissionArray one at a time, so the result matches
     * hasPermission(context).
     */
    fun hasAllPermission(context: Context?): Boolean {
        return (hasReadCalendarPermission(context)
                && hasNotificationPermission(context)
                && hasWriteCalendarPermission(context))
    }

    /**
     * shouldShowRequestPermissionRationale is also false for granted or never-requested
     * permissions. So true here means no entry currently wants a rationale, not only that the user
     * chose never ask again.
     */
    fun checkNeverAskAgain(context: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Loop through each permission in the permission array to check for "never ask again"
            for (permission in permissionArray) {
                if (context.shouldShowRequestPermissionRationale(permission!!)) {
                    // At least one permission can still be asked again, so return false
                    return false
                }
            }
        }
        // If the app is running below API 23, there are no "never ask again" options
        return true
    }

    /**
     * Callbacks invoked from the Dexter listener in requestPermissions.
     */
    interface OnListener {
        fun onPermissionDenied()
        fun onPermissionGranted()
        fun onOpenSettings()

    }

    companion object {
        private var sInstance: PermissionHandler? = null;
        /**
         * Request code that openSettings passes to startActivityForResult.
         */
        const val REQ_PERMISSION_CODE = 1024
        const val REQ_OVERLAY_PERMISSION = 1025

        /**
         * Creates the instance on first call. The second null check inside the lock stops two
         * threads that pass the first check together from creating two instances.
         */
        fun getInstance(): PermissionHandler? {
            if (sInstance == null) {
                synchronized(PermissionHandler::class.java) {
                    if (sInstance == null) {
                        sInstance = PermissionHandler()
                    }
                }
            }
            return sInstance
        }
    }

}
