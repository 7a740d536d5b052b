/*
 * Lets the user change an existing calendar event whose details arrive as JSON in the launching
 * intent. onCreate decodes that event and tints the controls. initView then fills the fields from
 * the event, plus the reminder and recurrence data looked up by its id, and wires the pickers, the
 * repeat popup and the alert screen. The date and time pickers write both into the shared
 * _start_time and _end_time fields and into the visible texts, and validateStartEndTime pushes the
 * end past the start or flags a conflict in red. On save, editEvent reads everything back from the
 * visible texts, parses the date and time strings, and hands the result with the stored reminderId
 * to the calendar update helper.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivityEditEventBinding
import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.CalendarAppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.TimeAgo
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.ralrazo.schedule.task.event.utils.alertItemsList
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class EditEventsActivity : BaseActivity() {
    /**
     * Launches AlertsActivity for a result. It is registered inside initView, which runs during
     * onCreate, because registerForActivityResult must be called before the activity is started.
     */
    private lateinit var addAlertResult: ActivityResultLauncher<Intent>
    /**
     * Index into alertItemsList that is sent to AlertsActivity as "savePos". The value 50 means a
     * custom number of minutes rather than a list entry.
     */
    private var pos = 0
    lateinit var addNewBinding: ActivityEditEventBinding
    var style = R.style.AppCompatAlert
    /**
     * Event start and end in epoch milliseconds, changed by the pickers. A value of 0 makes
     * getCalendarInstance fall back to the current time.
     */
    var _start_time: Long = 0
    var _end_time: Long = 0
    /**
     * Id of the reminder read in initView. When the event has several reminders, the last one read
     * wins. It is passed unchanged to the update call.
     */
    var reminderId: Long = 0
    /**
     * Filled only by editEvent, from the parsed date and time texts.
     */
    var startDate: Long = 0
    var endDate: Long = 0
    /**
     * Decoded in onCreate, and every later method reads it, so it must be set before initView
     * runs.
     */
    lateinit var event: EventInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addNewBinding = ActivityEditEventBinding.inflate(layoutInflater)
        setContentView(addNewBinding.root)

        if (intent != null) {
            // The "event_details" extra is a JSON string that Gson maps onto EventInfo.
            event = Gson().fromJson(intent.getStringExtra("event_details"), EventInfo::class.java)
        }


        style = R.style.AppCompatAlert_lite


        // Both dotted markers and the save button take the same color, from handleCalendarColor
        // with false.
        addNewBinding.dotedStartTime.setColorFilter(
            CalendarAppUtils.handleCalendarColor(this, false),
            PorterDuff.Mode.SRC_IN
        )
        addNewBinding.dotedEndTime.setColorFilter(
            CalendarAppUtils.handleCalendarColor(this, false),
            PorterDuff.Mode.SRC_IN
        )
        ViewCompat.setBackgroundTintList(
            addNewBinding.saveEvent,
            ColorStateList.valueOf(
                CalendarAppUtils.handleCalendarColor(
                    this,
                    false
                )
            )
        )


        addNewBinding.icClose.setOnClickListener { onBackPressed() }

        // Tapping anywhere on the row flips the checkbox, which in turn fires the change listener
        // below.
        addNewBinding.allDayEventLayout.setOnClickListener {
            addNewBinding.allDayEvent.isChecked = !addNewBinding.allDayEvent.isChecked
        }

        // All-day only hides the two time fields; the dates stay visible. It then revalidates
        // using the current start, so the end can be pushed forward.
        addNewBinding.allDayEvent.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                addNewBinding.stratTime.visibility = View.GONE
                addNewBinding.endTime.visibility = View.GONE
            } else {
                addNewBinding.stratTime.visibility = View.VISIBLE
                addNewBinding.endTime.visibility = View.VISIBLE
            }
            validateStartEndTime(true, getCalendarInstance(_start_time))
        }

        initView()

    }

    fun initView() {
        if (event.title != null)
            addNewBinding.addTitle.setText(event.title)

        // The repeat label comes from the recurrence rule stored for this event id.
        var repeatLabel = Utility.checkRRuleFreq(this@EditEventsActivity, event.id)
        addNewBinding.repeatEvent.setText(repeatLabel)

        // Each reminder overwrites both reminderId and the label, so only the last reminder is
        // shown. For example, 15 minutes is passed to TimeAgo as "now minus 15 minutes" and shown
        // in its wording, while 0 shows the at-time-of-event string.
        var reminderAlert = Utility.readEventReminders(this@EditEventsActivity, event.id)
        for (alert in reminderAlert) {
            reminderId = alert!!.r_id!!
            if (alert.reminder_minutes != 0) {
                val timeAgo =
                    TimeAgo.getTimeAgo(
                        System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(
                            alert.reminder_minutes.toLong()
                        )
                    )
                addNewBinding.alertEvent.setText(timeAgo)
            } else {
                addNewBinding.alertEvent.text = resources.getString(R.string.At_time_of_event)
            }
        }

        if (event.description != null)
            addNewBinding.edtNotes.setText(event.description)

        if (event.location != null)
            addNewBinding.edtLocation.setText(event.location)


        // These two fields must be set before isChecked is assigned. If the checked state changes,
        // the listener from onCreate runs at once and reads _start_time and _end_time.
        _start_time = event.starttime
        _end_time = event.endtime
        addNewBinding.allDayEvent.isChecked = event.isallday
        // The "dd MMM yyyy" text is parsed back by editEvent, so this format must stay in step
        // with the parse pattern there.
        addNewBinding.stratDate.text =
            android.text.format.DateFormat.format("dd MMM yyyy", Date((event.starttime)))
                .toString()
        addNewBinding.stratTime.text = Utils.getTimeString(event.starttime, this)
        addNewBinding.endDate.text =
            android.text.format.DateFormat.format("dd MMM yyyy", Date((event.endtime)))
                .toString()
        addNewBinding.endTime.text = Utils.getTimeString(event.endtime, this)
        addNewBinding.stratDate.setOnClickListener { showDatePickerDialog(true) }
        addNewBinding.stratTime.setOnClickListener { showTimePickerDialog(true) }
        addNewBinding.endDate.setOnClickListener { showDatePickerDialog(false) }
        addNewBinding.endTime.setOnClickListener { showTimePickerDialog(false) }
        addNewBinding.repeatEventLayout.setOnClickListener {
            showPopup(it)
        }
        addNewBinding.alertEventLayout.setOnClickListener {
            // The current pos is sent so the alert screen can preselect the present choice.
            addAlertResult.launch(Intent(this, AlertsActivity::class.java).apply {
                putExtra(
                    "savePos",
                    pos
                )
            })
        }
        addNewBinding.saveEvent.setOnClickListener {
            editEvent()
        }

        // A missing "position" defaults to 50 and is then treated as custom minutes. For example,
        // mins 20 shows "20 minutes before", while position 3 shows alertItemsList[3].
        addAlertResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data
                if (result.resultCode == RESULT_OK && data != null) {
                    pos = data.getIntExtra("position", 50)
                    if (pos == 50) {
                        val mins = data.getIntExtra("mins", 0)
                        addNewBinding.alertEvent.text = "$mins minutes before"
                    } else {
                        addNewBinding.alertEvent.text = alertItemsList[pos]
                    }
                }
            }
        // Runs after the reminder label is filled in, so pos starts out matching the loaded
        // reminder.
        checkNotification()
    }

    /**
     * Maps the shown alert label to its list index by exact English text. A label that matches
     * none of the cases, such as a TimeAgo wording or a translated string, leaves pos unchanged.
     */
    private fun checkNotification() {
        when (addNewBinding.alertEvent.text.toString()) {
            "None" -> {
                pos = 0
            }

            "At time of event" -> {
                pos = 1
            }

            "5 minutes before" -> {
                pos = 2
            }

            "10 minutes before" -> {
                pos = 3
            }

            "15 minutes before" -> {
                pos = 4
            }

            "30 minutes before" -> {
                pos = 5
            }

            "1 hour before" -> {
                pos = 6
            }

            "1 day before" -> {
                pos = 7
            }

            "Custom" -> {
                pos = 8
            }
        }
    }

    /**
     * Opens a time picker set to the hour and minute of the current start or end. On confirm, only
     * the hour and minute are replaced, so the date already held is kept.
     */
    fun showTimePickerDialog(isFromStartTime: Boolean) {

        val myCalendar = getCalendarInstance(if (isFromStartTime) _start_time else _end_time)
        val dateFormat =
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
        var curHou = myCalendar.get(Calendar.HOUR_OF_DAY)
        var curMin = myCalendar.get(Calendar.MINUTE)

        // The clock format follows PreferenceUtil.time_formate, the same setting editEvent uses to
        // choose its parse pattern.
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(PreferenceUtil.time_formate)
            .setHour(curHou)
            .setMinute(curMin)
            .setTitleText(resources.getString(R.string.select_event_time))
            .setTheme(R.style.MyMaterialTimePickerTheme)
            .build()
        picker.show(supportFragmentManager, "tag")
        picker.addOnPositiveButtonClickListener {
            myCalendar.set(Calendar.HOUR_OF_DAY, picker.hour)
            myCalendar.set(Calendar.MINUTE, picker.minute)

            // For example, a start on the 5th at 09:00 picked as 14:30 becomes the 5th at 14:30,
            // with seconds already zeroed by getCalendarInstance.
            val pickedTime = myCalendar.getTimeInMillis()

            val pickedTimeString = Utils.getTimeString(pickedTime, this@EditEventsActivity)
            if (isFromStartTime) {
                // The event's own end stays; validateStartEndTime moves it only when the start
                // passes it.
                addNewBinding.stratTime.text = pickedTimeString
                _start_time = pickedTime
            } else {
                addNewBinding.endTime.text = pickedTimeString
                _end_time = pickedTime
            }
            validateStartEndTime(isFromStartTime, myCalendar)
        }
    }

    /**
     * In the start case, an end earlier than the new start is moved to one hour after the start,
     * and the start texts return to normal color. In the end case, only the start texts change
     * color: red when the end is before the start, normal otherwise.
     */
    private fun validateStartEndTime(isFromStartTime: Boolean, calendar: Calendar) {
        if (isFromStartTime) {
            val endCalendar = getCalendarInstance(_end_time)
            if (endCalendar.compareTo(calendar) < 0) { // change to the next hour after start
                endCalendar.timeInMillis = calendar.timeInMillis
                // Calendar is lenient by default, so hour 23 plus 1 rolls over. A start at 23:30
                // on the 5th gives an end at 00:30 on the 6th, which is why the end date text is
                // rewritten as well.
                endCalendar.set(Calendar.HOUR_OF_DAY, calendar[Calendar.HOUR_OF_DAY] + 1)
                _end_time = endCalendar.timeInMillis
                val endTimeString = Utils.getTimeString(_end_time, this@EditEventsActivity)
                addNewBinding.endTime.setText(endTimeString)

                val date = DateFormat.format("dd MMM yyyy", Date((_end_time))).toString()
                addNewBinding.endDate.setText(date)
            }
            addNewBinding.stratTime.setTextColor(
                ContextCompat.getColor(
                    this@EditEventsActivity,
                    R.color.text_color
                )
            )
            addNewBinding.stratDate.setTextColor(
                ContextCompat.getColor(
                    this@EditEventsActivity,
                    R.color.text_color
                )
            )
        } else {
            if (calendar
                    .compareTo(getCalendarInstance(_start_time)) < 0
            ) { // end before start: make both red
                addNewBinding.stratTime.setTextColor(
                    ContextCompat.getColor(
                        this@EditEventsActivity,
                        R.color.red
                    )
                )
                addNewBinding.stratDate.setTextColor(
                    ContextCompat.getColor(
                        this@EditEventsActivity,
                        R.color.red
                    )
                )
            } else { // make both default
                addNewBinding.stratTime.setTextColor(
                    ContextCompat.getColor(
                        this@EditEventsActivity,
                        R.color.text_color
                    )
                )
                addNewBinding.stratDate.setTextColor(
                    ContextCompat.getColor(
                        this@EditEventsActivity,
                        R.color.text_color
                    )
                )
            }
        }
    }

    /**
     * The picker opens on today and, through DateValidatorPointForward.now(), offers no days
     * before today. On confirm, only the year, month and day are copied onto the held calendar, so
     * its time of day is kept.
     */
    fun showDatePickerDialog(isFromStartDate: Boolean) {
        val myCalendar = getCalendarInstance(if (isFromStartDate) _start_time else _end_time)

        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(System.currentTimeMillis())
        builder.setTheme(R.style.CustomMaterialDatePickerTheme)

        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
        builder.setCalendarConstraints(constraintsBuilder.build())
        val datePicker = builder.build()

        datePicker.show(supportFragmentManager, "DATE_PICKER")

        datePicker.addOnPositiveButtonClickListener {
            // The picker's selection is milliseconds at UTC midnight, so its fields are read in
            // UTC.
            val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utc.timeInMillis = it
            // For example, midnight UTC on the 5th, read in a zone five hours behind UTC, would
            // fall on the 4th locally. Taking the fields from the UTC calendar keeps the 5th.
            myCalendar.set(Calendar.YEAR, utc.get(Calendar.YEAR))
            myCalendar[Calendar.MONTH] = utc.get(Calendar.MONTH)
            myCalendar[Calendar.DAY_OF_MONTH] = utc.get(Calendar.DAY_OF_MONTH)
            val millisec = myCalendar.timeInMillis

            val date = DateFormat.format("dd MMM yyyy", Date(millisec)).toString()
            if (isFromStartDate) {
                addNewBinding.stratDate.text = date
                _start_time = millisec
            } else {
                addNewBinding.endDate.text = date
                _end_time = millisec
            }
            validateStartEndTime(isFromStartDate, myCalendar)
        }
    }

    /**
     * Builds the update entirely from the visible texts, not from _start_time and _end_time. The
     * reminder minutes come from the alert label through Utility.getMinutsMethod.
     */
    fun editEvent() {
        val eventTitle = addNewBinding.addTitle.text.toString().trim()
        val repeat = addNewBinding.repeatEvent.text.toString().trim()
        val reminder =
            Utility.getMinutsMethod(this, addNewBinding.alertEvent.text.toString().trim())
        val description = addNewBinding.edtNotes.text.toString().trim()
        val location = addNewBinding.edtLocation.text.toString().trim()

        var rule = ""
        // Only the four listed labels produce a frequency rule. Any other repeat text, including
        // the first popup option, leaves the rule empty.
        when (repeat) {
            "Everyday" -> {
                rule = "FREQ=DAILY"
            }

            "Every Week" -> {
                rule = "FREQ=WEEKLY"
            }

            "Every Month" -> {
                rule = "FREQ=MONTHLY"
            }

            "Every Year" -> {
                rule = "FREQ=YEARLY"
            }

        }

        try {
            // Both texts must match the time format's pattern in the default locale. If parsing
            // fails, nothing is updated.
            val sdf = if (PreferenceUtil.time_formate == 0) SimpleDateFormat("dd MMM yyyy hh:mm a") else SimpleDateFormat("dd MMM yyyy kk:mm a")
            val dateStartTime =
                addNewBinding.stratDate.text.toString() + " " + addNewBinding.stratTime.text.toString()
            val dateEndTime = addNewBinding.endDate.text.toString() + " " + addNewBinding.endTime.text.toString()
            val parsedStart = sdf.parse(dateStartTime)
            val parsedEnd = sdf.parse(dateEndTime)

            startDate = parsedStart.time
            endDate = parsedEnd.time
        } catch (e: ParseException) {
            e.printStackTrace()
            Log.e("AddEventActivity", "ParseException dt: $e")
            return
        }

        // The all-day flag is passed as the string "1" or "0", not as a boolean.
        val isAllDay = if (addNewBinding.allDayEvent.isChecked) {
            "1"
        } else {
            "0"
        }


        // Updates the stored event and its reminder, identified by event.id and reminderId.
        Utility.updateCalendarEvent(
            this@EditEventsActivity,
            event.id,
            reminderId,
            eventTitle,
            description,
            startDate,
            endDate,
            isAllDay,
            rule,
            reminder,
            location
        )
        Toast.makeText(
            this@EditEventsActivity,
            resources.getString(R.string.Event_update_successfully),
            Toast.LENGTH_SHORT
        ).show()

        // Goes to MainActivity without calling finish, so this screen stays on the back stack.
        startActivity(Intent(applicationContext, MainActivity::class.java))
    }

    private fun gotoFinish(i: Event) {
        if (Utils.addUpdateDeleteEvent(this@EditEventsActivity, i, 2)) {
            Toast.makeText(
                this@EditEventsActivity,
                resources.getString(R.string.Event_update_successfully),
                Toast.LENGTH_SHORT
            ).show()
            val intent = Intent()
            intent.putExtra("event_details", i as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Hides the soft keyboard first, but only if it is accepting text and a view has focus.
     */
    override fun onBackPressed() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText) {
            currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        }
        super.onBackPressed()
    }

    /**
     * A null or 0 value yields the current time. The seconds are set to zero, so picked times
     * compare at minute precision.
     */
    private fun getCalendarInstance(timeInMillis: Long?): Calendar {
        val calnder = Calendar.getInstance()
        if (timeInMillis != null && timeInMillis != 0L) {
            calnder.timeInMillis = timeInMillis
        }
        calnder[Calendar.SECOND] = 0
        return calnder
    }

    /**
     * Shows five repeat choices in a focusable popup at fixed offsets of 30 and 330 from the end
     * edge. Each choice copies its own label into repeatEvent and closes the popup; editEvent
     * later maps that label to a rule.
     */
    private fun showPopup(anchorView: View) {
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupViewA = layoutInflater.inflate(R.layout.popup_menu_layout, null)

        val popupWindow = PopupWindow(popupViewA, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.showAtLocation(anchorView, Gravity.END, 30, 330)

        val tv_naver = popupViewA.findViewById<TextView>(R.id.tv_naver)
        val tv_every_day = popupViewA.findViewById<TextView>(R.id.tv_every_day)
        val tv_every_week = popupViewA.findViewById<TextView>(R.id.tv_every_week)
        val tv_every_month = popupViewA.findViewById<TextView>(R.id.tv_every_month)
        val tv_every_year = popupViewA.findViewById<TextView>(R.id.tv_every_year)

        tv_naver.setOnClickListener {
            addNewBinding.repeatEvent.text = tv_naver.text.toString()
            popupWindow.dismiss()
        }
        tv_every_day.setOnClickListener {
            addNewBinding.repeatEvent.text = tv_every_day.text.toString()
            popupWindow.dismiss()
        }
        tv_every_week.setOnClickListener {
            addNewBinding.repeatEvent.text = tv_every_week.text.toString()
            popupWindow.dismiss()
        }
        tv_every_month.setOnClickListener {
            addNewBinding.repeatEvent.text = tv_every_month.text.toString()
            popupWindow.dismiss()
        }
        tv_every_year.setOnClickListener {
            addNewBinding.repeatEvent.text = tv_every_year.text.toString()
            popupWindow.dismiss()
        }

        // Must run after showAtLocation: the popup's root view only has WindowManager.LayoutParams
        // once its window is attached, and the cast in setDimAmount relies on that.
        setDimAmount(popupWindow, 0.5f)

    }

    // Function to set the dimming effect
    private fun setDimAmount(popupWindow: PopupWindow, dimAmount: Float) {
        // Adds FLAG_DIM_BEHIND to the popup's own window and pushes the change with
        // updateViewLayout. With 0.5, the screen behind the popup is darkened halfway.
        val container = popupWindow.contentView.rootView
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = container.layoutParams as WindowManager.LayoutParams
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = dimAmount
        windowManager.updateViewLayout(container, layoutParams)
    }

    private fun loadNativeAd() {

    }
}
