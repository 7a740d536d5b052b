/*
 * Shows one reminder passed in as JSON through the launching intent, with its title and a relative
 * start time, and offers edit, delete and close actions. onCreate reads the extras into the fields
 * first, so the click handlers set up afterwards act on the decoded event and the list position.
 * Editing hands the same JSON to AddReminderActivity in update mode and closes this screen.
 * Deleting, once the user confirms, posts a delete notice on the EventBus, removes the row from
 * the ORMLite table by id, and drops the matching entry from the list kept in preferences.
 */
package com.ralrazo.schedule.task.event.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.alertNotification.NotificationBroadcaster
import com.ralrazo.schedule.task.event.databinding.ActivityReminderDetailsBinding
import com.ralrazo.schedule.task.event.listener.delectListener
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import org.greenrobot.eventbus.EventBus
import java.time.LocalDate
import java.util.Calendar

class ReminderDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityReminderDetailsBinding
    /**
     * Decoded from the event_reminder extra; stays null when event_type is neither 1 nor 2, and
     * then the title and time views are left unset.
     */
    var event: EventInfo? = null
    var eventName: String? = null
    var eventDate: LocalDate? = null
    /**
     * List position from the launching intent, sent back in the RxDeleteModel; stays 0 unless
     * event_type is 1.
     */
    var pos = 0
    var userDao: Dao<EventInfo, Int>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            val event_type = intent.getIntExtra("event_type", 0)

            when (event_type) {
                1 -> {
                    eventName = intent.getStringExtra("event_name")
                    try {
                        // If the extra is not a LocalDate the cast throws, and the catch falls
                        // back to NotificationBroadcaster.localDate, which also skips reading the
                        // position.
                        eventDate = intent.getSerializableExtra("event_time") as LocalDate?
                        pos = intent.getIntExtra("posotion", 0)


                    } catch (e: Exception) {
                        eventDate = NotificationBroadcaster.localDate
                    }

                    event = Gson().fromJson(
                        intent.getStringExtra("event_reminder"), EventInfo::class.java
                    )

                }

                2 -> {
                    event = Gson().fromJson(
                        intent.getStringExtra("event_reminder"), EventInfo::class.java
                    )

                }
            }
        }

        if (event != null) {
            binding.addTitle.setText(event!!.eventname)
            binding.tvReminderTime.setText(getFormattedDate(event!!.starttime))
        }

        binding.llEdit.setOnClickListener {
            // Sends the event back as JSON with isUpdate set, then finishes so that leaving the
            // editor does not return to these details as they were before the edit.
            var intent = Intent(applicationContext, AddReminderActivity::class.java)
            var events = Gson().toJson(event)
            intent.putExtra("event_reminder", events)
            intent.putExtra("isUpdate", true)
            this.startActivity(intent);
            this.finish()

        }


        binding.llDelete.setOnClickListener {
            AppUtils.showDeleteDailog(this,
                resources.getString(R.string.sure_reminder),
                object : delectListener {
                    override fun onDelete(dialog: Dialog) {
                        // Posted before storage changes, and carries the field pos from the intent
                        // rather than the local index found below.
                        EventBus.getDefault().post(RxDeleteModel("isDelete", pos, event))

                        userDao = Utility.getDatabaseHelper(this@ReminderDetailsActivity).getUserDao()
                        userDao!!.deleteById(event!!.id)
                        val eventList = PreferenceUtil.getEventListNew(this@ReminderDetailsActivity) ?: ArrayList()

                        // Shadows the field pos and holds the index of the entry with a matching
                        // id, or -1 if none matches, in which case the list is saved back
                        // unchanged.
                        var pos = -1
                        for (itemIndex in 0 until eventList.size) {
                            if (eventList[itemIndex].id == event!!.id) {
                                pos = itemIndex
                                break
                            }
                        }

                        if (pos != -1) {
                            eventList.removeAt(pos)
                            eventList.remove(event)

                        }

                        PreferenceUtil.setEventListNew(this@ReminderDetailsActivity, eventList)

                        dialog.dismiss()
                        // When opened from search, MainActivity is started and this activity is
                        // left open; otherwise it simply closes.
                        if (intent.getBooleanExtra("IsSearch", false)) {
                            startActivity(Intent(this@ReminderDetailsActivity, MainActivity::class.java));
                        } else {
                            finish()
                        }
                    }

                    override fun onCancle(dialog: Dialog) {
                        dialog.dismiss()
                    }

                }


            )

        }
        binding.icClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Builds a label from an epoch millisecond time by comparing calendar year and day of year
     * against now. The same day gives "Today, " plus a time such as 9:05 PM, and the previous day
     * gives "Yesterday, " plus the time. Another day in this year gives the day and full month
     * name, and any other year gives a two-digit day, a short month and the year.
     */
    private fun getFormattedDate(timeInMillis: Long): String {
        val time = Calendar.getInstance()
        time.timeInMillis = timeInMillis
        val now = Calendar.getInstance()
        // Subtracting a day from a copy lets the year roll back as well, so on the first day of a
        // year a time on the last day of the previous year still counts as yesterday.
        val yesterday = (now.clone() as Calendar).apply { add(Calendar.DATE, -1) }
        return if (now[Calendar.YEAR] == time[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == time[Calendar.DAY_OF_YEAR]) {
            "Today, " + DateFormat.format(
                "h:mm aa",
                time
            )
        } else if (yesterday[Calendar.YEAR] == time[Calendar.YEAR] && yesterday[Calendar.DAY_OF_YEAR] == time[Calendar.DAY_OF_YEAR]) {
            "Yesterday, " + DateFormat.format(
                "h:mm aa",
                time
            )
        } else if (now[Calendar.YEAR] == time[Calendar.YEAR]) {
            DateFormat.format("d MMMM, h:mm aa", time).toString()
        } else {
            DateFormat.format("dd MMM yyyy, h:mm aa", time).toString()
        }
    }

}
