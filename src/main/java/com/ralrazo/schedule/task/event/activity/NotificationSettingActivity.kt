/*
 * Binds four on-screen switches (event, task, reminder and meeting) to four boolean notification
 * flags in PreferenceUtil. onCreate first copies each stored flag onto its switch. Only after that
 * does it attach the change listeners, so this first load writes nothing back. From then on, every
 * toggle writes the switch's new state straight to its flag.
 */
package com.ralrazo.schedule.task.event.activity

import android.os.Bundle
import com.ralrazo.schedule.task.event.databinding.ActivityNotificationSettingBinding
import com.ralrazo.schedule.task.event.utils.PreferenceUtil

class NotificationSettingActivity : BaseActivity() {
    lateinit var binding: ActivityNotificationSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.icBack.setOnClickListener {
            finish()
        }

        // These are set before any listener is attached, so loading the saved values does not
        // trigger a write.
        binding.switchEvent.isChecked = PreferenceUtil.event_nofication
        binding.switchTask.isChecked = PreferenceUtil.task_nofication
        binding.switchReminder.isChecked = PreferenceUtil.reminder_nofication
        binding.switchMeeting.isChecked = PreferenceUtil.meeting_nofication

        // Setting isChecked to the value it already has makes CompoundButton return early, so the
        // listener does not call itself again. Each of the four listeners follows the same
        // pattern.
        binding.switchEvent.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchEvent.isChecked = true
                PreferenceUtil.event_nofication = true

            } else {
                binding.switchEvent.isChecked = false
                PreferenceUtil.event_nofication = false

            }
        }
        binding.switchTask.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchTask.isChecked = true
                PreferenceUtil.task_nofication = true

            } else {
                binding.switchTask.isChecked = false
                PreferenceUtil.task_nofication = false

            }
        }
        binding.switchReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchReminder.isChecked = true
                PreferenceUtil.reminder_nofication = true

            } else {
                binding.switchReminder.isChecked = false
                PreferenceUtil.reminder_nofication = false

            }
        }
        binding.switchMeeting.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.switchMeeting.isChecked = true
                PreferenceUtil.meeting_nofication = true

            } else {
                binding.switchMeeting.isChecked = false
                PreferenceUtil.meeting_nofication = false


            }
        }
    }

}
