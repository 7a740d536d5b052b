package com.ralrazo.schedule.task.event.activity

import android.os.Bundle
import com.ralrazo.schedule.task.event.databinding.ActivityNotificationSettingBinding
import com.ralrazo.schedule.task.event.utils.PreferenceUtil

/**
 * Four switches, each mirroring one PreferenceUtil notification flag.
 */
class NotificationSettingActivity : BaseActivity() {
    lateinit var binding: ActivityNotificationSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.icBack.setOnClickListener {
            finish()
        }

        // Stored states are applied before the listeners are attached, so loading them writes
        // nothing back to preferences.
        binding.switchEvent.isChecked = PreferenceUtil.getEvent_nofication()
        binding.switchTask.isChecked = PreferenceUtil.getTask_nofication()
        binding.switchReminder.isChecked = PreferenceUtil.getReminder_nofication()
        binding.switchMeeting.isChecked = PreferenceUtil.getMeeting_nofication()

        // Each change is saved immediately. Setting isChecked to the value it already has does not
        // notify the listener again, so this cannot loop.
        binding.switchEvent.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchEvent.isChecked = true
                PreferenceUtil.setEvent_nofication(true)

            } else {
                binding.switchEvent.isChecked = false
                PreferenceUtil.setEvent_nofication(false)

            }
        }
        binding.switchTask.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchTask.isChecked = true
                PreferenceUtil.setTask_nofication(true)

            } else {
                binding.switchTask.isChecked = false
                PreferenceUtil.setTask_nofication(false)

            }
        }
        binding.switchReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchReminder.isChecked = true
                PreferenceUtil.setReminder_nofication(true)

            } else {
                binding.switchReminder.isChecked = false
                PreferenceUtil.setReminder_nofication(false)

            }
        }
        binding.switchMeeting.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchMeeting.isChecked = true
                PreferenceUtil.setMeeting_nofication(true)

            } else {
                binding.switchMeeting.isChecked = false
                PreferenceUtil.setMeeting_nofication(false)


            }
        }
    }

}
