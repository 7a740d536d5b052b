/*
 * Builds a calendar event from user input on one screen and writes it through
 * Utility.addEventToCalendar. onCreate inflates the binding and calls initView, which fills the
 * start and end labels with now and one hour later, or with the day selected in MainActivity, and
 * wires every listener. The date and time pickers update _start_time, _end_time and the labels,
 * then call validateStartEndTime, which either pushes the end past the start or colors the start
 * red. The alert choice returns from AlertsActivity through addAlertResult into pos, and the
 * repeat choice comes from a popup. saveEvent parses the labels, checks the title and the order,
 * saves, posts on EventBus and finishes; a companion function queries the Google Places
 * autocomplete service.
 */
package com.ralrazo.schedule.task.event.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivityAddEventBinding
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.CalendarAppUtils
import com.ralrazo.schedule.task.event.utils.PermissionHandler
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.ralrazo.schedule.task.event.utils.alertItemsList
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.timepicker.MaterialTimePicker

import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the event being edited as millisecond fields plus the text of the binding's labels;
 * saveEvent reads the labels, so both must be kept in step.
 */
class AddEventActivity : BaseActivity() {
    var style: Int = R.style.AppCompatAlert

    /**
     * Start and end of the event in epoch milliseconds. A value of 0 is read by
     * getCalendarInstance as "use now".
     */
    var _start_time: Long = 0
    var _end_time: Long = 0
    /**
     * Filled only by saveEvent, from parsing the date and time labels, and then compared and
     * passed to the calendar insert.
     */
    var endDate: Long = 0
    var startDate: Long = 0
    /**
     * Index of the chosen alert. checkNotification sets it from the label text, and it is sent to
     * AlertsActivity as "savePos" so that screen can mark the current choice.
     */
    private var pos: Int = 0
    var progressDalog: ProgressDialog? = null
    var repeateEvent: Int = 0
    /**
     * lateinit because it can only be registered in onCreate; the alert row's click listener reads
     * it, which is safe because clicks arrive after onCreate returns.
     */
    private lateinit var addAlertResult: ActivityResultLauncher<Intent>

    /**
     * Nullable and read with !! everywhere, so any use before onCreate's inflate, or after it is
     * cleared, throws.
     */
    var binding: ActivityAddEventBinding? = null
    /**
     * Both calendar permissions are checked and requested together, because saving reads and
     * writes the device calendar.
     */
    fun getCalenderPermissionArray(): Array<String> {
        val list = ArrayList<String>()
        list.add(Manifest.permission.READ_CALENDAR)
        list.add(Manifest.permission.WRITE_CALENDAR)
        return list.toTypedArray()
    }

    /**
     * Inflates the view, tints the two dotted icons, fills the form in initView, registers the
     * alert launcher and finally derives pos from the alert label.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEventBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        /*
         * THIS FUNCTION CHANGE STATUS BAR ICON COLOR
         * */
        AppUtils.StausBarIconColor(window, this)

        // SRC_IN replaces the icon's own colors with the given color while keeping its alpha, so
        // the dots take on the calendar color.
        binding!!.dotedStartTime.setColorFilter(
            CalendarAppUtils.handleCalendarColor(this, false), PorterDuff.Mode.SRC_IN
        )

        binding!!.dotedEndTime.setColorFilter(
            CalendarAppUtils.handleCalendarColor(this, false), PorterDuff.Mode.SRC_IN
        )

        initView()
        // registerForActivityResult must be called before the activity reaches STARTED, which
        // holds here inside onCreate.
        addAlertResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {

                    val data: Intent? = result.data
                    if (data != null) {
                        // A missing "position" extra falls back to 50, and 50 selects the custom
                        // branch, which shows the returned "mins" count, e.g. 45 gives "45 minutes
                        // before"; any other value indexes alertItemsList.
                        pos = data.getIntExtra("position", 50)
                        if (pos == 50) {
                            val mins: Int = data.getIntExtra("mins", 0)

                            binding!!.alertEvent.text = "$mins minutes before"
                        } else {
                            binding!!.alertEvent.text = alertItemsList[pos]
                        }
                    }

                }
            }

        // Runs after initView so the alert label already holds its layout text when it is matched.
        checkNotification()
    }

    /**
     * Maps the alert label text to an index 0 to 8. Text matching none of the nine strings leaves
     * pos unchanged, which is 0 on first run.
     */
    private fun checkNotification() {

        if (binding!!.alertEvent.text.toString() == "None") {
            pos = 0
        } else if (binding!!.alertEvent.text.toString() == "At time of event") {
            pos = 1
        } else if (binding!!.alertEvent.text.toString() == "5 minutes before") {
            pos = 2
        } else if (binding!!.alertEvent.text.toString() == "10 minutes before") {
            pos = 3
        } else if (binding!!.alertEvent.text.toString() == "15 minutes before") {
            pos = 4
        } else if (binding!!.alertEvent.text.toString() == "30 minutes before") {
            pos = 5
        } else if (binding!!.alertEvent.text.toString() == "1 hour before") {
            pos = 6
        } else if (binding!!.alertEvent.text.toString() == "1 day before") {
            pos = 7
        } else if (binding!!.alertEvent.text.toString() == "Custom") {
            pos = 8
        }
    }

    /**
     * Sets the default times, applies a date preselected in MainActivity and attaches all click
     * and check listeners; the listeners call the picker, popup and save methods below.
     */
    fun initView() {

        // Hides the soft keyboard from the focused view before leaving, so it does not stay open
        // over the previous screen.
        binding!!.icClose.setOnClickListener { v: View? ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isAcceptingText) {
                val currentFocusedView = currentFocus
                if (currentFocusedView != null) {
                    imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
                }
            }
            onBackPressed()
        }
        // Passing null yields the current moment with seconds zeroed, which becomes the default
        // start.
        val calendar = getCalendarInstance(null)

        val _stratTime = calendar.timeInMillis
        val  _stratTimeString = Utils.getTimeString(_stratTime, this@AddEventActivity)
        binding!!.stratTime.text = _stratTimeString
        _start_time = calendar.timeInMillis

        val startDate = DateFormat.format("dd MMM yyyy", Date(calendar.timeInMillis)).toString()
        binding!!.stratDate.text = startDate

        // Calendar is lenient, so an hour past 23 rolls into the next day: at 23:40 the end
        // becomes 00:40, and the end date label shows the following day.
        calendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY] + 1

        _end_time = calendar.timeInMillis
        val _endTimeString = Utils.getTimeString(_end_time,this@AddEventActivity)
        binding!!.endTime.text = _endTimeString

        val endDate = DateFormat.format("dd MMM yyyy", Date(calendar.timeInMillis)).toString()
        binding!!.endDate.text = endDate

        // Any exception while reading the preselected date is only printed, leaving the default
        // times shown.
        if (intent != null) {
            try {
                // When a date is preselected, the start keeps the current clock time on that date
                // and the end is one hour later, with the same roll to the next day after 23:00.
                val selectEvent = MainActivity.selecteEvent.selecteDateEvent
                if (selectEvent != null) {

                    // The calendar was advanced one hour for the default end time, so this
                    // restores the current hour before the selected date is set (after it, 23:xx
                    // would fall back into the day before).
                    calendar.add(Calendar.HOUR_OF_DAY, -1)
                    calendar[Calendar.YEAR] = selectEvent.year
                    // monthValue counts months from 1 while Calendar.MONTH counts from 0, so
                    // March, 3, becomes 2.
                    calendar[Calendar.MONTH] = selectEvent.monthValue - 1
                    calendar[Calendar.DATE] = selectEvent.dayOfMonth

                    val _stratTime = calendar.timeInMillis
                    val  _stratTimeString = Utils.getTimeString(_stratTime, this@AddEventActivity)
                    binding!!.stratTime.text = _stratTimeString
                    _start_time = calendar.timeInMillis

                    val startDate = DateFormat.format("dd MMM yyyy", Date(calendar.timeInMillis)).toString()
                    binding!!.stratDate.text = startDate

                    calendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY] + 1

                    val _endTime = calendar.timeInMillis
                    val _endTimeString = Utils.getTimeString(_endTime,this@AddEventActivity)
                    binding!!.endTime.text = _endTimeString
                    _end_time = calendar.timeInMillis

                    val endDate = DateFormat.format("dd MMM yyyy", Date(calendar.timeInMillis)).toString()
                    binding!!.endDate.text = endDate

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        binding!!.stratDate.setOnClickListener { v: View? ->
            showDatePickerDialog(true)
        }

        binding!!.stratTime.setOnClickListener { v: View? ->
            showTimePickerDialog(true)
        }

        binding!!.endDate.setOnClickListener { v: View? ->
            showDatePickerDialog(false)
        }

        binding!!.endTime.setOnClickListener { v: View? ->
            showTimePickerDialog(false)
        }

        // The repeat choice is stored only as the label text; saveEvent later turns that text into
        // a recurrence rule.
        binding!!.repeatEventLayout.setOnClickListener { view: View -> showPopup(view) }

        // Opens AlertsActivity with the current index; its result is handled by the callback
        // registered in onCreate.
        binding!!.alertEventLayout.setOnClickListener { v: View? ->
            val i = Intent(this, AlertsActivity::class.java).putExtra("savePos", pos)
            addAlertResult.launch(i)
        }

        // Tapping anywhere on the row toggles the switch, which then fires the check listener
        // below.
        binding!!.allDayEventLayout.setOnClickListener { v: View? ->
            binding!!.allDayEvent.isChecked = !binding!!.allDayEvent.isChecked
        }

        // All-day only hides the time labels; their text stays and is still parsed by saveEvent.
        binding!!.allDayEvent.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding!!.stratTime.visibility = View.GONE
                binding!!.endTime.visibility = View.GONE
            } else {
                binding!!.stratTime.visibility = View.VISIBLE
                binding!!.endTime.visibility = View.VISIBLE
            }
            // Re-runs the start-side check with the current start, so the end is moved forward if
            // it has fallen behind.
            validateStartEndTime(true,getCalendarInstance(_start_time))
        }

        // Without calendar permission the save waits for the grant callback; a denial does
        // nothing, and the settings callback sends the user to the app settings.
        binding!!.saveEvent.setOnClickListener { v: View? ->
            if (!PermissionHandler.getInstance()!!
                    .hasPermission(this@AddEventActivity, getCalenderPermissionArray())
            ) {
                PermissionHandler.getInstance()!!.requestPermissions(
                    this@AddEventActivity, object : PermissionHandler.OnListener {
                        override fun onPermissionGranted() {
                            saveEvent()
                        }

                        override fun onPermissionDenied() {
                        }

                        // Call the open settings function for the desired activity
                        override fun onOpenSettings() {
                            PermissionHandler.getInstance()!!.openSettings(this@AddEventActivity)
                        }
                    })
            } else {
                saveEvent()
            }
        }
    }

    /**
     * Both calendars start from the same stored time, either the start or the end depending on
     * which label was tapped, and the picker opens at that hour and minute.
     */
    fun showTimePickerDialog(isFromStartTime: Boolean) {

        val startTimeCalendar = getCalendarInstance(if (isFromStartTime) _start_time else _end_time)

        val endTimeCalender = getCalendarInstance(if (isFromStartTime) _start_time else _end_time)

        val currentTime = Calendar.getInstance().time
        val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(currentTime)
        val hour = startTimeCalendar[Calendar.HOUR_OF_DAY]
        val minute = startTimeCalendar[Calendar.MINUTE]

        // time_formate is passed to MaterialTimePicker.setTimeFormat, where 0 is the 12-hour clock
        // and 1 the 24-hour clock.
        val materialTimePicker = MaterialTimePicker.Builder().setTimeFormat(PreferenceUtil.time_formate).setHour(hour).setMinute(minute).setTitleText(resources.getString(R.string.select_event_time)).setTheme(R.style.MyMaterialTimePickerTheme).build()
        materialTimePicker.show(supportFragmentManager, "tag")
        materialTimePicker.addOnPositiveButtonClickListener { view: View? ->
            startTimeCalendar[Calendar.HOUR_OF_DAY] = materialTimePicker.hour
            // The end candidate is the picked time plus one hour, so 23:30 rolls to 00:30 on the
            // next day.
            endTimeCalender[Calendar.HOUR_OF_DAY] = materialTimePicker.hour + 1
            if (isFromStartTime) {
                startTimeCalendar[Calendar.MINUTE] = materialTimePicker.minute
                endTimeCalender[Calendar.MINUTE] = materialTimePicker.minute
            } else {
                startTimeCalendar[Calendar.MINUTE] = materialTimePicker.minute
                endTimeCalender[Calendar.MINUTE] = materialTimePicker.minute
            }


            val stratTimeLong = startTimeCalendar.timeInMillis
            val endTimeLong = endTimeCalender.timeInMillis
            val  stratTimeString = Utils.getTimeString(stratTimeLong, this@AddEventActivity)
            val  endTimeString = Utils.getTimeString(endTimeLong, this@AddEventActivity)

            // In the start branch both labels change but only _start_time is stored;
            // validateStartEndTime then moves _end_time if it now lies before the start.
            if (isFromStartTime) {
                binding!!.stratTime.text = stratTimeString
                binding!!.endTime.text = endTimeString
                _start_time = startTimeCalendar.timeInMillis
            } else {
                // startTimeCalendar was built from _end_time in this branch, so it holds the new
                // end time.
                binding!!.endTime.text = stratTimeString
                _end_time = startTimeCalendar.timeInMillis
            }
            validateStartEndTime(isFromStartTime, startTimeCalendar)
        }
    }

    /**
     * The isFromStartTime flag decides what calendarForStartTime holds: the new start, or in the
     * other branch the new end. A start change may move the end; an end change only marks the
     * start labels.
     */
    private fun validateStartEndTime(isFromStartTime: Boolean, calendarForStartTime: Calendar) {
        if (isFromStartTime) {
            val calendarForEndTime = getCalendarInstance(_end_time)
            val comparisonResult = calendarForEndTime.compareTo(calendarForStartTime)
            // If the end is before the new start, the end becomes the start plus one hour. For
            // example, a start of 14:00 with an end of 13:00 moves the end to 15:00, and a start
            // of 23:20 moves it to 00:20 on the next day, updating both end labels.
            if (comparisonResult < 0) {
                calendarForEndTime.timeInMillis = calendarForStartTime.timeInMillis
                calendarForEndTime[Calendar.HOUR_OF_DAY] =
                    calendarForStartTime[Calendar.HOUR_OF_DAY] + 1
                val endTimeMillis = calendarForEndTime.timeInMillis
                _end_time = endTimeMillis

                val  endTimeString = Utils.getTimeString(endTimeMillis, this@AddEventActivity)
                binding!!.endTime.text = endTimeString

                val endDateString = DateFormat.format("dd MMM yyyy", Date(endTimeMillis)).toString()
                binding!!.endDate.text = endDateString
            }
            binding!!.stratTime.setTextColor(
                ContextCompat.getColor(this@AddEventActivity,R.color.text_color)
            )
            binding!!.stratDate.setTextColor(
                ContextCompat.getColor(this@AddEventActivity,R.color.text_color)
            )
        } else {
            // Here the argument is the new end. An end earlier than the stored start turns the
            // start labels red, and an end at or after it restores the normal color.
            val comparisonResult = calendarForStartTime.compareTo(getCalendarInstance(_start_time))
            if (comparisonResult < 0) {
                binding!!.stratTime.setTextColor(
                    ContextCompat.getColor(this@AddEventActivity,R.color.red)
                )
                binding!!.stratDate.setTextColor(
                    ContextCompat.getColor(this@AddEventActivity,R.color.red)
                )
            } else {
                binding!!.stratTime.setTextColor(
                    ContextCompat.getColor(this@AddEventActivity,R.color.text_color)
                )
                binding!!.stratDate.setTextColor(
                    ContextCompat.getColor(this@AddEventActivity,R.color.text_color)
                )
            }
        }
    }

    /**
     * The picker opens on today rather than on the stored date, and
     * DateValidatorPointForward.now() disables days before today.
     */
    fun showDatePickerDialog(isFromStartDate: Boolean) {
        val calendar = getCalendarInstance(if (isFromStartDate) _start_time else _end_time)
        val currentDate = Calendar.getInstance()
        val builder =
            MaterialDatePicker.Builder.datePicker()
        builder.setSelection(System.currentTimeMillis())
        builder.setTheme(R.style.CustomMaterialDatePickerTheme)
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
        builder.setCalendarConstraints(constraintsBuilder.build())
        val datePicker = builder.build()
        datePicker.show(supportFragmentManager, "DATE_PICKER")
        // Only year, month and day are taken from the picked day, so the hour and minute already
        // in the stored time are kept.
        datePicker.addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener<Any> { selection: Any ->
            // The selection is UTC midnight of the picked day, so its fields are read in UTC.
            val selectedDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            selectedDate.timeInMillis = selection as Long
            calendar[Calendar.YEAR] = selectedDate[Calendar.YEAR]
            calendar[Calendar.MONTH] = selectedDate[Calendar.MONTH]
            calendar[Calendar.DAY_OF_MONTH] = selectedDate[Calendar.DAY_OF_MONTH]
            val timeinMillis = calendar.timeInMillis
            val date = DateFormat.format("dd MMM yyyy", Date(timeinMillis)).toString()
            if (isFromStartDate) {
                binding!!.stratDate.setText(date)
                _start_time = timeinMillis
            } else {
                binding!!.endDate.setText(date)
                _end_time = timeinMillis
            }
            // After the start date changes the end may be moved forward; after the end date
            // changes the start labels may turn red.
            validateStartEndTime(isFromStartDate,calendar)
        })
    }

    /**
     * null and 0 both mean "now". Seconds are zeroed so picked times compare on whole minutes,
     * though milliseconds are left as they are.
     */
    private fun getCalendarInstance(timeinMillis: Long?): Calendar {
        val calendar = Calendar.getInstance()
        if (timeinMillis != null && timeinMillis != 0L) {
            calendar.timeInMillis = timeinMillis
        }
        calendar[Calendar.SECOND] = 0
        return calendar
    }

    /**
     * Reads the form, turns the repeat label into an RRULE frequency and the alert label into
     * minutes, then validates and saves. The checks run in order: empty title, leading space,
     * start not before end; only the first failure is shown.
     */
    fun saveEvent() {
        var rule: String = ""
        val title = binding!!.addTitle.text.toString().trim()
        val repeateValue = binding!!.repeatEvent.text.toString().trim()
        val alertValue = binding!!.alertEvent.text.toString().trim()

        val alertMinutes = Utility.getMinutsMethod(this@AddEventActivity, alertValue)

        val description = binding!!.edtNotes.text.toString().trim()
        val location = binding!!.edtLocation.text.toString().trim()
        // "Never", or any other text, leaves the rule empty, so the event does not repeat.
        when (repeateValue) {
            "Everyday" -> rule = "FREQ=DAILY"
            "Every Week" -> rule = "FREQ=WEEKLY"
            "Every Month" -> rule = "FREQ=MONTHLY"
            "Every Year" -> rule = "FREQ=YEARLY"
        }
        try {
            // The saved start and end come from parsing the date and time labels, not from
            // _start_time and _end_time, so label text must stay in the pattern that
            // simpleDateformat() parses. If parsing fails, nothing is saved.
            val dateStartTime = "${binding!!.stratDate.text} ${binding!!.stratTime.text}"
            val dateEndTime = "${binding!!.endDate.text} ${binding!!.endTime.text}"

            // The pattern follows time_formate, so the labels must be written in the same 12- or
            // 24-hour style for parsing to succeed.
            val simpleDateFormat = simpleDateformat()
            val startDate1 = simpleDateFormat.parse(dateStartTime)
            val endDate1 = simpleDateFormat.parse(dateEndTime)

            startDate = startDate1.time
            endDate = endDate1.time

        } catch (e: ParseException) {
            e.printStackTrace()
            return
        }
        // The all-day flag is passed as the string "1" or "0".
        val isAllDayEvent = binding!!.allDayEvent.isChecked
        val allDay = if (isAllDayEvent) "1" else "0"

        val stratCalender = getCalendarInstance(_start_time)
        var startHours = stratCalender[Calendar.HOUR_OF_DAY]
        var startMinutes = stratCalender[Calendar.MINUTE]

        val endCalender = getCalendarInstance(_end_time)
        var endHours = endCalender[Calendar.HOUR_OF_DAY]
        var endMinutes = endCalender[Calendar.MINUTE]

        // The empty and leading-space checks use the untrimmed title, while the trimmed title is
        // what gets saved.
        if (binding!!.addTitle.text.isEmpty()) {
            Toast.makeText(
                this@AddEventActivity,
                resources.getString(R.string.plz_enter_event_name),
                Toast.LENGTH_SHORT
            )
                .show()
        } else if (binding!!.addTitle.text.startsWith(" ")) {
            Toast.makeText(
                this@AddEventActivity,
                resources.getString(R.string.first_space_validatinon),
                Toast.LENGTH_SHORT
            )
                .show()
        }else if (startDate >= endDate)
        {
            // Start (date and time) is not before end
            Toast.makeText(
                this@AddEventActivity,
                resources.getString(R.string.start_time_must_be_beforeendtime),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        else {
            // Saves using the parsed label times in startDate and endDate, the rule, the alert
            // minutes, location and notes.
            Utility.addEventToCalendar(
                this@AddEventActivity,
                title,
                description,
                startDate,
                endDate,
                allDay,
                rule,
                alertMinutes,
                location
            )
            Toast.makeText(
                this@AddEventActivity,
                resources.getString(R.string.event_add_successfully),
                Toast.LENGTH_SHORT
            )
                .show()

            // When the "IsDay" extra is true, no result is set, so the caller gets the default
            // canceled result.
            if (!intent.getBooleanExtra("IsDay", false)) {
                setResult(RESULT_OK, Intent())
            }
            // Tells EventBus subscribers that the event list changed before this screen closes.
            EventBus.getDefault().post(RxDeleteModel("isFragment", 0, null))
            finish()
        }
    }

    /**
     * Shows the repeat choices in a focusable popup anchored to the window; each choice copies its
     * own text into the repeat label and dismisses the popup.
     */
    private fun showPopup(anchorView: View) {
        // Inflate the popup_menu_layout.xml
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the popup's WRAP_CONTENT size governs the view rather
        // than any parent layout.
        val popupView = layoutInflater.inflate(R.layout.popup_menu_layout, null)

        // Create the popup window
        val popupWindow = PopupWindow(
            popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true
        )

        popupWindow.setBackgroundDrawable(BitmapDrawable())


        // With Gravity.END the 30 and 330 offsets are measured from the right and top edges of the
        // window that holds the anchor.
        popupWindow.showAtLocation(anchorView,Gravity.END, 30, 330)

        val tvNaver = popupView.findViewById<TextView>(R.id.tv_naver)
        val tvEveryDay = popupView.findViewById<TextView>(R.id.tv_every_day)

        val tvEveryWeek = popupView.findViewById<TextView>(R.id.tv_every_week)

        val tvEveryMonth = popupView.findViewById<TextView>(R.id.tv_every_month)

        val tvEveryYear = popupView.findViewById<TextView>(R.id.tv_every_year)

        tvNaver.setOnClickListener { v: View? ->
            binding!!.repeatEvent.text = tvNaver.text.toString()
            popupWindow.dismiss()
        }
        tvEveryDay.setOnClickListener { v: View? ->
            binding!!.repeatEvent.text = tvEveryDay.text.toString()
            popupWindow.dismiss()
        }
        tvEveryWeek.setOnClickListener { v: View? ->
            binding!!.repeatEvent.text = tvEveryWeek.text.toString()
            popupWindow.dismiss()
        }
        tvEveryMonth.setOnClickListener { v: View? ->
            binding!!.repeatEvent.text = tvEveryMonth.text.toString()
            popupWindow.dismiss()
        }
        tvEveryYear.setOnClickListener { v: View? ->
            binding!!.repeatEvent.text = tvEveryYear.text.toString()
            popupWindow.dismiss()
        }

        // Set the dim amount for the background
        setDimAmount(popupWindow, 0.5f) // You can adjust the value (0.0 to 1.0) for the desired dim effect
    }

    /**
     * Must run after showAtLocation: once the popup is shown, the content's root view is the popup
     * window's own view, whose layoutParams are WindowManager.LayoutParams, so the cast holds and
     * the dim flag can be applied.
     */
    private fun setDimAmount(popupWindow: PopupWindow, dimAmount: Float) {
        val background = popupWindow.contentView.rootView
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val layoutParams = background.layoutParams as WindowManager.LayoutParams
        // FLAG_DIM_BEHIND makes dimAmount take effect; dimAmount ranges from 0 for no dim to 1 for
        // fully dark.
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = dimAmount
        wm.updateViewLayout(background, layoutParams)
    }

    /**
     * Uses hh, 01 to 12, for the 12-hour setting and kk, 1 to 24, otherwise. Both patterns end in
     * an AM/PM marker, and both use the default locale.
     */
    fun simpleDateformat(): SimpleDateFormat {

        return if (PreferenceUtil.time_formate == 0) {
            SimpleDateFormat("dd MMM yyyy hh:mm a")
        } else {
            SimpleDateFormat("dd MMM yyyy kk:mm a")
        }
    }

    companion object {

        /**
         * Shared across calls, and on a network failure the list left by the previous call is
         * returned unchanged.
         */
        var resultList = ArrayList<String>()
        /**
         * Blocking network call, so it has to run off the main thread, since Android throws on
         * network access from the UI thread. It returns the descriptions of the predictions for
         * the text.
         */
        fun autocomplete(input: String): ArrayList<String>{
            var conn: HttpURLConnection? = null
            val jsonResults = StringBuilder()

            try {

                val sb = StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_API_KEY")
                sb.append("&components=country:ind")
                // The input is URL-encoded so spaces and symbols survive in the query string.
                sb.append("&input=${URLEncoder.encode(input, "utf8")}")
                val url = URL(sb.toString())
                conn = url.openConnection() as HttpURLConnection
                // The response is read in 1024-character chunks until read returns -1, then joined
                // into a single JSON string.
                val inputStreamReader = InputStreamReader(conn.inputStream)

                // Load the results into a StringBuilder
                var read = 0
                val buff = CharArray(1024)
                while (inputStreamReader.read(buff).also { read = it } != -1) {
                    jsonResults.append(buff, 0, read)
                }
            }   catch (e: MalformedURLException) {
                return resultList
            } catch (e: IOException){

                return resultList
            }finally {
                if (conn != null){
                    conn.disconnect()
                }
            }

            // Parses "predictions" and keeps only each entry's "description". A JSON error stops
            // the loop and keeps whatever entries had been added to the fresh list.
            try {

                // Create a JSON object hierarchy from the results
                val jsonObj = JSONObject(jsonResults.toString())
                val predsJsonArray = jsonObj.getJSONArray("predictions")

                // Extract the Place descriptions from the results
                resultList = ArrayList(predsJsonArray.length())
                for (i in 0 until predsJsonArray.length()){
                    resultList.add(predsJsonArray.getJSONObject(i).getString("description"))
                }
            } catch (e: JSONException) {}


            return resultList
        }
    }

}
