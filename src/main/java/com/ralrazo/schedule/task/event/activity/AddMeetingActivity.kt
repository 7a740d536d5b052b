/*
 * Lets the user create or edit a meeting with a title, start and end date-times, invited people,
 * an alert offset, a location and notes, then hands them to Utility to write a calendar event with
 * attendees. Start and end are held mainly as display text in tvAddTime and tvEndTime. The date
 * picker chains into the time picker, which rewrites that text, and on save the text is parsed
 * back to millis with the same pattern from simpleDateformat. Two result launchers fill the rest:
 * the people screen sets selectedlist, emailList and peopleList, and the alerts screen sets the
 * alert label that save turns into minutes. When started with isUpdate, the fields are prefilled
 * from a Meeting passed as JSON, and saving updates that event instead of adding one.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.adapter.SelectPeopleAdapter
import com.ralrazo.schedule.task.event.databinding.ActivityAddMeetingBinding
import com.ralrazo.schedule.task.event.model.AddPeople
import com.ralrazo.schedule.task.event.model.AddPeopleModel
import com.ralrazo.schedule.task.event.model.Meeting
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.alertItemsList
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class AddMeetingActivity : BaseActivity() {
    lateinit var binding: ActivityAddMeetingBinding
    lateinit var add_Alerts: ActivityResultLauncher<Intent>
    lateinit var add_peoples: ActivityResultLauncher<Intent>
    var addPeople: AddPeople? = null
    var addPeopleModel: AddPeopleModel? = null
    /**
     * People shown in the list. It is rebuilt from the DAO rows marked isCheck after the people
     * screen returns, or built from the meeting being edited.
     */
    private var selectedlist: MutableList<AddPeopleModel>? = null
    var userDao: Dao<AddPeopleModel, Int>? = null
    /**
     * Attendee emails passed on save. An empty list blocks saving, and the list is emptied again
     * once the add or update call returns.
     */
    var emailList: ArrayList<String>? = null
    private var minute = 0
    private var hour: Int = 0
    var start_hour = 0
    var end_hour = 0
    var start_minute = 0
    var end_minute : Int = 0
    /**
     * Name and email pairs passed only to addEventWithAttendees. Only the people-screen result
     * fills it, not the prefill for an edit.
     */
    var peopleList = ArrayList<AddPeople>()

    private var timeInMillis :Long? = 0L
    private var endtimeInMillis :Long? = 0L


    /**
     * Read from the "isUpdate" extra. It decides whether onCreate prefills from a Meeting and
     * whether save calls the add or the update method.
     */
    var isUpdate: Boolean? = false
    var newItem: Meeting? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMeetingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        addPeopleModel = AddPeopleModel()
        selectedlist = ArrayList<AddPeopleModel>()
        emailList = ArrayList()

        // The default start is now with seconds cleared, shown through the same pattern that save
        // parses back.
        val startCalendar: Calendar = getCalendarInstance(null)
        binding.tvAddTime.text = convertLongToTime(startCalendar.getTimeInMillis())
        start_hour = startCalendar.get(Calendar.HOUR_OF_DAY)
        start_minute = startCalendar.get(Calendar.MINUTE)

        val endtimeCalendar: Calendar = getCalendarInstance(null)
        // Calendar is lenient by default, so at 23:30 the hour becomes 24 and rolls over to 00:30
        // on the next day instead of failing.
        endtimeCalendar[Calendar.HOUR_OF_DAY] = endtimeCalendar[Calendar.HOUR_OF_DAY] + 1
        end_hour = endtimeCalendar[Calendar.HOUR_OF_DAY]
        end_minute = endtimeCalendar[Calendar.MINUTE]
        binding.tvEndTime.text =
            convertLongToTime(endtimeCalendar.getTimeInMillis())



        if (intent != null) {
            isUpdate = intent.getBooleanExtra("isUpdate", false)
            if (isUpdate!!) {
                // The "event_metting" extra must hold Meeting JSON. Its start and end millis go
                // into the same text fields the new-meeting path uses, so save reads both paths
                // the same way.
                val json = intent.getStringExtra("event_metting")
                newItem = Gson().fromJson(json, Meeting::class.java)
                binding.addTitle.setText(newItem!!.meetingName)
                binding.tvAddTime.setText(convertLongToDateTime(newItem!!.meetingStartDate))
                binding.tvEndTime.setText(convertLongToDateTime(newItem!!.meetingEndDate))

                for (item in newItem!!.addPeopleList) {
                    // Each guest becomes an unchecked row with id 0 that is used only for display
                    // here. It is not written through userDao.
                    val people = AddPeopleModel(
                        0,
                        item.name,
                        item.emailId,
                        false
                    )
                    selectedlist!!.add(people)
                }
                for (item in selectedlist!!) emailList!!.add(item.m_email)
                // The set-people prompt is hidden and the chosen-people list is shown, since an
                // edited meeting already has guests.
                binding.llSetPeople.visibility = View.GONE
                binding.llSelectPeople.visibility = View.VISIBLE
                val adapter = SelectPeopleAdapter(
                    this@AddMeetingActivity,
                    selectedlist
                )
                binding.rvSelectPeople.adapter = adapter
                adapter.notifyDataSetChanged()
                binding.tvSave.text = "Update"
            }
        }
        val databaseHelper = Utility.getDatabaseHelper(this@AddMeetingActivity)
        userDao = databaseHelper.getPeopleDao()
        binding.rvSelectPeople.layoutManager = LinearLayoutManager(this@AddMeetingActivity)

        // Both time fields start the same chain, a date picker and then a time picker. The flag
        // decides which text field the result replaces.
        binding.addTimeLayout.setOnClickListener { view ->
           showDatePicker(true)
        }
        binding.endTimeLayout.setOnClickListener { view ->
            showDatePicker(false)
        }



        // add_peoples is assigned further down in onCreate, so it is set before any click can
        // reach this listener.
        binding.addPeoples.setOnClickListener { view ->
            val intent = Intent(applicationContext, AddPeopleActivity::class.java)
            add_peoples.launch(intent)
        }



        // It is registered during onCreate, which the result API requires before the activity is
        // started.
        add_peoples = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The selection is read back from the database instead of from the result intent,
                // so only rows whose isCheck column is true count.
                selectedlist = userDao!!.queryBuilder().where().eq("isCheck", true).query()
                if (selectedlist!!.size > 0) binding.llSelectPeople.visibility = View.VISIBLE
                else binding.llSelectPeople.visibility = View.GONE
                val adapter = SelectPeopleAdapter(
                    this@AddMeetingActivity,
                    selectedlist
                )
                binding.rvSelectPeople.adapter = adapter
                adapter.notifyDataSetChanged()
                // Emails and AddPeople entries are rebuilt from selectedlist, so a second visit does
                // not add anyone twice.
                emailList!!.clear()
                peopleList.clear()
                for (item in selectedlist!!) emailList!!.add(item.m_email)
                for (i in selectedlist!!.indices) {
                    addPeople = AddPeople(
                        selectedlist!![i].m_name,
                        selectedlist!![i].m_email
                    )
                    peopleList.add(addPeople!!)
                }
            }
        }



        // The checks run in order and stop at the first failure: empty title, start not before
        // end, then no attendees. A time text that cannot be parsed counts as the current moment.
        binding.tvSave.setOnClickListener { view ->
            if (binding.addTitle.text.length == 0) Toast.makeText(
                this@AddMeetingActivity,
                resources.getString(R.string.plz_enter_event_name),
                Toast.LENGTH_SHORT
            ).show()
            else if (convertTimeToLong(binding.tvAddTime.text.toString()) >= convertTimeToLong(binding.tvEndTime.text.toString())
            ) Toast.makeText(
                this@AddMeetingActivity,
                resources.getString(R.string.start_time_must_be_beforeendtime), Toast.LENGTH_SHORT
            ).show()
            else if (emailList!!.size <= 0) Toast.makeText(
                this@AddMeetingActivity,
                resources.getString(R.string.plz_add_meeting_member),
                Toast.LENGTH_SHORT
            ).show()
            else {
                Log.e("AddMeetingActivity", "onCreate isUpdate: " + isUpdate)
                if (!isUpdate!!) {
                    // The alert label, either an alertItemsList entry or "N minutes before", is
                    // turned into a minute count by Utility.
                    val mins = Utility.getMinutsMethod(
                        this@AddMeetingActivity,
                        binding.alertEvent
                            .text.toString().trim()
                    )
                    // Start and end are parsed from the displayed text, so they have minute
                    // precision in the local time zone.
                    Utility.addEventWithAttendees(
                        this@AddMeetingActivity,
                        binding.addTitle.text.toString(),
                        convertTimeToLong(binding.tvAddTime.text.toString()),
                        convertTimeToLong(binding.tvEndTime.text.toString()),
                        binding.edtLocation.text.toString(),
                        binding.edtNotes.text.toString(), emailList!!, peopleList, mins
                    )
                    emailList!!.clear()
                } else {
                    Log.e(
                        "AddMeetingActivity",
                        "onCreate newItem!!.calendarEventId: " + newItem!!.calendarEventId
                    )
                    val mins = Utility.getMinutsMethod(
                        this@AddMeetingActivity,
                        binding.alertEvent
                            .text.toString().trim()
                    )
                    // An edit passes the stored calendarEventId and meetingEventId so the existing
                    // event is changed. Only emailList is passed here, not peopleList.
                    Utility.UpdateEventWithAttendees(
                        this@AddMeetingActivity,
                        newItem!!.calendarEventId, newItem!!.meetingEventId,
                        binding.addTitle.text.toString(),
                        convertTimeToLong(binding.tvAddTime.text.toString()),
                        convertTimeToLong(binding.tvEndTime.text.toString()),
                        binding.edtLocation.text.toString(),
                        binding.edtNotes.text.toString(), emailList!!, mins
                    )
                    emailList!!.clear()
                }
                // RESULT_OK with an empty intent tells the caller the meeting was saved. Close and
                // cancel finish without setting a result.
                val resultIntent = Intent()
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        binding.alertEvent.setOnClickListener { view ->

            val intent = Intent(applicationContext, AlertsActivity::class.java)
            add_Alerts.launch(intent)
        }

        binding.icClose.setOnClickListener { finish() }
        binding.tvCancel.setOnClickListener { finish() }
        // This is registered after the click listener above. No click can arrive while onCreate is
        // still running, so the launcher is set first.
        add_Alerts = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Position 50, which is also the default when the extra is missing, marks a custom
                // alert whose minutes arrive in "mins". Any other position indexes alertItemsList.
                val position = result.data!!.getIntExtra("position", 50)
                if (position == 50) {
                    val mins = result.data!!.getIntExtra("mins", 0)
                    binding.alertEvent.text = "$mins minutes before"
                } else {
                    binding.alertEvent.text= alertItemsList[position]
                }
            }
        }
    }

    /**
     * Opens a date picker that starts on today and rejects earlier days, then passes the picked
     * day's millis to showTimePicker. isStartTime only travels through, and both branches add the
     * same listener.
     */
    private fun showDatePicker(isStartTime :Boolean) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(System.currentTimeMillis())
        builder.setTheme(R.style.CustomMaterialDatePickerTheme)
        //Now will add constraints
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
        //now assign the constrains to the builder
        builder.setCalendarConstraints(constraintsBuilder.build())

        //now build the datepicker object
        val mDatePicker = builder.build()
        // The listener is added after show. The positive button can only be pressed later by the
        // user, so it is attached by then.
        mDatePicker.show(supportFragmentManager, "DATE_PICKER")
        if(isStartTime){
            mDatePicker.addOnPositiveButtonClickListener(
                MaterialPickerOnPositiveButtonClickListener {
                    showTimePicker(isStartTime,it)
                })
        }
        else{
            mDatePicker.addOnPositiveButtonClickListener(
                MaterialPickerOnPositiveButtonClickListener {
                    showTimePicker(isStartTime,it)
                })
        }
    }
     /**
      * isStartTime true edits the start field, false the end field. selection is the picked day in
      * millis.
      */
     private fun showTimePicker(isStartTime :Boolean,selection:Long ) {
         val calendar = Calendar.getInstance()
         val calendarEnd = Calendar.getInstance()
         // Read before the calendar moves to the picked day. At 14:20 the picker opens at 15:20.
         val currentHour = (calendar[Calendar.HOUR_OF_DAY] + 1) % 24

         val currentMinute = calendar[Calendar.MINUTE]
         // selection is UTC midnight of the picked day, so the day is read in UTC.
         val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
         // Only the date is copied, so calendar keeps the current local time of day until the
         // confirmed time overwrites hour and minute.
         calendar.set(picked[Calendar.YEAR], picked[Calendar.MONTH], picked[Calendar.DAY_OF_MONTH])


         val day = calendar[Calendar.DAY_OF_MONTH].toLong()
         val month = calendar[Calendar.MONTH].toLong()
         val year = calendar[Calendar.YEAR].toLong()



        // time_formate goes to setTimeFormat, where 0 is the 12-hour clock and 1 the 24-hour
        // clock. simpleDateformat uses the same value to choose its pattern.
        val materialTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(PreferenceUtil.time_formate)
            .setHour(currentHour)
            .setMinute(currentMinute)
            .setTitleText(resources.getString(R.string.select_meeting_ime))
            .setTheme(R.style.MyMaterialTimePickerTheme)
            .build()
        materialTimePicker.show(supportFragmentManager, "tag")
        // The listener captures calendar, which already holds the picked day, so that day is still
        // there when the user confirms a time.
        materialTimePicker.addOnPositiveButtonClickListener { view: View? ->
            hour = materialTimePicker.hour
            minute = materialTimePicker.minute
            // A new start rewrites only the start text. The end text keeps its old value, so save
            // rejects a start that now falls at or after it.
            if(isStartTime){

            calendarEnd.set(Calendar.HOUR_OF_DAY, hour+1)
            calendarEnd.set(Calendar.MINUTE, minute)
            calendarEnd.set(Calendar.SECOND, 0)
            calendarEnd.set(Calendar.MILLISECOND, 0)

            val day = calendarEnd[Calendar.DAY_OF_MONTH].toLong()
            val month = calendarEnd[Calendar.MONTH].toLong()
            val year = calendarEnd[Calendar.YEAR].toLong()


                // Seconds and milliseconds are zeroed so the shown text loses nothing on the round
                // trip through convertTimeToLong.
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

            start_hour =hour
            start_minute =minute

                timeInMillis =calendar.getTimeInMillis()
                binding.tvAddTime.text =
                convertLongToTime(timeInMillis!!,)


        }
            else{
                // The end starts from the picked day held in calendar, then takes the picked hour
                // and minute. For example, the picked day with 16:45 gives that day at
                // 16:45:00.000 local time.
                calendarEnd.setTimeInMillis(calendar.timeInMillis)

                calendarEnd.set(Calendar.HOUR_OF_DAY, hour)
                calendarEnd.set(Calendar.MINUTE, minute)
                calendarEnd.set(Calendar.SECOND, 0)
                calendarEnd.set(Calendar.MILLISECOND, 0)

                val day = calendarEnd[Calendar.DAY_OF_MONTH].toLong()
                val month = calendarEnd[Calendar.MONTH].toLong()
                val year = calendarEnd[Calendar.YEAR].toLong()

                end_hour = calendarEnd.get(Calendar.HOUR_OF_DAY)
                end_minute = calendarEnd.get(Calendar.MINUTE)

            Log.e("AddMeetingActivity", "showTimePicker End: "+calendarEnd.getTimeInMillis() )
                endtimeInMillis =calendarEnd.getTimeInMillis()
                binding.tvEndTime.text =
                convertLongToTime(endtimeInMillis!!)
        }

            }

    }


    /**
     * Returns now, or the given millis when they are neither null nor 0. Only seconds are cleared,
     * and milliseconds are kept.
     */
    private fun getCalendarInstance(time: Long?): Calendar {
        val calendar = Calendar.getInstance()
        if (time != null && time != 0L) {
            calendar.timeInMillis = time
        }
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }

    /**
     * Formats millis as day, short month name and year in the default locale, with no time.
     */
    private fun convertLongToDate(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("dd MMM ,yyyy")
        return format.format(date)
    }
    private fun convertLongToTime(time: Long): String {
        val date = Date(time)
        val format = simpleDateformat()
        return format.format(date)
    }
    /**
     * Parses text written with the same pattern. If parsing fails, it returns the current time
     * instead of an error, so callers never see an exception.
     */
    private fun convertTimeToLong(starttime: String): Long {
        try {
            val sdf = simpleDateformat()
            val mDate = sdf.parse(starttime)
            return mDate.time
        } catch (e: Exception) {
        }
        return System.currentTimeMillis()
    }

    /**
     * A time_formate of 0 uses "hh" with AM/PM, so 14:05 shows as "02:05 PM". Any other value uses
     * "kk", the 1 to 24 hour, so 14:05 shows as "14:05 PM" and midnight as "24:00 AM". Every
     * format and parse here shares this pattern in the default locale.
     */
    fun simpleDateformat(): SimpleDateFormat {
        return if (PreferenceUtil.time_formate == 0) {
            SimpleDateFormat("dd MMM ,yyyy hh:mm a")
        } else {
            SimpleDateFormat("dd MMM ,yyyy kk:mm a")
        }
    }
    /**
     * Produces the same text as convertLongToTime and is used when prefilling an edited meeting's
     * start and end.
     */
    private fun convertLongToDateTime(time: Long): String {
        val date = Date(time)
        val format = simpleDateformat()
        return format.format(date)
    }
}
