/*
 * Shows the saved events in a scrollable list that can be searched by text, starting either as the
 * full-list layout or the search layout depending on the "status" extra. initView copies the
 * events once from PreferenceUtil and hands the same list to a SearchAdapter. Each keystroke in
 * the search field is passed to the adapter's filter. After setup, the list scrolls to the first
 * event whose start date matches today's date string. A tapped event is turned into JSON with Gson
 * and opened in one of three detail activities chosen by its type.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.adapter.SearchAdapter
import com.ralrazo.schedule.task.event.databinding.ActivitySearchBinding
import com.ralrazo.schedule.task.event.listener.EventSearchListener
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.google.gson.Gson
import java.time.LocalDate

class AllEventActivity : BaseActivity(), EventSearchListener {
    /**
     * Assigned in onCreate; every later `!!` access relies on onCreate having run first.
     */
    var binding: ActivitySearchBinding? = null
    var searchAdapter: SearchAdapter? = null

    var searchName: String? = null
    /**
     * Last position reported by onEventClick; -1 means nothing has been tapped yet.
     */
    var selectPos: Int = -1

    /**
     * This instance is passed to SearchAdapter and is also the list that setScrollToCurrentDate
     * scans.
     */
    val events: MutableList<EventInfo> = arrayListOf()
    var isFirstTime = true
    /**
     * -1 means no target yet; once set, setScrollToCurrentDate scrolls straight to it instead of
     * scanning.
     */
    var scrollPosition: Int = -1
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    var isListNotChange: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        initView()
    }

    private fun initView() {
        // A missing extra gives null, and null.equals("0") is false, so only "0" shows the full
        // list; any other value or no extra shows the search layout.
        if (intent.getStringExtra("status").equals("0")) {
            binding!!.allEventLay.visibility = View.VISIBLE
        } else binding!!.searchLay.visibility = View.VISIBLE
        binding!!.ivCross.visibility = View.GONE
        binding!!.loutNoData.visibility = View.GONE
        binding!!.progress.visibility = View.GONE
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)


        // The list is copied once from preferences; an empty one shows the no-data view.
        events.addAll(PreferenceUtil.getEventListNew(applicationContext) ?: emptyList())
        // Called before the adapter exists; it only switches on the no-data view when the list is
        // empty.
        refreshData(events)
        searchAdapter = SearchAdapter(this, events)
        binding!!.recyclerView.adapter = searchAdapter
        // Registering the activity routes item taps to onEventClick.
        searchAdapter!!.setEventListener1(this)

        // Runs after the adapter is attached so that the target position exists in the
        // RecyclerView.
        setScrollToCurrentDate()

        binding!!.llBack.setOnClickListener {
            onBackPressed()
        }
        binding!!.ivCross.setOnClickListener {
            // Clearing the text fires onTextChanged, which filters the adapter with an empty
            // query.
            binding!!.searchableText.setText("")
        }
        binding!!.ibSearch.setOnClickListener {
            binding!!.searchLay.visibility = View.VISIBLE
            binding!!.allEventLay.visibility = View.GONE
        }
        binding!!.searchableText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchName = s.toString()
                // Filtering happens on every change with the whole current text, not only when the
                // search key is pressed.
                searchAdapter!!.filter(s.toString())
            }
        })
        binding!!.searchableText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(this@AllEventActivity, binding!!.searchableText)
                return@OnEditorActionListener true
            }
            false
        })

        binding!!.searchLay.setOnClickListener(View.OnClickListener { _: View? ->
            AppUtils.showKeyboard(
                this,
                binding!!.searchableText
            )
        })
    }

    /**
     * A non-empty list leaves every view unchanged.
     */
    private fun refreshData(eventArrayList: List<EventInfo>) {
        if (eventArrayList.isEmpty()) {
            runOnUiThread {
                binding!!.progress.visibility = View.GONE
                binding!!.loutNoData.visibility = View.VISIBLE
            }
        }
    }

    private fun setScrollToCurrentDate() {
        // Scroll to the saved position, or else to the first event that starts today
        if (events.size != 0) {
            // With scrollPosition 3, the list jumps to index 3 without checking dates.
            if (scrollPosition != -1) {
                binding!!.recyclerView.scrollToPosition(scrollPosition)
            } else {
                val current = LocalDate.now()
                current.plusDays(1)
                val currentDate = current.toString()
                // The first match wins: if index 0 is yesterday and indexes 1 and 2 are today,
                // scrollPosition becomes 1. If nothing matches, it stays -1 and no scroll happens.
                for (i in 0 until events.size) {
                    try {
                        var event = events.get(i)
                        // A null or empty converted date skips the event, and the match ignores
                        // case; an exception is printed and the loop moves on to the next event.
                        if (Utility.convertLongToDate(event.starttime) != null
                            && Utility.convertLongToDate(event.starttime).isNotEmpty()
                            && currentDate.equals(
                                Utility.convertLongToDate(event.starttime),
                                true
                            )
                        ) {
                            scrollPosition = i
                            binding!!.recyclerView.scrollToPosition(scrollPosition)
                            return
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    override fun onEventClick(pos: Int, event: EventInfo?) {
        selectPos = pos
        // A null event throws here; the converted date is used only by the general-event branch.
        val date = Utils.getLocalDate(this, event!!.Date)
        val gson = Gson()
        val eventString = gson.toJson(event)
        Log.e("AllEventActivity", "onEventClick type: ${event.type}")
        // Type "10" opens ReminderDetailsActivity with IsSearch set, "11" opens
        // TaskDetailsActivity, and any other type opens EventDetailsActivity with the extra
        // event_time.
        if (event.type == "10") {
            val intent = Intent(this@AllEventActivity, ReminderDetailsActivity::class.java)
                .putExtra("event_type", 1)
                .putExtra("event_reminder", eventString)
                .putExtra("posotion", pos)
                .putExtra("IsSearch", true)
            startActivity(intent)
        } else if (event.type == "11") {
            val intent = Intent(this@AllEventActivity, TaskDetailsActivity::class.java)
                .putExtra("event_type", 1)
                .putExtra("event_details", eventString)
                .putExtra("posotion", pos)
            startActivity(intent)
        } else {
            val intent = Intent(this@AllEventActivity, EventDetailsActivity::class.java)
            intent.putExtra("event_type", 1)
            intent.putExtra("event_details", eventString)
            intent.putExtra("event_time", date)
            startActivity(intent)
        }
    }


    override fun onBackPressed() {
        // The keyboard is hidden before the activity finishes, so it does not stay open.
        AppUtils.hideKeyboard(this@AllEventActivity, binding!!.searchableText)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handler != null && runnable != null)
            // Removes any pending runnable so that it cannot run after the activity is destroyed.
            handler!!.removeCallbacks(runnable!!)
        handler = null
        runnable = null
    }


}
