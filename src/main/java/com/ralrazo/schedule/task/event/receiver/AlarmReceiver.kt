/*
 * On each broadcast it reads today's day of month and swaps which launcher activity alias is
 * enabled. It disables the alias name stored by PreferenceUtil, enables "SplashAlias<day>", then
 * stores that new name so the next run knows what to disable. The same logic exists in
 * BootBroadcastReceiver, whose repeating alarm delivers the broadcasts handled here.
 */
package com.ralrazo.schedule.task.event.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import java.util.Calendar

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Starts at 0 for each receiver instance, so this guard only skips a day already switched by
     * the same instance.
     */
    private var oldDate = 0
    private lateinit var context: Context
    private lateinit var calendar: Calendar
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        Log.d("debugTrigger", "Triggered_Alarm")
        initialization()
    }

    private fun initialization() {
        calendar = Calendar.getInstance()
        initList()
    }

    private fun initList() {
        // Only the index equal to today's date can match; on the 14th only i = 14 passes, the
        // aliases swap to SplashAlias14 and the break ends the loop.
        for (i in 1..31) {
            if (calendar[Calendar.DATE] == i && oldDate != i) {
                Log.e(
                    "datelog alarm",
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
     * The old alias is disabled before the new one is enabled; when both names are equal, the same
     * component is disabled and then re-enabled, ending enabled. DONT_KILL_APP keeps the running
     * process alive during the switch.
     */
    private fun changeIconAccordingToDate(oldActName: String, actName: String) {
        try {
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
            // Saved only after both component changes succeed; if either throws, the stored name
            // stays the previous alias.
            PreferenceUtil.setDateChangeActivity(context, actName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
