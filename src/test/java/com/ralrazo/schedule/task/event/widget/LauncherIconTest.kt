/*
 * Checks that a boot broadcast and the AlarmReceiver alarm leave exactly one launcher entry,
 * SplashAlias followed by today's day of the month, and that they store that alias as the current
 * one in PreferenceUtil. The result is read back by querying the package's launcher activities and
 * keeping only the last segment of each class name.
 */
package com.ralrazo.schedule.task.event.widget

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralrazo.schedule.task.event.App
import com.ralrazo.schedule.task.event.receiver.AlarmReceiver
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/**
 * The daily launcher icon: BootBroadcastReceiver and AlarmReceiver enable SplashAlias<day of month>
 * and disable the alias stored as the current one.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherIconTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val today = LocalDate.now().dayOfMonth
    /**
     * On the 1st of a month minusDays gives the previous month's last day, for example 30 or 31.
     */
    private val yesterday = LocalDate.now().minusDays(1).dayOfMonth

    @Test
    fun bootPutsTodaysIconOnTheLauncherAndSchedulesTheDailySwitch() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("SplashAlias$today"), launcherAliases())
        assertEquals("SplashAlias$today", PreferenceUtil.getDateChangeActivity(app))

        // single() fails unless the boot broadcast has scheduled exactly one alarm, and that alarm
        // repeats every 10,000 ms.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(10_000L, alarm.interval)

        // The alarm firing again on the same day keeps today's icon, and only it.
        alarm.operation!!.send()
        // Sending the alarm's PendingIntent delivers it to AlarmReceiver, and idling the main
        // looper runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("SplashAlias$today"), launcherAliases())
    }

    @Test
    fun theAlarmMovesTheIconFromYesterdaysAliasToTodays() {
        // Yesterday's state: its alias is the launcher's and is stored as the current one.
        val pm = app.packageManager
        // Alias 31 is disabled before yesterday's alias is enabled, so when yesterday was the 31st
        // its alias still ends up enabled.
        pm.setComponentEnabledSetting(alias(31), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(alias(yesterday), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        PreferenceUtil.setDateChangeActivity(app, "SplashAlias$yesterday")
        assertEquals(listOf("SplashAlias$yesterday"), launcherAliases())

        // An explicit intent with the "AlarmTrigger" action, the same delivery the scheduled alarm
        // makes.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction("AlarmTrigger"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("SplashAlias$today"), launcherAliases())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias(yesterday)))
        assertEquals("SplashAlias$today", PreferenceUtil.getDateChangeActivity(app))
    }

    /**
     * Each alias is a component named SplashAlias<day> under the package's activity subpackage.
     */
    private fun alias(day: Int) = ComponentName(app.packageName, "${app.packageName}.activity.SplashAlias$day")

    /** The app's entries the launcher lists. */
    private fun launcherAliases() = app.packageManager
        .queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
        .map { it.activityInfo.name.substringAfterLast('.') }
}
