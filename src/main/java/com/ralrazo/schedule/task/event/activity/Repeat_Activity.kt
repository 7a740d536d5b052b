/*
 * Lets the user pick one of five repeat choices and returns the pick to the caller. Tapping a row
 * stores its index in pos, from 0 for never to 4 for every year, and moves the check mark to that
 * row. The save button returns pos in a "position" extra with RESULT_OK and closes the screen,
 * while the back row leaves without setting a result here.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivityRepeatBinding

class Repeat_Activity : BaseActivity() {
    var binding:ActivityRepeatBinding? = null
    /**
     * Starts at 0, so saving without a tap returns the never choice.
     */
    var pos:Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRepeatBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding!!.llBack.setOnClickListener {
            onBackPressed()
        }

        binding!!.never.setOnClickListener {
            pos=0
            markSelected(binding!!.img1)
        }
        binding!!.everyDay.setOnClickListener {
            pos=1
            markSelected(binding!!.img2)
        }
        binding!!.everyWeek.setOnClickListener {
            pos=2
            markSelected(binding!!.img3)
        }
        binding!!.everyMonth.setOnClickListener {
            pos=3
            markSelected(binding!!.img4)
        }
        binding!!.everyYear.setOnClickListener {
            pos=4
            markSelected(binding!!.img5)
        }

        binding!!.ivSave.setOnClickListener {
            val intent = Intent()
            intent.putExtra("position", pos)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
    /**
     * Resets all five indicators to the empty circle before marking the given one, so only one row
     * shows as selected at a time.
     */
    fun markSelected(view: ImageView){
        binding!!.img1.setImageDrawable(resources.getDrawable(R.drawable.round_circle_boader))
        binding!!.img2.setImageDrawable(resources.getDrawable(R.drawable.round_circle_boader))
        binding!!.img3.setImageDrawable(resources.getDrawable(R.drawable.round_circle_boader))
        binding!!.img4.setImageDrawable(resources.getDrawable(R.drawable.round_circle_boader))
        binding!!.img5.setImageDrawable(resources.getDrawable(R.drawable.round_circle_boader))

        view.setImageDrawable(resources.getDrawable(R.drawable.ic_select))
    }
}
