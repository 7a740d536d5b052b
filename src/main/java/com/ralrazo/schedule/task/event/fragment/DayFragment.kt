/*
 * Shows a one-day WeekView timeline of calendar events and opens screens to add an event, add a
 * task or view an event's details. The view gets its events through onMonthChange, which scans
 * every date of the requested month in Utility.localDateHashMap, follows each date's nextnode
 * chain and turns each EventInfo into a WeekViewEvent. When an RxDeleteModel arrives on the
 * EventBus, Utility.readCalendarEvent reloads the data and its callback calls notifyDatasetChanged
 * on the view. Tapping an event copies it into an EventInfo and passes it as JSON to
 * EventDetailsActivity.
 */
package com.ralrazo.schedule.task.event.fragment

import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AddEventActivity
import com.ralrazo.schedule.task.event.activity.AddTaskActivity
import com.ralrazo.schedule.task.event.activity.EventDetailsActivity
import com.ralrazo.schedule.task.event.databinding.FragmentDayBinding
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.weekview.MonthLoader
import com.ralrazo.schedule.task.event.weekview.WeekView
import com.ralrazo.schedule.task.event.weekview.WeekViewEvent
import com.google.gson.Gson

import java.util.Calendar
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class DayFragment : Fragment(), WeekView.EventClickListener, WeekView.EventLongPressListener,
    WeekView.EmptyViewLongPressListener,
    WeekView.ScrollListener,
    MonthLoader.MonthChangeListener {
    lateinit var binding: FragmentDayBinding
    var listHashMap = HashMap<LocalDate?, MutableList<EventInfo?>?>()
    private lateinit var addEventResult: ActivityResultLauncher<Intent>
    /**
     * Set in onCreateView and replaced on each event tap; the RxDeleteModel handler reads its
     * starttime, so it must be non-null before such a notice arrives.
     */
    private var eventInfo: EventInfo? = null
    /**
     * Registered near the end of onCreateView; the task button's handler launches it only when
     * clicked, which is after that registration has run.
     */
    private lateinit var addTaskResult: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentDayBinding.inflate(inflater, container, false)
        eventInfo = EventInfo()
        binding.weekView!!.setshadow(binding.myshadow!!)
        binding.weekView!!.setfont(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.inter_regular
            ), 0
        )
        binding.weekView!!.setfont(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.inter_regular
            ), 1
        )
        binding.weekView!!.setOnEventClickListener(this)
        // The week view has infinite scrolling horizontally. We have to provide the events of a
        // month every time the month changes on the week view.
        binding.weekView!!.setMonthChangeListener(this)
        // Set long press listener for events.
        binding.weekView!!.setEventLongPressListener(this)
        // Set long press listener for empty view
        binding.weekView!!.setEmptyViewLongPressListener(this)
        binding.weekView!!.setScrollListener(this)

        // Shows one day column at a time.
        binding.weekView!!.setNumberOfVisibleDays(1)

        // Lets change some dimensions to best fit the view.
        binding.weekView!!.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                resources.displayMetrics
            ).toInt()
        )
        binding.weekView!!.setEventTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                resources.displayMetrics
            ).toInt()
        )
        binding.weekView!!.setAllDayEventHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                36f,
                resources.displayMetrics
            ).toInt()
        )
        // Calendar.getInstance already holds the current time. The three fields are set from
        // Joda's today, and the month is lowered by one because Calendar months start at 0 while
        // Joda's start at 1 (March is 3 in Joda and 2 in Calendar).
        val instance = Calendar.getInstance()
        instance[Calendar.DAY_OF_MONTH] = LocalDate.now().dayOfMonth
        instance[Calendar.MONTH] = LocalDate.now().monthOfYear - 1
        instance[Calendar.YEAR] = LocalDate.now().year
        binding.weekView!!.goToDate(instance)

        binding.actionEvent.setOnClickListener {
            binding.fabEvent.close(true)
            // Starts the add-event screen with IsDay set to true and with no result callback,
            // unlike the task button below.
            startActivity(
                Intent(
                    requireActivity(),
                    AddEventActivity::class.java
                ).putExtra("IsDay", true)
            )
        }

        binding.actionTask.setOnClickListener {
            binding.fabEvent.close(true)
            val intent =
                Intent(requireActivity(), AddTaskActivity::class.java)
            addTaskResult.launch(intent)
        }
        // Registration is done here, before the fragment is started, as the Activity Result API
        // requires.
        addTaskResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.resultCode
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every onStop, so register only once; the registration lasts
        // until the view is destroyed, so notices posted by the screens opened on top still reach
        // this view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onStart; both handlers use binding, which belongs to this
        // view, so they must stop receiving bus notices once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Both subscribers are delivered on the main thread, so they can touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == "isFragment") {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RxDeleteModel) {
        // Any RxDeleteModel triggers a reload, and the model's own fields are not read. onDataLoad
        // then tells the week view its data changed, so the view can pick up the reloaded map.
        Utility.readCalendarEvent(
            requireContext(),
            object : Utility.Companion.OnDataLoadListener {
                override fun onDataLoading() {
                }

                override fun onDataLoad(itemList: List<EventInfo>) {
                    Log.e("weekView----->", "onDataLoad")
                    binding.weekView!!.notifyDatasetChanged()
                    // Looks up the map entry for the start date of the last event built here; the
                    // result is only logged as JSON.
                    val date =
                        Utility.localDateHashMap[Utility.getDate(eventInfo!!.starttime)]
                    Log.e("localDateHashMap-------->", Gson().toJson(date))
                }
            })
    }

    override fun onEventClick(event: WeekViewEvent?, eventRect: RectF?) {
        // A new EventInfo replaces the held one, is filled from the tapped WeekViewEvent, and is
        // sent as JSON under event_details with event_type 1.
        eventInfo = EventInfo()
        eventInfo!!.id = event!!.id.toInt()
        eventInfo!!.title = event.name
        eventInfo!!.isallday = event.isAllDay
        eventInfo!!.accountname = event.accountname
        eventInfo!!.noofdayevent = event.noofday.toInt()
        eventInfo!!.starttime = event.startTime.timeInMillis
        eventInfo!!.endtime = event.endTime.timeInMillis
        eventInfo!!.location = event.location
        eventInfo!!.eventcolor = event.color
        eventInfo!!.isalreadyset = event.isAlreadyset
        val eventDetails = Gson().toJson(eventInfo)
        startActivity(
            Intent(
                requireActivity(),
                EventDetailsActivity::class.java
            ).putExtra(
                "event_type",
                1
            ).putExtra("event_details", eventDetails)
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar?, oldFirstVisibleDay: Calendar?) {}
    override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent?> {
        // newMonth is used as a 1-based month because it goes straight into Joda's LocalDate,
        // which throws for values outside 1 to 12. For February 2024, daysInMonth is 29 and dates
        // 1 through 29 are scanned.
        val monthToShow = LocalDate(newYear, newMonth, 1)
        val daysInMonth = monthToShow.dayOfMonth().maximumValue
        val events: MutableList<WeekViewEvent?> = ArrayList()
        for (i in 1..daysInMonth) {
            val localdate = LocalDate(newYear, newMonth, i)
            // Each map value is the head of that date's linked chain of EventInfo items.
            if (Utility.localDateHashMap.containsKey(localdate)) {
                var dayEvent: EventInfo? = null
                if (Utility.localDateHashMap.containsKey(localdate)) dayEvent =
                    Utility.localDateHashMap[localdate]
                while (dayEvent != null) {
                    // The calendar is created in UTC and then switched to the device zone, so its
                    // field values read as local time; the millisecond instant set below does not
                    // depend on the zone.
                    val startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val defaultZone = TimeZone.getDefault()
                    startCalendar.timeZone = defaultZone
                    // Events flagged isalreadyset start at local midnight of the date being
                    // scanned instead of at their stored starttime. For example, an entry under
                    // March 5 starts at 00:00 on March 5 in the device zone.
                    if (dayEvent.isalreadyset) {
                        startCalendar.timeInMillis = localdate
                            .toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(startCalendar.timeZone)).millis
                    } else startCalendar.timeInMillis = dayEvent.starttime
                    val endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    endCalendar.timeZone = defaultZone
                    endCalendar.timeInMillis = dayEvent.endtime
                    // The end instant becomes a local date in the device zone, so it can be
                    // compared with the month's last day.
                    val eventdateEnd = LocalDate(endCalendar)

                    // events running past this month are cut off at its last second
                    if (eventdateEnd.isAfter(LocalDate(newYear, newMonth, daysInMonth))) {
                        val monthEnd = LocalDateTime(
                            newYear,
                            newMonth,
                            daysInMonth,
                            23,
                            59,
                            59
                        )
                        if (dayEvent.isallday) {
                        }
                        endCalendar.timeInMillis = monthEnd.toDateTime().millis + 1000
                    }
                    // Builds the view event from the adjusted start and end, then copies
                    // noofdayevent into myday along with the all-day flag and the colour.
                    val event = WeekViewEvent(
                        dayEvent.id.toLong(),
                        dayEvent.title,
                        startCalendar,
                        endCalendar,
                        dayEvent.accountname
                    )
                    event.myday = dayEvent.noofdayevent
                    event.isAllDay = dayEvent.isallday

                    event.color = dayEvent.eventcolor
                    events.add(event)
                    // Moves along the date's chain; the while loop ends when nextnode is null.
                    dayEvent = dayEvent.nextnode
                }
            }
        }
        // Holds the events of every scanned date in date order, and each date's events in chain
        // order.
        return events
    }

    override fun onEmptyViewLongPress(time: Calendar?) {
    }

    override fun onEventLongPress(event: WeekViewEvent?, eventRect: RectF?) {
    }
}
