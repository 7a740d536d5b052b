/*
 * Shows a week-strip calendar with the stored events marked on it and, below it, the list of
 * events for one chosen date. setEventData turns the saved event list into listHashMap and the
 * calendar's scheme dates, and installs the click and month-change listeners. selectDate and
 * updateAdapterForDate then show the chosen day's entries or the empty view. EventBus messages,
 * taken on the main thread while the view exists, reload events after outside changes, remove a
 * deleted row, or scroll back to the current month, and clicking an entry opens its detail screen
 * according to its type.
 */
package com.ralrazo.schedule.task.event.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AddEventActivity
import com.ralrazo.schedule.task.event.activity.AddTaskActivity
import com.ralrazo.schedule.task.event.activity.AllEventActivity
import com.ralrazo.schedule.task.event.activity.EventDetailsActivity
import com.ralrazo.schedule.task.event.activity.ReminderDetailsActivity
import com.ralrazo.schedule.task.event.activity.TaskDetailsActivity
import com.ralrazo.schedule.task.event.adapter.EventAdapter
import com.ralrazo.schedule.task.event.adapter.YearViewsAdapter
import com.ralrazo.schedule.task.event.databinding.FragmentWeekBinding
import com.ralrazo.schedule.task.event.listener.EventListener
import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the EventAdapter's click listener, so rows report clicks back through
 * onEventClick.
 */
class WeekFragment : Fragment(), EventListener {

    /**
     * The date whose events are listed, or null when nothing is selected; clicking the same date
     * twice sets it back to null.
     */
    var selecteDate: LocalDate? = null
    var eventAdapter: EventAdapter? = null
    /**
     * Filled in place by Utility.changeListToHashMap and read by updateAdapterForDate; a date with
     * no key shows the empty view.
     */
    var listHashMap: HashMap<LocalDate, MutableList<EventInfo>> = HashMap()
    /**
     * Start as today's date in onViewCreated, then follow the last clicked day and the month the
     * calendar reports, so the month-change listener can tell a real change from a repeat.
     */
    var Year: Int =0
    var Month: Int = 0
    var Day : Int = 0

    lateinit var binding: FragmentWeekBinding;

    /**
     * Holds whichever slide animation the jump-to-today message loaded last.
     */
    var scaleUp: Animation? = null

    private var event: EventInfo? = null

    /**
     * Stored first day of the week: 2 starts the strip on Saturday, 1 on Monday, any other value
     * on Sunday.
     */
    var dayPos: Int = 0
    /**
     * Delay in milliseconds before intViewCal reloads the event data.
     */
    var postDealy = 10
    /**
     * Position of the last clicked row, -1 until a row is clicked.
     */
    var selectPos: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding= FragmentWeekBinding.inflate(inflater, container, false)

        // Uses the month of the calendar's selected day at inflate time, before any week change
        // listener is installed.
        binding.txtMonth.text =
            Utils.getFullMonth(requireContext(), binding.calendarView.selectedCalendar.getMonth())

        // The fragment registers on every view creation and unregisters in onDestroyView.
        // Subscribers receive delete, refresh and jump-to-today messages on the main thread.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The week starts on the stored first day of the week, as in the month view.
        dayPos = PreferenceUtil.getWeekOfDay(requireContext())
        if (dayPos == 2) binding.calendarView.setWeekStarWithSat()
        else if (dayPos == 1) binding.calendarView.setWeekStarWithMon()
        else binding.calendarView.setWeekStarWithSun()

        // The fragment passes itself so row clicks reach onEventClick.
        eventAdapter = EventAdapter(requireContext(), this)
        binding.eventListView.layoutManager = LinearLayoutManager(requireContext())
        binding.eventListView.adapter = eventAdapter

        var cal = java.util.Calendar.getInstance()
        Year = cal.get(java.util.Calendar.YEAR)
        // Month counts 1 to 12, as the calendar view reports it to the listeners below.
        Month = cal.get(java.util.Calendar.MONTH) + 1
        Day = cal.get(java.util.Calendar.DAY_OF_MONTH)

        binding.forwordMonth
            .setOnClickListener {
                // Month is read after the scroll so it holds the month of the newly selected day.
                binding.calendarView.scrollToNext(true)
                Month = binding.calendarView.selectedCalendar.month
            }

        binding.backwordMonth
            .setOnClickListener {
                binding.calendarView.scrollToPre()
                Month = binding.calendarView.selectedCalendar.month
            }

        // The loop overwrites the title for each day, so a week running from one month into the
        // next ends up titled with the later month.
        binding.calendarView.setOnWeekChangeListener {
            for (calendar in it) {
                binding.txtMonth.text =
                    Utils.getFullMonth(requireContext(), calendar.getMonth())
            }
        }

        // Both add buttons pass IsDay as true to the screen they open.
        binding.actionEvent.setOnClickListener {
            val goInt = Intent(requireActivity(), AddEventActivity::class.java)
                .putExtra("IsDay", true)
            startActivity(goInt)
        }

        binding.txtViewall.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    AllEventActivity::class.java
                ).putExtra("status", "0")
            )
        }

        binding.actionTask.setOnClickListener {
            val goTask = Intent(requireActivity(), AddTaskActivity::class.java)
                .putExtra("IsDay", true)
            startActivity(goTask)
        }

        // setEventData runs before the select listener below is installed; it runs again on each
        // refresh through intViewCal, which installs its own select listener.
        setEventData()

        // On first creation selecteDate is null, so this leaves the state and the list unchanged.
        selectDate(selecteDate)

        binding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                try {
                    // The library's month is used directly as the 1-based LocalDate month; an
                    // invalid value throws and is only printed.
                    val myDate: LocalDate =
                        LocalDate.of(calendar!!.getYear(), calendar.getMonth(), calendar.getDay())
                    if (selecteDate != null) {
                        // Both sides are ISO strings such as 2024-03-05, so equal text means the
                        // same day was tapped again, which clears the selection.
                        if (!selecteDate.toString().equals(myDate.toString(), true)) {
                            selectDate(myDate)
                        } else {
                            selecteDate = null
                            selectDate(selecteDate)
                            binding.calendarView.clearSingleSelect()
                        }

                    } else {
                        selectDate(myDate)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: RxDeleteModel) {
        // isFragment rereads the calendar events, then rebuilds the scheme dates and reapplies the
        // current selection once loading finishes.
        if (data.key == "isFragment") {
            Utility.readCalendarEvent(
                requireContext(),
                object : Utility.Companion.OnDataLoadListener {
                    override fun onDataLoading() {
                    }

                    override fun onDataLoad(itemList: List<EventInfo>) {
                        intViewCal()
                        // When selecteDate is non-null this passes the same object, which
                        // selectDate treats as a repeat and so sets selecteDate to null.
                        selectDate(selecteDate)
                    }
                })

        } else if (data.key == "isDelete") {
            // Assumes the message carries a row position and the adapter already exists; either
            // missing throws.
            eventAdapter!!.removeEventList(data.pos!!)

        } else if ("isClickCurrentDate".equals(data.key, false)) {
            // Runs only when the selected day's month number differs from the current month's; the
            // year is not compared.
            if (binding.calendarView.selectedCalendar.month!=binding.calendarView.curMonth) {
                val calendar: java.util.Calendar = java.util.Calendar.getInstance()
                val date = calendar.time
                // Month is unpadded and the day padded here, while the selected text below pads
                // neither, so the two strings match only when they are written the same way.
                val todayText = SimpleDateFormat("yyyy-M-dd", Locale.getDefault()).format(date)

                Utility.isCurrentDate = (
                    binding.calendarView
                        .selectedCalendar.year
                )

                val selectedDateText = binding.calendarView.selectedCalendar.year.toString() + "-" + binding.calendarView.selectedCalendar.month + "-" + binding.calendarView.selectedCalendar.day
                val selectedDate = SimpleDateFormat("yyyy-MM-dd").parse(selectedDateText)
                // A selected date later than now loads slide_in_right, and an earlier one
                // slide_in_left, before the strip jumps back to the current month.
                if (binding.calendarView.selectedCalendar.toString() != "00000" && todayText != selectedDateText) {
                    val curDate = Date()
                    val diff = curDate.compareTo(selectedDate)

                    if (diff < 0) {
                        scaleUp =
                            AnimationUtils.loadAnimation(
                                requireActivity(),
                                R.anim.slide_in_right
                            )
                    } else {
                        scaleUp =
                            AnimationUtils.loadAnimation(
                                requireActivity(),
                                R.anim.slide_in_left
                            )
                    }

                    binding.calendarView.startAnimation(scaleUp)
                }


                binding.calendarView.scrollToCurrent();
                binding.txtMonth.text =
                    Utils.getFullMonth(requireContext(), binding.calendarView.curMonth)
            }
        }
    }

    private fun intViewCal() {
        // Rereads the week-start preference into dayPos; the strip's first day is set only in
        // onViewCreated.
        dayPos = PreferenceUtil.getWeekOfDay(requireContext())
        binding.calendarView.clearSingleSelect()

        // The reload is posted on the calling thread's looper after postDealy milliseconds;
        // EventBus delivers on the main thread, so a looper exists there.
        Handler(Looper.myLooper()!!).postDelayed({
            YearViewsAdapter.isClickMonth = false
            setEventData()
        }, postDealy.toLong())

    }


    override fun onStart() {
        super.onStart()
    }

    /**
     * Loading All Event on Schedule
     */
    private fun setEventData() {
        // Rebuilds listHashMap from the saved events and returns the map of dates that the
        // calendar marks.
        val schemeDates = Utility.changeListToHashMap(
            requireActivity(),
            listHashMap,
            PreferenceUtil.getEventListNew(requireActivity())
        )

        binding.calendarView.setSchemeDate(schemeDates)

        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener{
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Only taps are handled; selections made by scrolling are ignored here.
                if (isClick) {
                    var day = calendar.day
                    // A month or day of 0 is raised to 1 so LocalDate.of gets a valid value,
                    // keeping the stored Month in 1 to 12.
                    if(calendar.month == 0){
                        Month = 1
                    }else{
                        Month = calendar.month
                    }

                    if (day==0){
                        day = 1
                    }

                    Year = calendar.year
                    try {
                        val myDate: LocalDate =
                            LocalDate.of(
                                calendar.getYear(),
                                Month,
                                day)
                        if (selecteDate != null) {
                            if (!selecteDate.toString()
                                    .equals(myDate.toString(), true)
                            ) {
                                selectDate(myDate)
                            } else {
                                selecteDate = null
                                selectDate(selecteDate)
                                binding.calendarView.clearSingleSelect()
                            }
                        } else {

                            selectDate(myDate)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Any range selection is cleared after each tap so that only the single date
                    // stays chosen.
                    binding.calendarView.clearSelectRange()
                }
            }
        })

        binding.calendarView
            .setOnMonthChangeListener {
                    year, month ->
                if (!(Year == year && Month == month)) {
                    binding.calendarView
                        .clearSingleSelect()
                    Year = year
                    Month = month
                    selecteDate = null
                    selectDate(selecteDate)
                }
                binding.calendarView
                    .clearSingleSelect()
            }

        // LocalDate needs API 26, so older devices skip the initial list of today's events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val date: LocalDate =
                LocalDate.now()
            updateAdapterForDate(date)

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 120 is the one onEventClick uses for reminder details; the returned event
        // is read and its name is logged.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK && data != null) {
            val currentEvent: Event = data.getSerializableExtra("event_details") as Event
            data.getBooleanExtra("delete", false)
            Log.e("WeekFragment", "onActivityResult eventname: " + currentEvent.eventname)

        }
    }

    /**
     * Selecting date on calender
     */
    fun selectDate(date: LocalDate?) {
        if (date != null) {
            // Compares references, not values, so a newly built LocalDate for the same day counts
            // as a new date and reloads the list. Passing the stored object itself clears the
            // selection without touching the list, and a null date changes nothing.
            if (selecteDate !== date) {
                selecteDate = date
                updateAdapterForDate(date)
            } else {
                selecteDate = null
            }
        }
    }

    fun updateAdapterForDate(localDate: LocalDate){
        try {
            // A date with no entry gives null, which the adapter receives as is.
            var events = listHashMap[localDate]
            eventAdapter!!.setEventList(events, localDate)

            // Only a missing key shows the empty view and hides the View all link; an empty list
            // for a date keeps the list visible.
            if (events == null) {
                binding.eventListView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                binding.txtViewall.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.eventListView.visibility = View.VISIBLE
                binding.txtViewall.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The event is serialised to JSON with Gson and passed as an extra; a null event throws at the
     * type check.
     */
    override fun onEventClick(event: EventInfo?, localDate: LocalDate?, pos: Int) {
        this.event = event
        selectPos = pos
        val gson = Gson()
        val json = gson.toJson(event)
        // Type 10 opens reminder details for a result with request code 120, type 11 opens task
        // details, and any other type opens event details with Isweek set to true.
        if (event!!.type.equals("10")) {
            startActivityForResult(
                Intent(requireContext(), ReminderDetailsActivity::class.java).putExtra(
                    "posotion",
                    pos
                )
                    .putExtra("event_type", 1)
                    .putExtra("event_reminder", json), 120
            )
        } else if (event.type.equals("11")) {
            startActivity(
                Intent(
                    requireActivity(),
                    TaskDetailsActivity::class.java
                )
                    .putExtra("event_type", 1).putExtra("event_details", json)
                    .putExtra("posotion", pos)
            )
        } else {
            startActivity(
                Intent(
                    requireActivity(),
                    EventDetailsActivity::class.java
                )
                    .putExtra("event_type", 1)
                    .putExtra("event_details", json).putExtra("posotion", pos).putExtra("Isweek", true)
            )
        }
    }
}
