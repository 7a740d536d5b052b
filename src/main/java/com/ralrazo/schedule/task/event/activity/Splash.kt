/*
 * Shows a launch screen with today's day of month and two fade-in animations, starts loading an
 * interstitial ad, and then routes the user. Routing checks three flags in a fixed order:
 * agreement, intro slides, then first language choice. The first flag not yet set sends the user
 * straight to its screen. When all three are set, a one-shot Timer waits 2000 ms and then picks
 * MainActivity or PermissionActivity. Separately, while the agreement is not accepted, an exact
 * alarm for AlarmReceiver is scheduled, at once before Android Q and after ten minutes from Q on.
 */
package com.ralrazo.schedule.task.event.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.receiver.AlarmReceiver
import com.ralrazo.schedule.task.event.utils.PermissionHandler
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utils
import com.almefen.call.messenger.ads.AdmobAdManager
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class Splash : AppCompatActivity() {
    lateinit var rly: RelativeLayout
    lateinit var app_name: TextView

    /**
     * Called in onCreate before any routing, so loading starts on every launch path.
     */
    private fun loadAds() {
            AdmobAdManager.loadInterstitialAd(this, getString(R.string.admob_interstitial_id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Utils.setAppLocale(this)

        val calendar = Calendar.getInstance()
        // DAY_OF_MONTH ranges 1–31, so on the 7th txt_date shows 7.
        val date = calendar[Calendar.DAY_OF_MONTH]
        val txt_date = findViewById(R.id.txt_date) as TextView
        txt_date.text = date.toString()
        rly = findViewById(R.id.rly)
        app_name = findViewById(R.id.app_name)
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.show_delay)
        rly.visibility = View.VISIBLE
        rly.startAnimation(animation)
        val animation1 = AnimationUtils.loadAnimation(applicationContext, R.anim.show_delay)
        app_name.visibility = View.VISIBLE
        app_name.startAnimation(animation1)

        loadAds()
        Log.e("Splash", "onCreate check: " + PreferenceUtil.intro_check)
        // Only this branch adds FLAG_ACTIVITY_NEW_TASK and calls overridePendingTransition(0, 0)
        // after finish(), so only the agreement hand-off skips the exit animation.
        if (!PreferenceUtil.agreements_check) {
            startActivity(
                Intent(
                    this, Aggrement::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
            overridePendingTransition(0, 0)
        } else if (!PreferenceUtil.intro_check) {
            startActivity(Intent(this, SliderActivity::class.java))
            finish()
        }else if (!PreferenceUtil.first_lange_check) {
           startActivity(Intent(this, Language::class.java))
           finish()
       }
        else {
            // Timer runs its task on a background thread. cancel() inside run stops that thread
            // after this single run, and the activity starts are issued from it.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    // Below 2, permissions are checked. From API 23, both READ_PHONE_STATE and the
                    // overlay permission must be held to reach MainActivity; otherwise
                    // PermissionActivity opens. At 2 or more, both checks are skipped and
                    // MainActivity opens directly.
                    if (PreferenceUtil.permisionCount < 2) {
                        if (PermissionHandler.getInstance()!!.hasPermission(this@Splash, Manifest.permission.READ_PHONE_STATE)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (Settings.canDrawOverlays(this@Splash)) {
                                    startActivity(
                                        Intent(
                                            this@Splash, MainActivity::class.java
                                        )
                                    )
                                    finish()
                                } else {
                                    startActivity(
                                        Intent(
                                            this@Splash, PermissionActivity::class.java
                                        )
                                    )
                                    finish()
                                }
                            } else {
                                TODO("VERSION.SDK_INT < M")
                            }
                        } else {
                            startActivity(
                                Intent(
                                    this@Splash, PermissionActivity::class.java
                                )
                            )
                            finish()
                        }
                    } else {
                        startActivity(
                            Intent(
                                this@Splash, MainActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            }, 2000)
        }

        // The thread only posts to the UI thread, so the agreement check, the Handler creation and
        // initAlarm all run on the main thread. The Handler binds to the main looper, and its
        // delay is 10 × 60000 = 600000 ms.
        val thread = Thread {
            this@Splash.runOnUiThread {
                if (!PreferenceUtil.agreements_check) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        initAlarm()
                    } else {
                        Handler().postDelayed(
                            { initAlarm() }, 10 * 60000.toLong()
                        )
                    }
                }
            }
        }
        thread.start()
    }

    /**
     * Back ends the task and every activity in this affinity, then terminates the process with
     * System.exit(0).
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        super.onBackPressed()
        finishAndRemoveTask()
        finishAffinity()
        System.exit(0)
        finish()
    }

    private fun initAlarm() {
        val intent = Intent(
            applicationContext, AlarmReceiver::class.java
        )
        // The action and request code 0 form the PendingIntent's identity. getBroadcast returns
        // the same PendingIntent on each call, and cancel() clears any earlier alarm before
        // rescheduling, so at most one such alarm is pending.
        intent.action = "AlarmTrigger"
        val pendingIntent =
            PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // The trigger time is the current time, so the alarm fires as soon as it is set.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val alarmManager = this.getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        // From API 31 the alarm is set only when canScheduleExactAlarms() allows it; otherwise
        // nothing is scheduled. API 23–30 use setExactAndAllowWhileIdle so the alarm can fire
        // during Doze, and older versions use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent
                    )
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent
                )
            }
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }
}
