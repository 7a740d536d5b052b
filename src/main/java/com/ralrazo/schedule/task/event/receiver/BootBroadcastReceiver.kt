/*
 * On receipt it first switches the enabled launcher alias to "SplashAlias<day of month>", exactly
 * as AlarmReceiver does. It then schedules a repeating AlarmReceiver broadcast so the switch keeps
 * being rechecked. The stored alias name in PreferenceUtil links the two receivers: each run
 * disables the name saved by the previous run, from either receiver.
 */
package com.ralrazo.schedule.task.event.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import java.util.Calendar

class BootBroadcastReceiver : BroadcastReceiver() {
    private var oldDate = 0
    private lateinit var context: Context
    private lateinit var calendar: Calendar
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        initialization()
    }

    private fun initialization() {
        calendar = Calendar.getInstance()
        // The alias switch runs first, so the icon matches today's date right away instead of
        // waiting for the first alarm.
        initList()
        initAlarm()
    }

    private fun initAlarm() {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        // The action and the target class define the PendingIntent identity, so cancel below
        // matches the alarm set by an earlier run.
        alarmIntent.action = "AlarmTrigger"
        val pendingIntent =
            PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling first keeps repeated broadcasts from stacking several identical repeating
        // alarms.
        alarm.cancel(pendingIntent)
        // The first trigger is now, then every 1000 * 10 = 10,000 ms; RTC does not wake a sleeping
        // device, so triggers due during sleep wait until the device wakes.
        alarm.setRepeating(AlarmManager.RTC, cal.timeInMillis, (1000 * 10).toLong(), pendingIntent)
    }

    private fun initList() {
        for (i in 1..31) {
            // Only the index equal to today's date can match; on the 3rd only i = 3 runs the swap
            // and the break stops the loop.
            if (calendar[Calendar.DATE] == i && oldDate != i) {
                Log.e(
                    "datelog boot",
                    calendar[Calendar.DATE].toString() + " : " + i + " : " + oldDate
                )
                try {
                    changeIconAccordingToDate(
                        PreferenceUtil.getDateChangeActivity(context),
                        "SplashAlias$i"
                    )
                    oldDate = i
                    break
                } catch (e: Exception) {
                    Log.e("Exception", "" + e)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Disables the previously stored alias before enabling the new one; if they are equal, the
     * component ends enabled. The preference is written only if both calls return normally.
     */
    private fun changeIconAccordingToDate(oldActName: String, actName: String) {
        val packageManager = context.packageManager
        packageManager.setComponentEnabledSetting(
            ComponentName("com.ralrazo.schedule.task.event", context.packageName + ".activity." + oldActName),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName("com.ralrazo.schedule.task.event", context.packageName + ".activity." + actName),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        PreferenceUtil.setDateChangeActivity(context, actName)
    }
}
