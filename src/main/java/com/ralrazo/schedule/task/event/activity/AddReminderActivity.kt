/*
 * Lets the user create a reminder or edit an existing one, then stores it through an ORMLite DAO
 * and schedules its alert with NotificationSender. The form's date and time labels are the data
 * that gets saved: the pickers write formatted text into them, and saving parses that text back
 * into milliseconds to build an EventInfo. In create mode the saved item goes back to the caller
 * as a JSON result; in update mode MainActivity is started instead. The _start_time and _end_time
 * fields are used only to check start and end dates against each other while the user picks them.
 * In onCreate, initviews must run before the update branch, because the branch overwrites the
 * defaults that initviews sets.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.alertNotification.NotificationSender
import com.ralrazo.schedule.task.event.databinding.ActivityAddReminderBinding
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class AddReminderActivity : BaseActivity() {
    /**
     * Built only when saving in update mode. It holds the form's current values plus the loaded
     * record's id, which is copied into its eventId.
     */
    var updateItem: EventInfo? = null
    /**
     * In update mode this holds the event decoded from the "event_reminder" extra, and its id is
     * used on save. In create mode it is replaced by the newly built EventInfo before being
     * stored.
     */
    var newItem: EventInfo? = null
    lateinit var binding: ActivityAddReminderBinding
    /**
     * Millisecond values of the last picked start and end dates. They stay 0 until a date is
     * picked, and getCalendarInstance treats 0 as the current time.
     */
    var _start_time: Long = 0
    var _end_time: Long = 0
    /**
     * Copied into EventInfo on save. It is kept equal to the all-day checkbox by the listener set
     * in initviews.
     */
    var isAllDay = false
    var notificationSender: NotificationSender? = null
    var userDao: Dao<EventInfo, Int>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initviews()

        userDao = Utility.getDatabaseHelper(this).getUserDao()
        // The "isUpdate" extra selects the mode. The save listener reads the same extra again, so
        // both places always agree.
        if (intent.getBooleanExtra("isUpdate", false)) {
            binding.txtTitle.text = resources.getString(R.string.update_reminder)
            newItem = Gson().fromJson(
                intent.getStringExtra("event_reminder"),
                EventInfo::class.java
            )
            binding.addTitle.setText(newItem!!.title)
            // Setting isChecked here fires the change listener registered in initviews, so
            // isAllDay follows the stored value as well.
            binding.allDayEvent.isChecked = newItem!!.isAllDay
            binding.stratDate.text =
                DateFormat.format("dd/MM/yyyy", Date(newItem!!.starttime)).toString()
            binding.endDate.text =
                DateFormat.format("dd/MM/yyyy", Date(newItem!!.endtime)).toString()
            // Only the start time-of-day is shown. The end label shows just the date, so an update
            // saves the end as midnight of that day.
            binding.tvAddTime.text = Utils.getTimeString(newItem!!.starttime, this)
            binding.tvSave.text = resources.getString(R.string.update)
        }
        binding.tvSave.setOnClickListener {
            if (intent.getBooleanExtra("isUpdate", false)) {
                UpdateReminder(newItem!!.id)
            } else {
                saveReminder()
            }
        }
        binding.icClose.setOnClickListener {
            onBackPressed()
        }
        binding.tvCancel.setOnClickListener { onBackPressed() }
    }
    /**
     * Fills in defaults: both date labels show today, and the time label shows the current time.
     * It also wires each picker and the repeat popup to its view.
     */
    private fun initviews() {
        notificationSender = NotificationSender()
        val s_time = Calendar.getInstance().timeInMillis
        val s = DateFormat.format("dd/MM/yyyy", Date(s_time)).toString()
        binding.stratDate.text = s
        binding.endDate.text = s

        val c = Calendar.getInstance()
        c[Calendar.HOUR_OF_DAY] = 23
        c[Calendar.MINUTE] = 59

        binding.allDayEvent.setOnCheckedChangeListener { compoundButton, isChecked ->
            isAllDay = isChecked
        }
        binding.stratDate.setOnClickListener { showDatePickerDialog(true) }
        binding.endDate.setOnClickListener { showDatePickerDialog(false) }
        binding.tvAddTime.text =
            Utils.getTimeString(System.currentTimeMillis(), this@AddReminderActivity)
        binding.addTimeLayout.setOnClickListener { showTimePickerDialog() }
        binding.repeatEventLayout.setOnClickListener { view: View ->
            showPopup(
                view
            )
        }
        // The change listener fires only on later toggles, so the checkbox's initial state is
        // copied here once.
        isAllDay = binding.allDayEvent.isChecked
    }
    /**
     * Builds the start timestamp by joining the start date label and the time label into one
     * string. For example, a start date label followed by "09:15 AM" is parsed with the 12-hour
     * pattern when time_formate is 0. The end is parsed from the date label alone, so it is
     * midnight local time.
     */
    private fun UpdateReminder(eventid: Int) {
        val reminder_name = binding.addTitle.text.toString().trim { it <= ' ' }
        val repeat_time = binding.repeatRemidnder.text.toString().trim { it <= ' ' }
        val st_date = binding.stratDate.text.toString()
        val st_date_in_ms = SimpleDateFormat("dd/MM/yyyy").parse(st_date).time
        val time = "${binding.stratDate.text} ${binding.tvAddTime.text}"
        val star_time_in_ms = simpleDateformat().parse(time).time
        val end_date = binding.endDate.text.toString()
        val end_time_in_ms = SimpleDateFormat("dd/MM/yyyy").parse(end_date).time
        val today = Calendar.getInstance()
        // Calendar months start at 0 and LocalDate months start at 1, hence the +1. The result is
        // an ISO string such as yyyy-MM-dd.
        val today_date =
            LocalDate.of(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DATE])
                .toString()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                updateItem = EventInfo(
                    reminder_name,
                    today_date,
                    0,
                    repeat_time,
                    getString(R.string.At_time_of_event),
                    binding.edtLocation.text.toString(),
                    star_time_in_ms,
                    0,
                    st_date_in_ms,
                    end_time_in_ms,
                    isAllDay,
                    "10"
                )
            }
            // createOrUpdate inserts or updates depending on whether a row with the object's id
            // already exists.
            updateItem!!.eventId = newItem!!.id
            userDao!!.createOrUpdate(updateItem)
            notificationSender!!.addNotification(this, updateItem)
            // Returns to MainActivity as a new task instead of setting a result, unlike the create
            // path.
            startActivity(
                Intent(
                    applicationContext,
                    MainActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        } catch (e: java.lang.Exception) {
            Log.e("TAG", "UpdateReminder Exception: $e")
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    private fun saveReminder() {
        val reminder_name = binding.addTitle.text.toString().trim { it <= ' ' }
        val repeat_time = binding.repeatRemidnder.text.toString().trim { it <= ' ' }
        val st_date = binding.stratDate.text.toString()
        val st_date_in_ms = SimpleDateFormat("dd/MM/yyyy").parse(st_date).time
        val time = "${binding.stratDate.text} ${binding.tvAddTime.text}"
        val star_time_in_ms = simpleDateformat().parse(time).time
        val end_date = binding.endDate.text.toString()
        val end_time_in_ms = SimpleDateFormat("dd/MM/yyyy").parse(end_date).time
        val today = Calendar.getInstance()
        val today_date =
            LocalDate.of(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DATE])
                .toString()
        // Only the first check that fails shows a toast, and nothing is stored. The third check
        // catches a time label that still shows the add_time placeholder text.
        if (reminder_name.isEmpty()) {
            Toast.makeText(
                this,
                resources.getString(R.string.plz_enter_reminder_name),
                Toast.LENGTH_SHORT
            ).show()
        } else if (reminder_name.startsWith(" ")) {
            Toast.makeText(
                this,
                resources.getString(R.string.first_space_validatinon),
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.tvAddTime.text == resources.getString(R.string.add_time)) {
            Toast.makeText(
                this,
                resources.getString(R.string.plz_select_date),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            try {
                var json: String? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    newItem = EventInfo(
                        reminder_name,
                        today_date,
                        0,
                        repeat_time,
                        "At time of event",
                        binding.edtLocation.text.toString(),
                        star_time_in_ms,
                        0,
                        st_date_in_ms,
                        end_time_in_ms,
                        isAllDay,
                        "10"
                    )
                }
                // create always inserts a new row. The notification is scheduled only after that
                // insert succeeds.
                userDao!!.create(newItem)
                notificationSender!!.addNotification(this, newItem)
                // The saved item goes back as JSON under "ReminderJson" with RESULT_OK, for the
                // activity that started this screen.
                json = Gson().toJson(newItem)
                val resultIntent = Intent()
                resultIntent.putExtra("ReminderJson", json)
                setResult(RESULT_OK, resultIntent)
                finish()
            } catch (e: java.lang.Exception) {
                Log.e("TAG", "saveReminder Exception: $e")
            }

        }
    }
    /**
     * Opens the picker preset to now plus 30 minutes, with seconds zeroed. At 10:45 it opens at
     * 11:15, and at 23:45 it rolls over to 00:15. On confirm only the hour and minute are written
     * back, and only the formatted label is kept for saving.
     */
    fun showTimePickerDialog() {
        // Get Current Time
        val calendar = getCalendarInstance(Calendar.getInstance().timeInMillis)
        calendar.add(Calendar.MINUTE, +30)
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        // PreferenceUtil.time_formate is also read by simpleDateformat. The picker format and the
        // parse pattern therefore come from the same setting.
        val picker: MaterialTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(PreferenceUtil.time_formate)
            .setHour(hour)
            .setMinute(minute)
            .setTitleText("Select Meeting time")
            .setTheme(R.style.MyMaterialTimePickerTheme)
            .build()
        picker.show(supportFragmentManager, "tag")
        picker.addOnPositiveButtonClickListener {
            calendar[Calendar.HOUR_OF_DAY] = picker.hour
            calendar[Calendar.MINUTE] = picker.minute
            val star_time_in_ms = calendar.timeInMillis
            val time = Utils.getTimeString(star_time_in_ms, this)
            binding.tvAddTime.text = time
        }
    }

    /**
     * Returns the pattern used to parse the "date time" label pair. A value of 0 gives the 12-hour
     * hh pattern; any other value gives kk, which is hours 1 to 24.
     */
    fun simpleDateformat(): SimpleDateFormat {
        return if (PreferenceUtil.time_formate == 0) {
            SimpleDateFormat("dd/MM/yyyy hh:mm a")
        } else SimpleDateFormat("dd/MM/yyyy kk:mm a")
    }

    /**
     * A null or 0 argument leaves the calendar at the current time. Seconds are always cleared,
     * but milliseconds are left as they are.
     */
    private fun getCalendarInstance(timeInMillis: Long?): Calendar {
        val calendar = Calendar.getInstance()
        if (timeInMillis != null && timeInMillis != 0L) {
            calendar.timeInMillis = timeInMillis
        }
        calendar[Calendar.SECOND] = 0
        return calendar
    }


    /**
     * Opens with today selected, and DateValidatorPointForward.now() disables earlier days. The
     * picked year, month and day overwrite a calendar holding the current time, so the stored
     * value is the chosen day at the present clock time.
     */
    private fun showDatePickerDialog(isFromStartDate: Boolean) {
        val currentime = Calendar.getInstance().timeInMillis

        // Get Current Date
        val calendar = getCalendarInstance(currentime)
        val date = Calendar.getInstance()

        val dateBuilder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        dateBuilder.setSelection(System.currentTimeMillis())
        dateBuilder.setTheme(R.style.CustomMaterialDatePickerTheme)
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
        dateBuilder.setCalendarConstraints(
            constraintsBuilder
                .build()
        )

        val picker =
            dateBuilder
                .build()
        picker.show(supportFragmentManager, "DATE_PICKER")
        picker.addOnPositiveButtonClickListener { selection: Long ->
            // The selection is UTC midnight of the picked day, so its fields are read in UTC.
            val selection_date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            selection_date.timeInMillis = selection
            // Reading these fields in a zone behind UTC would otherwise give the previous day,
            // since UTC midnight is still the prior evening there.
            calendar[Calendar.YEAR] = selection_date[Calendar.YEAR]
            calendar[Calendar.MONTH] = selection_date[Calendar.MONTH]
            calendar[Calendar.DAY_OF_MONTH] = selection_date[Calendar.DAY_OF_MONTH]
            val timeInMillis = calendar.timeInMillis
            val s = DateFormat.format("dd/MM/yyyy", Date(timeInMillis)).toString()
            if (isFromStartDate) {
                binding.stratDate.text = s
                _start_time = timeInMillis
            } else {
                _end_time = timeInMillis
                binding.endDate.text = s
            }
            // Runs after the label and the matching field are updated, so the check sees the new
            // value.
            validateStartEndTime(isFromStartDate, calendar)
        }
    }

    /**
     * Changing the start date moves the end date forward when it falls before the new start.
     * Changing the end date only turns the start label red when the end is earlier. An end date of
     * 0, meaning none picked yet, is compared as the current time.
     */
    private fun validateStartEndTime(
        isFromStartTime: Boolean,
        selectedDateCal: Calendar
    ) {
        if (isFromStartTime) {
            //Target time validate on start time change
            val calendar = getCalendarInstance(_end_time)
            if (calendar.compareTo(selectedDateCal) < 0) {
                calendar.timeInMillis = selectedDateCal.timeInMillis
                // The end becomes the new start plus one hour. Calendar is lenient, so a start
                // hour of 23 gives 24, which rolls the end onto the following day.
                calendar[Calendar.HOUR_OF_DAY] = selectedDateCal[Calendar.HOUR_OF_DAY] + 1
                val end_time_in_ms = calendar.timeInMillis
                _end_time = end_time_in_ms
                val time = Utils.getTimeString(end_time_in_ms, this)
                val s = DateFormat.format("dd/MM/yyyy", Date(end_time_in_ms)).toString()
                binding.endDate.text = s

            }
            // Picking a start date always clears any earlier red warning on the start label.
            binding.stratDate.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color
                )
            )
        } else {
            val calendar = getCalendarInstance(_start_time)
            if (selectedDateCal.compareTo(calendar) < 0) {
                binding.stratDate.setTextColor(ContextCompat.getColor(this, R.color.red))
            } else {
                binding.stratDate.setTextColor(
                    ContextCompat.getColor(this, R.color.text_color)
                )
            }
        }
    }
    /**
     * Shows five repeat options in a popup. Each option copies its own text into the repeat label
     * and closes the popup, and that text is saved as repeat_time.
     */
    private fun showPopup(anchorView: View) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.popup_menu_layout, null)
        val popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // With showAtLocation the anchor only supplies the window token. The offsets 30 and 330
        // are pixels from the window's end edge.
        popupWindow.showAtLocation(anchorView, Gravity.END, 30, 330)
        val tvNaver = popupView.findViewById<TextView>(R.id.tv_naver)
        val tvEveryDay = popupView.findViewById<TextView>(R.id.tv_every_day)
        val tvEveryWeek = popupView.findViewById<TextView>(R.id.tv_every_week)
        val tvEveryMonth = popupView.findViewById<TextView>(R.id.tv_every_month)
        val tvEveryYear = popupView.findViewById<TextView>(R.id.tv_every_year)
        tvNaver.setOnClickListener {
            binding.repeatRemidnder.text = tvNaver.text.toString()
            popupWindow.dismiss()
        }
        tvEveryDay.setOnClickListener {
            binding.repeatRemidnder.text = tvEveryDay.text.toString()
            popupWindow.dismiss()
        }
        tvEveryWeek.setOnClickListener {
            binding.repeatRemidnder.text = tvEveryWeek.text.toString()
            popupWindow.dismiss()
        }
        tvEveryMonth.setOnClickListener {
            binding.repeatRemidnder.text = tvEveryMonth.text.toString()
            popupWindow.dismiss()
        }
        tvEveryYear.setOnClickListener {
            binding.repeatRemidnder.text = tvEveryYear.text.toString()
            popupWindow.dismiss()
        }
        // Must run after showAtLocation, because the popup's root view gets its
        // WindowManager.LayoutParams only once it is shown.
        setDimAmount(popupWindow, 0.5f)
    }
    /**
     * Adds FLAG_DIM_BEHIND to the popup window's own layout params and applies them with
     * updateViewLayout. A value of 0.5 darkens the screen behind it halfway.
     */
    private fun setDimAmount(popupWindow: PopupWindow, dimAmount: Float) {
        val containerView = popupWindow.contentView.rootView
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val p = containerView.layoutParams as WindowManager.LayoutParams
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = dimAmount // Adjust the dim amount between 0 and 1
        wm.updateViewLayout(containerView, p)
    }
}
