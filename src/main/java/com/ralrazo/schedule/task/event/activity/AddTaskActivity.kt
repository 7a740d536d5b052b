/*
 * Screen for creating a new scheduled task or rewriting one passed in as JSON, gathering a title,
 * date, time, all-day flag, repeat label and alert label from the layout. onCreate wires the date
 * and time pickers, the repeat popup and an alert-choice screen whose result sets the alert label
 * and pos; Updateinit then prefills the fields when "isUpdate" is set, and checkNotification maps
 * the alert label back to pos. On save, the displayed date and time texts are parsed back into
 * epoch milliseconds, an EventInfo is built, written through an ORMLite Dao and handed to
 * NotificationSender. New tasks are then announced over EventBus, while updates restart
 * MainActivity.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.alertNotification.NotificationSender
import com.ralrazo.schedule.task.event.databinding.ActivityAddTaskBinding
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.RxDeleteModel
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

import org.greenrobot.eventbus.EventBus

/**
 * Holds the form state between picker callbacks; the stored values are rebuilt from the visible
 * texts when saving, so the texts are what gets persisted.
 */
class AddTaskActivity : BaseActivity() {
    lateinit var binding: ActivityAddTaskBinding
    var notificationSender: NotificationSender? = null
    private lateinit var addAlertResult: ActivityResultLauncher<Intent>
    /**
     * Fetched again from the database helper on every save or update.
     */
    var userDao: Dao<EventInfo, Int>? = null
    private var minute: Int = 0
    private var hour: Int = 0
    private var format: SimpleDateFormat? = null
    private var selectedTime: Long? = null
    /**
     * In update mode, the event decoded from the intent, whose id is copied into the rewritten
     * row; after saveTask, the created event that is posted on EventBus.
     */
    var newItem: EventInfo? = null
    private var updateItem: EventInfo? = null
    /**
     * Index of the chosen alert option, sent to AlertsActivity as "savePos"; the value 50 from a
     * result marks a custom minute count.
     */
    private var pos: Int=0

    /**
     * Mirrors the all-day switch and is stored on the event; the hidden time row's text is still
     * parsed on save.
     */
    private var isAllDay: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        notificationSender = NotificationSender()


        binding.icClose.setOnClickListener {
            finish()
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }

        // Prefilling both texts gives save a parseable value; as the time text drops seconds it
        // parses to the start of the current minute, which is not after now, so a new task is
        // rejected until a later time is picked.
        binding.startDate.text=convertLongToDateTime(System.currentTimeMillis(),false)
        binding.tvTime.text=convertLongToDateTime(System.currentTimeMillis(),true)

        binding.addDateLayout.setOnClickListener {
            showDatePicker()
        }

        binding.addTimeLayout.setOnClickListener {
            showTimePicker()
        }

        binding.repeatEventLayout.setOnClickListener {
            showPopup(it)
        }

        // Registered before Updateinit so that setting isChecked there runs this listener and
        // hides the time rows for all-day events.
        binding.allDayEvent.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked) {
                isAllDay = true
                binding.addTimeLayout.visibility = View.GONE
                binding.viewTime.visibility = View.GONE
            } else {
                isAllDay = false
                binding.addTimeLayout.visibility = View.VISIBLE
                binding.viewTime.visibility = View.VISIBLE
            }
        }
       // Must follow the listeners above and precede checkNotification, which reads the prefilled
       // alert label.
       Updateinit()

        binding.addnotiLayout.setOnClickListener {
            addAlertResult.launch(
                Intent(
                    this,
                    AlertsActivity::class.java
                ).putExtra("savePos",pos)
            )
        }

        binding.tvSave.setOnClickListener {
            // The "isUpdate" extra picks between rewriting the passed event and creating a new
            // one.
            if (intent.getBooleanExtra("isUpdate",false)){
                UpdateTask()
            }else{
                saveTask()
            }
        }

        // The launcher is registered in onCreate, before the activity starts, as the result API
        // requires; it is only launched later from a click.
        addAlertResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.let {
                        // A missing "position" also defaults to 50 and takes the custom branch;
                        // for example mins 20 shows "20 minutes before". Any other value indexes
                        // alertItemsList directly.
                        pos = it.getIntExtra("position", 50)
                        if (pos==50){
                            val mins= it.getIntExtra("mins", 0)
                            binding.tvNotiTime.text=mins.toString() + " minutes before"
                        }else{
                            binding.tvNotiTime.text=com.ralrazo.schedule.task.event.utils.alertItemsList[pos]
                        }
                    }
                }
            }

        checkNotification()
    }

    /**
     * Maps the alert label to indexes 0 to 8 by exact English text; a label that matches none,
     * such as a custom "20 minutes before", leaves pos unchanged.
     */
    private fun checkNotification() {
        if (binding.tvNotiTime.text.toString()=="None"){
            pos=0
        }else if (binding.tvNotiTime.text.toString()=="At time of event"){
            pos=1
        }else if (binding.tvNotiTime.text.toString()=="5 minutes before"){
            pos=2
        }else if (binding.tvNotiTime.text.toString()=="10 minutes before"){
            pos=3
        }else if (binding.tvNotiTime.text.toString()=="15 minutes before"){
            pos=4
        }else if (binding.tvNotiTime.text.toString()=="30 minutes before"){
            pos=5
        }else if (binding.tvNotiTime.text.toString()=="1 hour before"){
            pos=6
        }else if (binding.tvNotiTime.text.toString()=="1 day before"){
            pos=7
        }else if (binding.tvNotiTime.text.toString()=="Custom"){
            pos=8
        }
    }

    /**
     * Unlike saveTask, no title or past-time checks run here, and a notification is scheduled
     * whatever the alert label says.
     */
    private fun UpdateTask()
    {
        val task = binding.addTitle.getText().toString().trim()
        val repeat = binding.repeatRemidnder.getText().toString().trim()
        val notification = binding.tvNotiTime.getText().toString().trim()

        val selected_date = binding.startDate.text.toString()
        var dateinLong = 0L
        // Parsing only the date gives local midnight of the shown day, stored alongside the full
        // date-time value.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val mDate: Date? = sdf.parse(selected_date)
        dateinLong = mDate!!.time

        // The combined text must match the pattern from simpleDateformat, for example the date
        // text followed by "09:30 PM".
        val selectedSlot = binding.startDate.text.toString() + " " + binding.tvTime.text.toString()
        val sdf2 = simpleDateformat()
        var dateinLong2 = 0L
        val mDate2 = sdf2.parse(selectedSlot)
        dateinLong2 = mDate2!!.time

        val now = Calendar.getInstance()
        // Today's date as an ISO yyyy-MM-dd string; LocalDate needs API 26, which is why
        // construction sits behind the version check.
        val currentLocalDate =
            LocalDate.of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        val date = currentLocalDate.toString()
        try {
            this.userDao = Utility.getDatabaseHelper(this).getUserDao()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                updateItem = EventInfo(
                    task,
                    date,
                    0,
                    repeat,
                    notification,
                    "",
                    dateinLong2,
                    0,
                    dateinLong,
                    0,
                    isAllDay,
                    "11"
                )
            }

            // Carries the loaded event's id into eventId of the rebuilt item before it is stored.
            updateItem!!.eventId=newItem!!.id

            // ORMLite createOrUpdate inserts or updates depending on whether a row with the
            // object's id exists.
            userDao!!.createOrUpdate(this.updateItem)

            notificationSender!!.addNotification(this, this.updateItem)

            val intent = Intent(applicationContext, MainActivity::class.java)
            // NEW_TASK is set because the intent is started with the application context's
            // component; this screen then finishes.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } catch (e: Exception) {

        }
    }

    private fun Updateinit() {
        if (intent!=null && intent.getBooleanExtra("isUpdate", false)){
            binding.txtTitle.text=resources.getString(R.string.update_task)
            // The event arrives as a Gson JSON string in "event_task" and fills every form field.
            newItem=Gson().fromJson(intent.getStringExtra("event_task"), EventInfo::class.java)
            binding.addTitle.setText(newItem!!.title)
            if (newItem!!.isAllDay){
                binding.allDayEvent.isChecked=true
            }else{
                binding.allDayEvent.isChecked=false
            }
            // Formats in the default time zone, so the shown day matches the local day of
            // starttime.
            binding.startDate.text= DateFormat.format("dd/MM/yyyy", Date(newItem!!.starttime)).toString()
            binding.tvTime.text= Utils.getTimeString(newItem!!.starttime,this)
            binding.tvNotiTime.text=newItem!!.alert
            binding.repeatRemidnder.text=newItem!!.repeateEvent
            binding.tvSave.text= resources.getString(R.string.update)
        }
    }
    /**
     * Format 0 uses the 12-hour "hh" pattern; any other value uses "kk" (hours 1 to 24) but keeps
     * the am/pm marker, matching the text convertLongToDateTime writes under the same preference.
     */
    fun simpleDateformat(): SimpleDateFormat {
        return if (PreferenceUtil.time_formate == 0) SimpleDateFormat("dd/MM/yyyy hh:mm a") else SimpleDateFormat("dd/MM/yyyy kk:mm a")
    }


    private fun saveTask() {

        //Task
        val task = binding.addTitle.getText().toString().trim()

        //Repeat Reminder
        val repeat = binding.repeatRemidnder.getText().toString().trim()

        //Notification Screen
        val notification = binding.tvNotiTime.getText().toString().trim()

        val selected_date = binding.startDate.text.toString()
        var dateinLong = 0L
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val mDate: Date? = sdf.parse(selected_date)
        dateinLong = mDate!!.time

        var selectedSlot= ""
        selectedSlot= binding.startDate.text.toString() + " " + binding.tvTime.text.toString()
        // Overwrites any selectedTime set by the time picker, so only the displayed texts decide
        // the saved moment.
        val sdf2: SimpleDateFormat = simpleDateformat()
        var dateinLong2 = 0L
        val mDate2: Date? = sdf2.parse(selectedSlot)
        dateinLong2 = mDate2!!.time
        selectedTime=dateinLong2

        val now = Calendar.getInstance()
        val currentLocalDate =
            LocalDate.of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        val date = currentLocalDate.toString()


        // Checked on the untrimmed text, so a title of only spaces passes here and is caught by
        // the leading-space check below.
        if (binding.addTitle.getText().toString().isEmpty()) {
            Toast.makeText(
                this,
                resources.getString(R.string.plz_enter_task_name),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (binding.addTitle.getText().toString().startsWith(" ")) {
            Toast.makeText(
                this,
                resources.getString(R.string.first_space_validatinon),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val now1 = Calendar.getInstance()
        now1.timeInMillis = selectedTime!!
        // Equal to now counts as past, so a time in the current minute is rejected.
        if (selectedTime!! <= System.currentTimeMillis()) {
            Toast.makeText(this, resources.getString(R.string.the_date_isin_the_past), Toast.LENGTH_SHORT)
                .show()
            return
        }

        try {
            this.userDao = Utility.getDatabaseHelper(this).getUserDao()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                newItem = EventInfo(
                    task,
                    date,
                    0,
                    repeat,
                    notification,
                    "",
                    dateinLong2,
                    0,
                    dateinLong,
                    0,
                    isAllDay,
                    "11"
                )
            }

            // create always inserts a new row.
            userDao!!.create(newItem)

            // Compared with the localized none string, so no notification is scheduled when no
            // alert was chosen.
            if (!notification.equals(resources.getString(R.string.title_none))) {
                notificationSender!!.addNotification(this, this.newItem)
            }
            Log.e("AddTaskActivity", "saveTask: ")

            // A caller that launched this screen for a result gets RESULT_OK and reloads. Without
            // such a caller or the "IsDay" extra the main screen is opened; with either, the
            // caller stays underneath and is refreshed through the event below.
            setResult(RESULT_OK)
            if (!intent.getBooleanExtra("IsDay",false) && callingActivity == null) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }


            //update data
            EventBus.getDefault().post(RxDeleteModel("isFragment", 0,newItem))

            finish()

        } catch (e: java.lang.Exception) {
            Log.e("TAG", "saveReminder Exception: $e")
        }
    }

    /**
     * DateValidatorPointForward.now() disables every day before today in the calendar.
     */
    private fun showDatePicker() {

        val datePickerBuilder: MaterialDatePicker.Builder<Long> =
            MaterialDatePicker.Builder.datePicker()

        // Preselect today and only allow dates from today onward
        datePickerBuilder.setSelection(System.currentTimeMillis())
        datePickerBuilder.setTheme(R.style.CustomMaterialDatePickerTheme)

        val calendarConstraints= CalendarConstraints.Builder()
        calendarConstraints.setValidator(DateValidatorPointForward.now())
        datePickerBuilder.setCalendarConstraints(calendarConstraints.build())

        val picker: MaterialDatePicker<Long> = datePickerBuilder.build()
        picker.show(supportFragmentManager, "DATE_PICKER")
        // Show the chosen date once confirmed
        picker.addOnPositiveButtonClickListener { l ->
            // l is UTC midnight of the picked day, so the date is formatted in UTC.
            binding.startDate.text=SimpleDateFormat("dd/MM/yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(l))
        }

    }


    private fun showTimePicker() {
        val now = Calendar.getInstance()
        // Preselects one hour ahead of now, 0 to 23.
        val hours = (now[Calendar.HOUR_OF_DAY] + 1) % 24
        val min = now[Calendar.MINUTE]
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(PreferenceUtil.time_formate)
            .setHour(hours)
            .setMinute(min)
            .setTitleText(resources.getString(R.string.select_task_time))
            .setTheme(R.style.MyMaterialTimePickerTheme)
            .build()

        picker.show(supportFragmentManager, "tag")
        // The picked hour and minute are applied to today's date with seconds and milliseconds
        // zeroed; only the resulting time text matters for saving.
        picker.addOnPositiveButtonClickListener {
            hour = picker.hour
            minute = picker.minute
            now[Calendar.HOUR_OF_DAY] = hour
            now[Calendar.MINUTE] = minute
            now[Calendar.SECOND] = 0
            now[Calendar.MILLISECOND] = 0

            selectedTime = now.timeInMillis
            binding.tvTime.text=convertLongToDateTime(now.timeInMillis,true)
        }
    }

    /**
     * Rebuilds the format on each call and keeps it in the format field; for example 21:05 gives
     * "09:05 PM" with format 0 and "21:05 PM" otherwise.
     */
    private fun convertLongToDateTime(time: Long, isTime: Boolean): String {
        val date = Date(time)
        format = if (isTime) {
            if (PreferenceUtil.time_formate == 0) SimpleDateFormat("hh:mm a") else SimpleDateFormat("kk:mm a")
        } else {
            SimpleDateFormat("dd/MM/yyyy")
        }
        return format!!.format(date)
    }

    private fun showPopup(anchorView: View) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_menu_layout,  null)

        // A focusable popup with a background drawable is dismissed by touches outside it.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // Position is relative to the window, 30 and 330 pixels in from the end edge; the anchor
        // only supplies the window.
        popupWindow.showAtLocation(anchorView, Gravity.END, 30, 330)

        // Initialize your views from the popupView
        val tv_naver: TextView = popupView.findViewById(R.id.tv_naver)
        val tv_every_day: TextView = popupView.findViewById(R.id.tv_every_day)
        val tv_every_week: TextView = popupView.findViewById(R.id.tv_every_week)
        val tv_every_month: TextView = popupView.findViewById(R.id.tv_every_month)
        val tv_every_year: TextView = popupView.findViewById(R.id.tv_every_year)

        // Each option copies its own label, so the stored repeat value is the displayed, possibly
        // localized, text.
        tv_naver.setOnClickListener {
            binding.repeatRemidnder.text=tv_naver.text.toString()
            popupWindow.dismiss()
        }

        tv_every_day.setOnClickListener {
            binding.repeatRemidnder.text=tv_every_day.text.toString()
            popupWindow.dismiss()
        }

        tv_every_week.setOnClickListener {
            binding.repeatRemidnder.text=tv_every_week.text.toString()
            popupWindow.dismiss()
        }

        tv_every_month.setOnClickListener {
            binding.repeatRemidnder.text=tv_every_month.text.toString()
            popupWindow.dismiss()
        }

        tv_every_year.setOnClickListener {
            binding.repeatRemidnder.text=tv_every_year.text.toString()
            popupWindow.dismiss()
        }

        // Runs after showAtLocation because the popup's window parameters only exist once it is
        // shown.
        setDimAmount(popupWindow,0.5f)

    }
    /**
     * The popup's root view carries WindowManager.LayoutParams only once the popup is attached, so
     * this must be called after showAtLocation. FLAG_DIM_BEHIND is added to the flags already set.
     */
    private fun setDimAmount(popupWindow: PopupWindow, dimAmount: Float) {
        val container = popupWindow.contentView.rootView
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = container.layoutParams as WindowManager.LayoutParams
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = dimAmount
        // Applies the changed flags and dim amount to the already attached popup window.
        windowManager.updateViewLayout(container, layoutParams)
    }

}
