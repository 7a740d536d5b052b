/*
 * Walks the user through runtime permissions and then the overlay permission before opening
 * MainActivity. Tapping btnAllow calls askForPermissions, which requests the calendar and
 * phone-state permissions, plus notifications on API 33 and up. The result callback counts the
 * attempt in PreferenceUtil.permisionCount. If overlay drawing is not allowed yet, it sends the
 * user to that settings screen. Otherwise it opens MainActivity right away. The overlay result
 * callback then opens MainActivity whatever the outcome. The checkboxes only show which
 * permissions were already held when onCreate ran.
 */
package com.ralrazo.schedule.task.event.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivityPermissionBinding
import com.ralrazo.schedule.task.event.utils.PermissionHandler
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.almefen.call.messenger.ads.AdmobAdManager

class PermissionActivity : BaseActivity() {
    lateinit var bindingPermissionActivity: ActivityPermissionBinding
    private var permissionDialog: AlertDialog? = null
    var permissionsList: ArrayList<String>? = null

    /**
     * Declared as a property initializer, so it is registered while the activity is being built,
     * before it starts, as the Activity Result API requires.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantRes ->
            val deniedPermission = grantRes.values.contains(false)
            if (deniedPermission){
                // The attempt counter goes up by one in both branches, so it counts requests, not
                // refusals.
                PreferenceUtil.permisionCount = (
                    PreferenceUtil.permisionCount + 1
                )
                // Shows whether calendar reading was granted, as onCreate does.
                bindingPermissionActivity.calenderCheck.isChecked = grantRes[Manifest.permission.READ_CALENDAR] == true

                // Even with a refusal, the flow still moves on to the overlay step or to
                // MainActivity.
                if (!Settings.canDrawOverlays(this)) {
                    // The action string is the value of Settings.ACTION_MANAGE_OVERLAY_PERMISSION.
                    // The package: URI opens the page for this app.
                    var intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:$packageName"))
                    overLaypermissionsLauncher.launch(intent)
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }


            } else {
                PreferenceUtil.permisionCount = (
                    PreferenceUtil.permisionCount + 1
                )
                Log.e("PermissionActivity", "settings canDrawOverlays 2: " + Settings.canDrawOverlays(this))
                if (!Settings.canDrawOverlays(this)) {
                    var intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:$packageName"))
                    overLaypermissionsLauncher.launch(intent)
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }

    private val overLaypermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { grantRes ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TODO("VERSION.SDK_INT < M")
            }
            // Both branches open MainActivity and finish, so the user continues whether or not
            // overlay drawing was allowed.
            if (Settings.canDrawOverlays(this)) {
                var intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                var intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()

            }

        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An interstitial ad is loaded only when the launching intent sets isPermission to true.
        // The load callback ignores the result.
        if (intent.getBooleanExtra("isPermission", false)) {
            // Load interstitial ad
            AdmobAdManager.loadInterstitialAd(this,
                getString(R.string.admob_interstitial_id), 1,
                loadAdCallback = { isLoaded ->  }
            )


        }
        bindingPermissionActivity =
            ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(bindingPermissionActivity.getRoot())

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that it is
        // left out of the request, and its row is hidden.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissionsList = arrayListOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_PHONE_STATE
            )
        } else {
            permissionsList = arrayListOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_PHONE_STATE
            )
           bindingPermissionActivity.clNotification.visibility = View.GONE
        }


        bindingPermissionActivity.btnAllow.setOnClickListener {
            askForPermissions()
        }


        // The checkboxes can only be switched on here, for permissions already granted; nothing
        // unchecks them.
        if (PermissionHandler.getInstance()!!
                .hasPermission(this@PermissionActivity, Manifest.permission.READ_CALENDAR)
        ) {
            bindingPermissionActivity.calenderCheck.isChecked = true
        }
        if (PermissionHandler.getInstance()!!
                .hasPermission(this@PermissionActivity, Manifest.permission.READ_PHONE_STATE)
        ) {
            bindingPermissionActivity.phoneCheck.isChecked = true
        }
        if (Settings.canDrawOverlays(this@PermissionActivity)) {
            bindingPermissionActivity.overlayCheckbox.isChecked = true
        }


    }

    fun askForPermissions() {
        // Relies on permissionsList, which is set in onCreate, so this must run after onCreate.
        permissionsLauncher.launch(permissionsList!!.toTypedArray())
    }


    /**
     * Returns true only when every entry in permissionsList is granted. It stops at the first one
     * that is not, and an empty list returns true.
     */
    fun allPermissionsGranted(): Boolean {
        var allGranted = true
        for (permission in permissionsList!!) {

            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
            } else {
                allGranted = false
                break
            }
        }
        return allGranted
    }

    fun showPermissionDialog() {
        val builder = AlertDialog.Builder(
            this@PermissionActivity,
            R.style.RoundedCornersDialog
        )
        // The dialog cannot be dismissed by tapping outside. Its only button opens this app's
        // details page in system settings.
        builder.setTitle(R.string.permissions_required).setCancelable(false)
            .setMessage(R.string.you_need_to_give_some_required_permissions_to_run_this_app_smoothly)
            .setPositiveButton(R.string.settings) { di, i ->
                di.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri =
                    Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }

        // The dialog is built once and reused on later calls. It is shown only when it is not
        // already on screen.
        if (permissionDialog == null) {
            permissionDialog = builder.create()
        }
        if (permissionDialog == null || !permissionDialog!!.isShowing) {
            permissionDialog?.show()

        }
    }



}
