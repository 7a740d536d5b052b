/*
 * Shows a launch screen whose layout and app name fade in with the show_delay animation, then
 * opens Language after 2000 ms and finishes, with no checks on stored state. The binding is
 * inflated and set as the content view, but both views are looked up by id.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivitySplash2Binding
import java.util.Timer
import java.util.TimerTask

class Splash_2 : AppCompatActivity() {
    lateinit var binding: ActivitySplash2Binding
    lateinit var rly: RelativeLayout
    lateinit var app_name:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplash2Binding.inflate(layoutInflater)
        val view = (binding.root)
        setContentView(view)
        rly = findViewById(R.id.rly)
        app_name = findViewById(R.id.app_name)

        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.show_delay)
        rly.visibility = View.VISIBLE
        rly.startAnimation(animation)

        val animation1 = AnimationUtils.loadAnimation(applicationContext, R.anim.show_delay)
        app_name.visibility = View.VISIBLE
        app_name.startAnimation(animation1)

        // The task runs on the Timer's background thread, and cancel() inside run ends that thread
        // after one run. The Language start and finish() are called from that thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                    timer.cancel()
                    Intent(this@Splash_2, Language::class.java).let { startActivity(it) }
                    finish()
            }
        }, 2000)
    }
}
