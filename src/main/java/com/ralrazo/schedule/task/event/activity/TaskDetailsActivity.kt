package com.ralrazo.schedule.task.event.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivityTaskDetailsBinding
import com.ralrazo.schedule.task.event.listener.delectListener
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import org.greenrobot.eventbus.EventBus

/**
 * Shows one task (type "11") passed in by intent and lets the user edit, delete or close it.
 */
class TaskDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityTaskDetailsBinding
    var event: EventInfo? = null
    var pos = 0
    var userDao: Dao<EventInfo, Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            // Type 1 comes from the lists with the task JSON and its list position in "posotion".
            // Type 2 comes from the task's notification. "event_time" and "noty_id", which some
            // callers add, are not read: the task carries its own start, and noty_id is its id.
            when (intent.getIntExtra("event_type", 0)) {
                1 -> {
                    pos = intent.getIntExtra("posotion", 0)
                    event = Gson().fromJson(
                        intent.getStringExtra("event_details"), EventInfo::class.java
                    )
                }

                2 -> {
                    event = Gson().fromJson(
                        intent.getStringExtra("event_details"), EventInfo::class.java
                    )
                }
            }
        }

        // Without a task there is nothing to edit or delete.
        if (event == null) {
            binding.tvEdit.visibility = View.GONE
            binding.tvDelete.visibility = View.GONE
        } else {
            initView()
        }

        // The task goes over as JSON with isUpdate set; this screen closes so it cannot later show
        // details that are out of date.
        binding.tvEdit.setOnClickListener {
            val intent = Intent(this, AddTaskActivity::class.java)
            intent.putExtra("event_task", Gson().toJson(event))
            intent.putExtra("isUpdate", true)
            startActivity(intent)
            finish()
        }

        binding.tvDelete.setOnClickListener {
            AppUtils.showDeleteDailog(this,
                resources.getString(R.string.delete_confirmation),
                object : delectListener {
                    override fun onDelete(dialog: Dialog) {
                        userDao = Utility.getDatabaseHelper(this@TaskDetailsActivity).getUserDao()
                        userDao!!.deleteById(event!!.id)

                        // The stored list keeps a copy of the task; a missing list stays missing.
                        val eventList =
                            PreferenceUtil.getEventListNew(this@TaskDetailsActivity)?.toMutableList()
                        if (eventList != null) {
                            val index = eventList.indexOfFirst { it.id == event!!.id }
                            if (index != -1) {
                                eventList.removeAt(index)
                            }
                            PreferenceUtil.setEventListNew(this@TaskDetailsActivity, eventList)
                        }

                        // Posted after the deletion, so a screen that reloads on it no longer
                        // finds the task.
                        EventBus.getDefault().post(RxDeleteModel("isDelete", pos, event))

                        dialog.dismiss()
                        finish()
                    }

                    override fun onCancle(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
        }

        binding.llBack.setOnClickListener {
            finish()
        }
    }

    /**
     * A task has a start only, so the time row shows that start, or "all day".
     */
    private fun initView() {
        binding.eventName.text = event!!.eventname
        binding.eventdate.text = Utility.convertToDate(event!!.starttime, "E, dd MMM , yyyy")
        if (event!!.isallday) {
            binding.eventTime.text = resources.getString(R.string.all_day)
        } else {
            binding.eventTime.text = Utils.getTimeString(event!!.starttime, this)
        }
        binding.tvReminder.text = event!!.alert
        binding.tvRepeat.text = event!!.repeateEvent
    }
}
