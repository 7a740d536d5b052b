/*
 * Shows one calendar event's details and lets the user edit or delete it. The event arrives as
 * JSON in the launching intent. Type 1 intents also carry a name, a date and a list position; type
 * 2 intents carry only the JSON. initView copies the event into the views, asking Utility for its
 * reminders and repeat rule by event id. Delete removes the event from the stored list, asks
 * Utility to delete the calendar entry, saves the list, posts an RxDeleteModel on EventBus and
 * finishes the screen.
 */
package com.ralrazo.schedule.task.event.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.alertNotification.NotificationBroadcaster
import com.ralrazo.schedule.task.event.databinding.ActivityEventDetailsBinding
import com.ralrazo.schedule.task.event.listener.callBackListener
import com.ralrazo.schedule.task.event.listener.delectListener
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.ReminderModel
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.TimeAgo
import com.ralrazo.schedule.task.event.utils.Utility
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.time.LocalDate
import java.util.concurrent.TimeUnit

class EventDetailsActivity : BaseActivity() {
    var binding: ActivityEventDetailsBinding? = null
    var event: EventInfo? = null
    var eventName: String? = null
    var eventDate: LocalDate? = null

    var reminderModel: ReminderModel? = null
    /**
     * List position taken from the "posotion" extra (default 0) and sent back in the RxDeleteModel
     * on delete, so a subscriber can find the row.
     */
    var pos = 0

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this screen; onCreate resets
         * it to false each time.
         */
        var isDelete = false
    }

    /**
     * Only set in onCreate, and only to true, when a running task's base activity matches the main
     * screen's component name.
     */
    var isHomeScreenOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventDetailsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        reminderModel = ReminderModel()

        if (intent != null) {
            // An event_type of 1 or 2 decodes the event. Any other value, including a missing
            // extra (0), leaves event null, so only eventName is shown and edit/delete are hidden.
            when (intent.getIntExtra("event_type", 0)) {

                1 -> {
                    eventName = intent.getStringExtra("event_name")
                    // If the date extra fails to cast, the fallback date from
                    // NotificationBroadcaster is used. pos is read after the cast, so in that case
                    // pos also keeps 0.
                    try {
                        eventDate = intent.getSerializableExtra("event_time") as LocalDate?
                        pos = intent.getIntExtra("posotion", 0)
                    } catch (e: java.lang.Exception) {
                        eventDate = NotificationBroadcaster.localDate
                    }
                    // The decoded id is what initView and the delete path use to look up
                    // reminders, the repeat rule and the stored copy.
                    event = Gson().fromJson(
                        intent.getStringExtra("event_details"), EventInfo::class.java
                    )
                    Log.e("EventDetailsActivity", "onCreate id: ${event!!.id}")
                }
                2 -> {
                    event = Gson().fromJson(
                        intent.getStringExtra("event_details"), EventInfo::class.java
                    )

                }
            }

        }

        setSupportActionBar(binding!!.toolbar)
        // Edit and delete both need the event, so without one their buttons are hidden.
        if (event == null) {
            binding!!.tvEdit.visibility = View.GONE
            binding!!.tvDelete.visibility = View.GONE
        }

        isDelete = false

        initView()
        // Check whether the main screen is already part of a running task
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Every running task is checked. A single base activity whose short name contains the main
        // screen's component marks it open; later tasks cannot unset it.
        val runningTasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (task in runningTasks) {
            val baseActivity = task.baseActivity!!
            val name = baseActivity.toShortString()
            if (name.contains("com.ralrazo.schedule.task.event.os/com.ralrazo.schedule.task.event.os.ui.activity.MainActivity")) {
                isHomeScreenOpen = true
            }
        }

        binding!!.ivPrev.setOnClickListener {
            onBackPressed()
        }
        binding!!.tvEdit.setOnClickListener {

            // The editor gets the same JSON form of the event plus the date; its result comes back
            // under request code 130.
            val intent = Intent(this, EditEventsActivity::class.java)
                .putExtra("event_details", Gson().toJson(event))
                .putExtra("event_time", eventDate)
            startActivityForResult(intent, 130)
        }

        binding!!.tvDelete.setOnClickListener {

            AppUtils.showDeleteDailog(this,
                resources.getString(R.string.sure_delete),
                object : delectListener {
                    override fun onDelete(dialog: Dialog) {

                        // The first stored event with a matching id is removed. The break stops
                        // the scan at once, so duplicates past the first stay, and an unmatched id
                        // leaves the list unchanged.
                        val mutableList = PreferenceUtil.getEventListNew(this@EventDetailsActivity)!!
                        Log.e("EventDetailsActivity", "onDelete mutableList: ${mutableList.size}")

                        for (i in 0 until mutableList.size) {
                            if (mutableList[i].id == this@EventDetailsActivity.event!!.id) {
                                mutableList.removeAt(i)
                                break
                            }
                        }
                        // When the calendar deletion is done, onDone finishes the screen; if it
                        // reports failure, onCancle only shows a toast.
                        Utility.deleteCalendarEvent(
                            this@EventDetailsActivity,
                            this@EventDetailsActivity.event!!,
                            object : callBackListener {
                                override fun onDone() {
                                    finish()
                                }

                                override fun onCancle() {
                                    Toast.makeText(
                                        this@EventDetailsActivity,
                                        "Something Wrong",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })

                        // The trimmed list is saved and the bus notified straight away, without
                        // waiting for the calendar callback.
                        PreferenceUtil.setEventListNew(this@EventDetailsActivity, mutableList)

                        EventBus.getDefault()
                            .post(RxDeleteModel("isDelete", pos, event))

                        dialog.dismiss()
                        finish()

                    }

                    override fun onCancle(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })

        }
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        if (event != null) {
            binding!!.eventName.text = event!!.title
            binding!!.eventdate.text =
                Utility.convertToDate(event!!.starttime, "E, dd MMM , yyyy")
            Log.e("EventDetailsActivity", "initView location: ${event!!.location}")
            if (event!!.isallday) {
                binding!!.eventTime.text = resources.getString(R.string.all_day)
            } else {
                // The "hh:mm" format is a 12-hour clock with no AM/PM marker, so a 14:30 start
                // shows as 02:30.
                binding!!.eventTime.text =
                    "${
                        Utility.convertToDate(
                            event!!.starttime,
                            "hh:mm"
                        )
                    } - ${Utility.convertToDate(event!!.endtime, "hh:mm")}"
            }
            val readEventReminders =
                Utility.readEventReminders(
                    this,
                    event!!.id
                )
            // Each reminder overwrites tvReminder, so the last one read is what shows, and an
            // empty list leaves the layout's text. A nonzero offset is turned into a past
            // timestamp for TimeAgo: 15 minutes gives now minus 900000 ms. Zero shows the
            // at-time-of-event string.
            for (item in readEventReminders) {
                if (item!!.reminder_minutes != 0) {
                    var timeMilli =
                        System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(
                            item.reminder_minutes.toLong()
                        )

                    val timeago = TimeAgo.getTimeAgo(timeMilli)

                    binding!!.tvReminder.text = timeago
                } else {
                    binding!!.tvReminder.text = resources.getString(R.string.At_time_of_event)
                }
            }

            binding!!.tvRepeat.text =
                Utility.checkRRuleFreq(this, event!!.id)

            // The location row is shown only when the location is neither null nor empty.
            if (event!!.location != null) {
                if (event!!.location != "") {
                    binding!!.eventLocation.text = event!!.location
                    binding!!.locationLayout.visibility = View.VISIBLE
                } else {
                    binding!!.locationLayout.visibility = View.GONE
                }
            } else {
                binding!!.locationLayout.visibility = View.GONE
            }
            // The notes row follows the same rule. When it is hidden, its text is still set to
            // "Add".
            if (event!!.description != null) {
                if (event!!.description != "") {
                    binding!!.eventNotes.text = event!!.description
                    binding!!.notesLayout.visibility = View.VISIBLE
                } else {
                    binding!!.eventNotes.text = "Add"
                    binding!!.notesLayout.visibility = View.GONE
                }
            } else {
                binding!!.eventNotes.text = "Add"
                binding!!.notesLayout.visibility = View.GONE

            }
        } else {
            binding!!.eventName.text = eventName
        }
    }
}
