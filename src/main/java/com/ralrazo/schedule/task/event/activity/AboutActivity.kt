/*
 * Shows the about screen: the version label gets the version string, a tab and the fixed text 1.1,
 * and tapping the close icon finishes the activity.
 */
package com.ralrazo.schedule.task.event.activity

import android.os.Bundle
import android.view.View
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {
    lateinit var binding: ActivityAboutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding!!.tvVersion.text = resources.getString(R.string.version) + "\t1.1"
        binding.icClose.setOnClickListener { view: View? -> finish() }
    }
}
