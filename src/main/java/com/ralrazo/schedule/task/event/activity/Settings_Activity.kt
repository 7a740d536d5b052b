/*
 * Builds the settings screen, where each row opens another activity, opens one of two dialogs, or
 * acts directly. onCreate fills the time-format, start-of-week, theme, country and language labels
 * from PreferenceUtil and wires the listeners. The week dialog keeps its choice in startOfWeek and
 * saves it only when Done is pressed. The time-format dialog writes PreferenceUtil.time_formate on
 * every selection. Both Done buttons open MainActivity and refresh NewAppWidget, and the theme row
 * flips dark_mode and restarts this activity.
 */
package com.ralrazo.schedule.task.event.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.ads.GoogleMobileAdsConsentManager
import com.ralrazo.schedule.task.event.databinding.ActivitySettingsBinding
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.almefen.call.messenger.ads.isInternetAvailable

class Settings_Activity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is registered, so the !! accesses in listeners and
     * dialogs depend on onCreate having run.
     */
    var binding: ActivitySettingsBinding? = null
    /**
     * Start-of-week code shared by onCreate and the week dialog: 0 is Sunday, 1 is Monday and 2 is
     * Saturday. It is seeded from getWeekOfDay and changed by each dialog selection before it is
     * saved.
     */
    var startOfWeek = 0
    var select = -1
    /**
     * Lazy, so getInstance(this) runs on first access, which is the isPrivacyOptionsRequired check
     * in onCreate.
     */
    val adConsentManager: GoogleMobileAdsConsentManager by lazy {
        GoogleMobileAdsConsentManager.getInstance(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)

        // The consent row is made visible only here, when the consent manager reports that privacy
        // options are required.
        if (adConsentManager.isPrivacyOptionsRequired) {
            binding!!.llConsent.visibility = View.VISIBLE
        }

        // 0 means 12-hour, and any other value is shown as 24-hour, matching the 0 and 1 the
        // time-format dialog writes.
        if (PreferenceUtil.time_formate == 0) {
            binding!!.tvHours.text = resources.getString(R.string.hours12)
        } else
        {
            binding!!.tvHours.text = resources.getString(R.string.hours24)
        }

        binding!!.icBack.setOnClickListener {
            onBackPressed()
        }
        binding!!.llCountry.setOnClickListener {
            startActivity(Intent(this, ChooseCountryActivity::class.java))
        }
        binding!!.llWeek.setOnClickListener {
            openSelectDayDialog()
        }
        binding!!.llTimeFormat.setOnClickListener {
            opentimeFormatDialog()
        }
        binding!!.llLanguage.setOnClickListener {
            startActivity(Intent(this, Language::class.java).putExtra("isSetting", true))

        }
        binding!!.llNotification.setOnClickListener {
            startActivity(Intent(this, NotificationSettingActivity::class.java))
        }
        binding!!.llAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        binding!!.llConsent.setOnClickListener {
            // Without a connection only a toast appears. With one, consent is gathered first and
            // the privacy options form opens from that step's callback, so the form always follows
            // the consent step.
            if (isInternetAvailable()) {
                adConsentManager.gatherConsent(this) { consentError ->
                    adConsentManager.showPrivacyOptionsForm(this) {
                    }
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        startOfWeek = PreferenceUtil.getWeekOfDay(this)
        // A value outside 0–2 leaves txtWeek unchanged.
        if (startOfWeek == 0) {
            binding!!.txtWeek.text = resources.getString(R.string.sunday)
        } else if (startOfWeek == 1) {
            binding!!.txtWeek.text = resources.getString(R.string.monday)
        } else if (startOfWeek == 2) {
            binding!!.txtWeek.text = resources.getString(R.string.saturday)
        }
        // The label names the mode a tap would switch to: light mode while dark_mode is on, dark
        // mode otherwise.
        if (PreferenceUtil.dark_mode)
        {
            binding!!.tvMode.text = resources.getString(R.string.light_mode)
        }
        else{
            binding!!.tvMode.text = resources.getString(R.string.dark_mode)
        }
        // Only the first entry of the stored country list is shown, and an empty list would throw
        // IndexOutOfBoundsException here.
        val strCountry = PreferenceUtil.getSelectCountryList(this)
        binding!!.txtCountry.text = strCountry[0]
        binding!!.txtLanguage.text = PreferenceUtil.languageName

        binding!!.llTheme.setOnClickListener{
            Log.e("Settings_Activity", "onCreate dark_mode: "+!PreferenceUtil.dark_mode )

            // Flips dark_mode, applies the matching AppCompat night mode, then relaunches this
            // activity with its own launch intent. The two branches differ only in the stored
            // value and the mode constant.
            if (PreferenceUtil.dark_mode) {
                PreferenceUtil.dark_mode = false
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                // overridePendingTransition(0, 0) around finish() and FLAG_ACTIVITY_NO_ANIMATION
                // on the relaunch intent suppress the exit and enter animations.
                overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
            } else {
                PreferenceUtil.dark_mode = true
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
            }
        }

    }



    /**
     * A selection changes only startOfWeek and the label. Closing with the cancel icon keeps the
     * stored preference, but the screen still shows the new choice until it is recreated.
     */
    private fun openSelectDayDialog() {
        // Untitled dialog with a transparent window background, so only the layout's own shape
        // shows. The back key can also dismiss it, because setCancelable is true.
        val openAppDialog = Dialog(this)
        openAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openAppDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        openAppDialog.setCancelable(true)
        openAppDialog.setContentView(R.layout.open_selectday_dialog)
        val radioGroup = openAppDialog.findViewById(R.id.radio_group) as RadioGroup
        val radiosat = openAppDialog.findViewById(R.id.radioButton1) as RadioButton
        val radiosun = openAppDialog.findViewById(R.id.radioButton2) as RadioButton
        val radiomon = openAppDialog.findViewById(R.id.radioButton3) as RadioButton
        val closeDialog = openAppDialog.findViewById(R.id.bt_done) as AppCompatButton
        val close = openAppDialog.findViewById(R.id.iv_cancel) as ImageView
        // Pre-checks the button for startOfWeek. The buttons are ordered Saturday, Sunday, Monday,
        // which does not follow the 0/1/2 codes.
        if (startOfWeek == 0) {
            radiosun.setChecked(true)
        } else if (startOfWeek == 1) {
            radiomon.setChecked(true)
        } else if (startOfWeek == 2) {
            radiosat.setChecked(true)
        }
        // Maps the checked button to a code and relabels the screen row at once: radioButton1
        // gives 2, radioButton2 gives 0 and radioButton3 gives 1. For example, tapping
        // radioButton1 sets startOfWeek to 2, Done stores 2, and the next onCreate reads 2 and
        // shows Saturday.
        radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioButton1) {
                binding!!.txtWeek.text = resources.getString(R.string.saturday)
                startOfWeek = 2
                radiosat.setChecked(true)
                radiosun.setChecked(false)
                radiomon.setChecked(false)
            } else if (checkedId == R.id.radioButton2) {
                binding!!.txtWeek.text = resources.getString(R.string.sunday)
                radiosat.setChecked(false)
                radiosun.setChecked(true)
                radiomon.setChecked(false)
                startOfWeek = 0
            } else if (checkedId == R.id.radioButton3) {
                binding!!.txtWeek.text = resources.getString(R.string.monday)
                radiosat.setChecked(false)
                radiosun.setChecked(false)
                radiomon.setChecked(true)
                startOfWeek = 1
            }
        })
        // Only this button saves the choice. It then opens MainActivity and refreshes NewAppWidget
        // before closing the dialog.
        closeDialog.setOnClickListener {
            PreferenceUtil.setWeekOfDay(this, startOfWeek)
            startActivity(Intent(this, MainActivity::class.java))
            NewAppWidget.refreshWidget(this)
            openAppDialog.dismiss()
        }
        close.setOnClickListener {
            openAppDialog.dismiss()
        }
        openAppDialog.show()
    }

    /**
     * This dialog holds no pending state, unlike the week dialog. Each selection is written to
     * PreferenceUtil.time_formate at once, so closing with the cancel icon keeps the last
     * selection.
     */
    private fun opentimeFormatDialog() {
        val openAppDialog = Dialog(this)
        openAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openAppDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        openAppDialog.setCancelable(true)
        openAppDialog.setContentView(R.layout.open_timezone_dialog)
        val close = openAppDialog.findViewById(R.id.iv_cancel) as ImageView
        close.setOnClickListener {
            openAppDialog.dismiss()
        }
        var radioHours12 = openAppDialog.findViewById(R.id.radioButton1) as RadioButton
        var radioHours24 = openAppDialog.findViewById(R.id.radioButton2) as RadioButton
        val radioGroup = openAppDialog.findViewById(R.id.radio_group) as RadioGroup
        val closeDialog = openAppDialog.findViewById(R.id.bt_done) as AppCompatButton
        // Any non-zero stored value pre-checks 24-hour, consistent with the label logic in
        // onCreate.
        if (PreferenceUtil.time_formate == 0) {
            radioHours12.setChecked(true)
            radioHours24.setChecked(false)
        } else {
            radioHours12.setChecked(false)
            radioHours24.setChecked(true)
        }
        // radioButton1 stores 0 (12-hour) and radioButton2 stores 1 (24-hour), and tvHours is
        // updated alongside each.
        radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioButton1) {
                radioHours12.setChecked(true)
                radioHours24.setChecked(false)
                PreferenceUtil.time_formate = 0
                binding!!.tvHours.text = resources.getString(R.string.hours12)
            } else if (checkedId == R.id.radioButton2) {
                PreferenceUtil.time_formate = 1
                binding!!.tvHours.text = resources.getString(R.string.hours24)
                radioHours12.setChecked(false)
                radioHours24.setChecked(true)
            }
        })
        // The selection is already saved, so Done only opens MainActivity and refreshes
        // NewAppWidget.
        closeDialog.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            NewAppWidget.refreshWidget(this)
            openAppDialog.dismiss()
            openAppDialog.dismiss()
        }
        openAppDialog.show()
    }
}
