/*
 * Shows the meetings read from the calendar in a list and lets the user add, edit or delete one.
 * The list is loaded by getMettingData, which waits one second and then fills a new MettingAdapter
 * from Utility.readCalendarMetting. The adapter reports back through the ItemClickListener
 * methods: itemClicked stores the row in pos, and the other two show or hide the bottom bar. Edit
 * and delete both act on selectItemList at pos. Returning from AddMeetingActivity with RESULT_OK
 * reloads the whole list.
 */
package com.ralrazo.schedule.task.event.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.adapter.MettingAdapter
import com.ralrazo.schedule.task.event.databinding.ActivityMeetingBinding
import com.ralrazo.schedule.task.event.listener.ItemClickListener
import com.ralrazo.schedule.task.event.listener.callBackListener
import com.ralrazo.schedule.task.event.listener.delectListener
import com.ralrazo.schedule.task.event.model.Meeting_New
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.Utility
import com.google.gson.Gson
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeetingActivity : BaseActivity(), ItemClickListener {
    lateinit var binding: ActivityMeetingBinding
    /**
     * Holds the same list object that was handed to the adapter, so an index from itemClicked
     * points at the matching meeting here.
     */
    var selectItemList: List<Meeting_New>? = null
    var metting_adapter: MettingAdapter? = null
    /**
     * The last position reported by itemClicked; it stays 0 until a row is clicked.
     */
    var pos: Int = 0

    private lateinit var addMettingResult: ActivityResultLauncher<Intent>
    private lateinit var addUpdateMettingResult: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeetingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectItemList = ArrayList()
        binding.rvMetting.layoutManager = LinearLayoutManager(this)
        EventBus.getDefault().register(this)

        getMettingData()


        // The click can only fire after onCreate returns, and by then addMettingResult has been
        // assigned further down.
        binding.icAdd.setOnClickListener {
            addMettingResult.launch(Intent(this, AddMeetingActivity::class.java))
        }
        binding.icClose.setOnClickListener {
            finish()
        }
        binding.llEdit.setOnClickListener {
            // selecteClear is called on the adapter before the editor opens, and the meeting is
            // read from pos right after.
            metting_adapter!!.selecteClear()
            val meeting = selectItemList!![pos]
            // The meeting goes to AddMeetingActivity as Gson JSON under "event_metting", with
            // isUpdate set to true.
            val json = Gson().toJson(meeting)
            addUpdateMettingResult.launch(
                Intent(this, AddMeetingActivity::class.java)
                    .putExtra("isUpdate", true)
                    .putExtra("event_metting", json)

            )
        }

        binding.llDelete.setOnClickListener {
            val string = resources.getString(R.string.sure_delete_meeting)
            AppUtils.showDeleteDailog(this,
                string,
                object : delectListener {
                    override fun onDelete(dialog: Dialog) {
                        // The calendar entry is removed by its calendarEventId. The row at pos
                        // leaves the adapter only in onDone, after the calendar delete succeeds.
                        val meeting = selectItemList!![pos]
                        Utility.deleteCalendarMeeting(
                            this@MeetingActivity,
                            meeting.calendarEventId,
                            object : callBackListener {
                                override fun onDone() {
                                    metting_adapter!!.selecteClear()
                                    metting_adapter!!.removeEventList(pos)
                                    metting_adapter!!.notifyDataSetChanged()

                                }

                                override fun onCancle() {
                                    Toast.makeText(this@MeetingActivity, "Something Wrong", Toast.LENGTH_SHORT).show()
                                }

                            })

                        // The dialog closes and the bottom bar hides as soon as the delete is
                        // started, without waiting for onDone or onCancle.
                        dialog.dismiss()
                        binding.rlBottam.visibility=View.GONE
                    }

                    override fun onCancle(dialog: Dialog) {
                        dialog.dismiss()
                    }

                })

        }

        // Both launchers are registered in onCreate, before the activity starts. A cancelled
        // result leaves the current list as it is.
        addMettingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getMettingData()

            }
        }
        addUpdateMettingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getMettingData()
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: Meeting_New) {

    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy means no more events reach this activity once it is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private fun getMettingData() {
        // The Runnable runs on the main thread 1000 ms later. The progress view is hidden before
        // the calendar read starts.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            binding.progress.visibility=View.GONE
        Utility.readCalendarMetting(this@MeetingActivity, object : Utility.Companion.OnDataLoadListenerMetting {
            override fun onDataMettingLoad(itemList: MutableList<Meeting_New>?) {
                // An empty list shows rlNodata. Each load builds a new adapter, so any selection
                // in the old adapter is dropped.
                if (itemList!!.isEmpty()) {
                    binding.rlNodata.visibility = View.VISIBLE
                } else {
                    binding.rlNodata.visibility = View.GONE
                }
                selectItemList = itemList
                metting_adapter = MettingAdapter(
                    this@MeetingActivity,
                    itemList,
                    this@MeetingActivity
                )
                binding.rvMetting.adapter = metting_adapter
                metting_adapter!!.notifyDataSetChanged()

            }

            override fun onDataLoading() {
            }

        })
        },1000) //time in milisecond
    }


    override fun itemSelect(icCheck: Boolean) {
        // The bar is shown when icCheck is true and hidden when it is false.
        Log.e("MeetingActivity", "itemSelect icCheck: " + icCheck)
        if (icCheck) {
            binding.rlBottam.visibility=View.VISIBLE
        } else {
            binding.rlBottam.visibility = View.GONE
        }
    }

    override fun longItemClicked() {
        // A long press always shows the bar, whatever the current selection is.
        binding.rlBottam.visibility = View.VISIBLE

    }

    override fun itemClicked( pos: Int,ischeck: Boolean) {
          // Only the position is kept; ischeck is ignored here.
          this.pos =pos

    }
}
