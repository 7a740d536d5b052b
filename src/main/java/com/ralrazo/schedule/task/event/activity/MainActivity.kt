/*
 * Runs the app's main calendar screen: a month calendar whose days are marked from stored calendar
 * events, and a list below it showing the events of the chosen day. intViewCal posts setEventData
 * after postDealy milliseconds. setEventData reads the events, fills newlistHashMap (date to
 * events), marks the calendar and installs the day and month listeners. A tap then goes through
 * selectDate to updateAdapterForDate, which hands that day's list to eventAdapter. The drawer
 * switches between the month view and year, week and day fragments, and it opens other screens.
 * Add screens return through result launchers that reload the data, and EventBus "isDelete"
 * messages remove events from the cached map.
 */
package com.ralrazo.schedule.task.event.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.adapter.EventAdapter
import com.ralrazo.schedule.task.event.adapter.YearViewsAdapter
import com.ralrazo.schedule.task.event.ads.AdEventListener
import com.ralrazo.schedule.task.event.databinding.ActivityMainBinding
import com.ralrazo.schedule.task.event.fragment.DayFragment
import com.ralrazo.schedule.task.event.fragment.WeekFragment
import com.ralrazo.schedule.task.event.fragment.YearlyFragment
import com.ralrazo.schedule.task.event.listener.EventListener
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.ADS
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PermissionHandler
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utility
import com.ralrazo.schedule.task.event.utils.Utils
import com.fuzzproductions.ratingbar.RatingBar
import com.google.gson.Gson
import com.haibin.calendarview.CalendarView
import com.almefen.call.messenger.ads.AdmobAdManager
import com.almefen.call.messenger.ads.AppOpenManager

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlin.system.exitProcess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Receives row clicks from EventAdapter as its EventListener. As a Parcelable it writes eight
 * fields, and the parcel constructor and writeToParcel must keep those fields in the same order.
 */
class MainActivity() : BaseActivity(), EventListener, Parcelable {

    /**
     * The last clicked event, which starts as an empty EventInfo in onCreate. It is also sent with
     * the "isClickCurrentDate" EventBus post.
     */
    var event: EventInfo? = null
    /**
     * Set on the first back press in the double-back-to-exit path, and cleared again 500 ms later.
     */
    var doubleBackToExitPressedOnce: Boolean = false
    var LastDate: String = ""
    /**
     * Today's full weekday name in the default locale, set once in onCreate.
     */
    var WEEK: String = ""
    /**
     * Year and Month hold the month on screen. Month starts as Calendar.MONTH, which is 0-based.
     * When an intent is present it is replaced by the select_month extra, whose default is Joda
     * monthOfYear, which is 1-based.
     */
    var Year = 0
    var Month = 0
    var Day = 0
    /**
     * The index picked in the start-of-week dialog. A value of -1 means nothing has been picked,
     * and the OK button then keeps the current startOfWeek.
     */
    var select = -1
    var select_day = 0
    /**
     * Uses 0 for Sunday, 1 for Monday and 2 for Saturday. These match the item order of
     * openSelectDayDialog and the setWeekStarWith calls.
     */
    var startOfWeek = 0
    var countPage = 0
    /**
     * Refreshed from the stored week start on each intViewCal call.
     */
    var dayPos = 0
    /**
     * Row position and date of the last clicked event, set in onEventClick. The eventDetailsResult
     * delete path reads them. Position is -1 until the first click.
     */
    var selectPos = -1
    var selectPosDate: LocalDate? = null


    /**
     * Set by the banner callbacks in loadAds. When the drawer closes, this flag keeps the ad
     * container hidden after a failed load.
     */
    var isBannerFailedAdLoad = false
    /**
     * Cache of events keyed by day. Utility.changeListToHashMap fills it, updateAdapterForDate
     * reads it, and both delete paths change it. LocalDate keys compare by value.
     */
    var newlistHashMap = HashMap<LocalDate, MutableList<EventInfo>>()
    var isListFirstTime = true
    /**
     * The day the user has picked, or null when no day is picked. It is passed to AddEventActivity
     * as a string.
     */
    var selecteDate: LocalDate? = null
    var selecteDateEvent: LocalDate? = null
    /**
     * Delay in milliseconds before updateEmpty shows the empty view.
     */
    var animationAllMonthDelay = 200
    /**
     * Bound to the looper of the thread that builds the activity. The !! throws if that thread has
     * no looper.
     */
    val mHandlerEmpty = Handler(Looper.myLooper()!!)

    /**
     * Set in onCreate before any other use. Every access uses !!, so touching it before onCreate
     * throws.
     */
    var binding: ActivityMainBinding? = null
    var eventAdapter: EventAdapter? = null

    /**
     * All four launchers are registered inside onCreate. AndroidX requires registration before the
     * activity reaches STARTED.
     */
    private lateinit var addEventResult: ActivityResultLauncher<Intent>
    private lateinit var addReminderResult: ActivityResultLauncher<Intent>
    private lateinit var addTaskResult: ActivityResultLauncher<Intent>
    private lateinit var eventDetailsResult: ActivityResultLauncher<Intent>

    /**
     * Shows the empty view only when it is gone. updateEmpty posts it, and a month change cancels
     * it.
     */
    private val mUpdateEmpty = Runnable {
        if (binding!!.emptyView.visibility == View.GONE) {
            binding!!.emptyView.visibility = View.VISIBLE
        }
    }
    /**
     * Delay in milliseconds used by intViewCal. It is 10 for the first load and is set to 0 once
     * an add screen returns RESULT_OK.
     */
    var postDealy = 10
    var slideAnimation: Animation? = null

    /**
     * Lists read and write calendar access. onCreate checks these and requests them when either is
     * missing.
     */
    fun getCalenderPermissionArray(): Array<String> {
        val permissionArray = ArrayList<String>()
        permissionArray.add(Manifest.permission.READ_CALENDAR)
        permissionArray.add(Manifest.permission.WRITE_CALENDAR)
        return permissionArray.toTypedArray()
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The boolean comes back as a
     * byte, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this() {
        Year = parcel.readInt()
        Month = parcel.readInt()
        countPage = parcel.readInt()
        dayPos = parcel.readInt()
        postDealy = parcel.readInt()
        selectPos = parcel.readInt()
        isListFirstTime = parcel.readByte() != 0.toByte()
        animationAllMonthDelay = parcel.readInt()
    }

    /**
     * The binding is inflated before setContentView. The EventBus registration made here is undone
     * in onDestroy. The result launchers are registered after the first intViewCal but still
     * inside onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        Utils.setAppLocale(this@MainActivity)
        PreferenceUtil.first_lange_check = true
        setContentView(binding!!.root)

        PreferenceUtil.setDefaultSelectCountryList(this)
        event = EventInfo()
        EventBus.getDefault().register(this)
        AppOpenManager.isSplashScreen = false

        // Today's date. Day keeps today's day of month even when the intent changes Month and
        // Year.
        val cal = Calendar.getInstance()
        Year = cal.get(Calendar.YEAR)
        Month = cal.get(Calendar.MONTH)
        Day = cal.get(Calendar.DAY_OF_MONTH)

        // The select_month and select_year extras move the calendar to that month, with today's
        // day number.
        intent?.let {
            Month = it.getIntExtra("select_month", DateTime().monthOfYear)
            Year = it.getIntExtra("select_year", DateTime().year)
            binding!!.calendarView.scrollToCalendar(Year, Month, Day)
        }

        startOfWeek = PreferenceUtil.getWeekOfDay(this)
        // Applies the stored week start. Any value other than 0, 1 or 2 leaves the library
        // default.
        if (startOfWeek == 2) {
            binding!!.calendarView.setWeekStarWithSat()
        } else if (startOfWeek == 0) {
            binding!!.calendarView.setWeekStarWithSun()
        } else if (startOfWeek == 1) {
            binding!!.calendarView.setWeekStarWithMon()
        }
        // The pattern "EEEE" gives the full weekday name, such as Monday, for today.
        WEEK = SimpleDateFormat("EEEE").format(cal.time)

        binding!!.txtAbout.text = resources.getString(R.string.Version) + " 1.0"
        binding!!.txtMonth.text = Utils.getFullMonth(this@MainActivity, Month)
        binding!!.tvCurrentDay.text = Day.toString()

        // Moves the calendar one month forward, takes Month and the label from the library's
        // selected calendar, and then drops the single selection.
        binding!!.forwordMonth.setOnClickListener {
            binding!!.calendarView.scrollToNext(true)
            Month = binding!!.calendarView.selectedCalendar.month
            binding!!.txtMonth.text = Utils.getFullMonth(this, binding!!.calendarView.selectedCalendar.month)
            binding!!.calendarView.clearSingleSelect()
        }

        // Moves one month back. The label follows the selected calendar's month, but Month is left
        // unchanged here.
        binding!!.backwordMonth.setOnClickListener {
            binding!!.calendarView.scrollToPre()
            binding!!.txtMonth.text = Utils.getFullMonth(this, binding!!.calendarView.selectedCalendar.month)
            binding!!.calendarView.clearSingleSelect()
        }
        binding!!.ibMenu.setOnClickListener {
            binding!!.drawer.openDrawer(Gravity.LEFT)
        }
        // Wires every drawer entry, using the handlers in onNavigationItemSelected.
        onNavigationItemSelected()
        // Clears the shared date left over from an earlier AddEventActivity launch.
        selecteEvent.selecteDateEvent = null

        // The search button and "view all" open the same AllEventActivity. The status extra is "1"
        // for search and "0" for view all.
        binding!!.ibSearch.setOnClickListener {
            startActivity(Intent(this, AllEventActivity::class.java).putExtra("status", "1"))
        }
        binding!!.txtViewall.setOnClickListener {
            startActivity(Intent(this, AllEventActivity::class.java).putExtra("status", "0"))
        }

        // Closes the FAB menu first. If a day is picked, it goes to AddEventActivity as a
        // yyyy-MM-dd string and is also stored in selecteEvent.
        binding!!.actionEvent.setOnClickListener {
            binding!!.fabEvent.close(true)
            if (selecteDate != null)
            {
                selecteEvent.selecteDateEvent = selecteDate
                val intent = Intent(this, AddEventActivity::class.java).putExtra("selectDate", selecteDate.toString())
                addEventResult.launch(intent)
            } else {
                val intent = Intent(this, AddEventActivity::class.java)
                addEventResult.launch(intent)
            }
        }
        binding!!.actionTask.setOnClickListener {
            binding!!.fabEvent.close(true)
            val intent = Intent(this, AddTaskActivity::class.java)
            addTaskResult.launch(intent)
        }

        // Jumps back to the current month. It runs only when the shown month differs from the
        // library's current month, and then picks a slide direction.
        binding!!.flCurrent.setOnClickListener {
            val month = binding!!.calendarView.selectedCalendar.month

            if (month != binding!!.calendarView.curMonth) {
                // Today is formatted with an unpadded month. The selected day's string is built
                // from raw numbers and parsed with a lenient yyyy-MM-dd parser.
                val strDate: String = SimpleDateFormat("yyyy-M-dd", Locale.getDefault()).format(Calendar.getInstance().time)
                Utility.isCurrentDate = binding!!.calendarView.selectedCalendar.year

                val Selectstrdate = binding!!.calendarView.selectedCalendar.year
                    .toString() + "-" + binding!!.calendarView.selectedCalendar.month + "-" + binding!!.calendarView.selectedCalendar.day

                val _selectedDate: Date = SimpleDateFormat("yyyy-MM-dd").parse(Selectstrdate)

                if (binding!!.calendarView.selectedCalendar.toString() != "00000") {
                    if (strDate != Selectstrdate) {
                        // If now is before the selected date, the chosen month is in the future,
                        // so the calendar slides in from the right. Otherwise it slides in from
                        // the left.
                        if (Date().compareTo(_selectedDate) < 0) {
                            slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
                        } else {
                            slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
                        }
                        binding!!.calendarView.startAnimation(slideAnimation)
                    }
                }
                binding!!.calendarView.scrollToCurrent()
            }
            // Posted on every tap, whether or not the month changed. This activity's own
            // subscriber ignores this key.
            EventBus.getDefault().post(RxDeleteModel("isClickCurrentDate", 0,event))
        }

        // The adapter calls back into onEventClick through this activity.
        eventAdapter = EventAdapter(this@MainActivity, this)
        binding!!.eventListView.layoutManager = LinearLayoutManager(this)
        binding!!.eventListView.adapter = eventAdapter

        intViewCal()

        // After an event is added, the data is reloaded with no delay. selectDate compares by
        // reference, so passing selecteDate back in clears the selection instead of reloading the
        // list.
        this.addEventResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                postDealy = 0
                intViewCal()
                selectDate(selecteDate)
            }
        }

        // After a reminder is added, setEventData runs again without intViewCal, so the calendar's
        // single selection is not cleared.
        this.addReminderResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                postDealy = 0
                Handler(Looper.myLooper()!!).postDelayed({
                    YearViewsAdapter.isClickMonth = false
                    setEventData()
                }, postDealy.toLong())
            }
        }

        this.addTaskResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                postDealy = 0
                intViewCal()
                selectDate(selecteDate)
            }
        }

        // When the details screen reports "delete", the row at selectPos leaves the adapter. Then
        // the whole entry for selectPosDate is dropped from newlistHashMap, not just the one
        // event. The !! throws if the result has no data intent.
        this.eventDetailsResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data!!.getBooleanExtra("delete", false)) {
                    eventAdapter!!.removeEventList(selectPos)
                    val listEvent = newlistHashMap[selectPosDate]
                    (newlistHashMap as MutableMap<LocalDate?, MutableList<EventInfo>?>)[selectPosDate] = listEvent
                    newlistHashMap.remove(selectPosDate)
                }
            }
        }

        loadAds()
        // Hides the banner while the drawer is open. On close the banner returns only when the
        // device is online and the last load did not fail.
        val drawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                binding!!.adContainer.visibility = View.GONE
            }

            override fun onDrawerClosed(drawerView: View) {
                Log.d("Drawer", "Drawer Closed")
                if (AdmobAdManager.isNetworkAvailable(this@MainActivity)) {
                    if (isBannerFailedAdLoad) {
                        binding!!.adContainer.visibility = View.GONE
                    } else {
                        binding!!.adContainer.visibility = View.VISIBLE
                    }
                } else {
                    binding!!.adContainer.visibility = View.GONE
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        }
        binding!!.drawer.addDrawerListener(drawerListener)

        // Asks for calendar access only when it is missing. A grant reloads the events, a denial
        // does nothing, and the settings choice opens the app's settings.
        if (PermissionHandler.getInstance()!!.hasPermission(this@MainActivity, getCalenderPermissionArray()).not()) {
            PermissionHandler.getInstance()!!.requestPermissions(this@MainActivity, object : PermissionHandler.OnListener {
                override fun onPermissionGranted() {
                    intViewCal()
                }

                override fun onPermissionDenied() {}
                override fun onOpenSettings() {
                    PermissionHandler.getInstance()!!.openSettings(this@MainActivity)
                }
            })
        }
    }

    /**
     * EventBus delivers this on the main thread, so the adapter can be updated directly. Only the
     * exact, case-sensitive key "isDelete" is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: RxDeleteModel) {
        if (data.key.equals("isDelete", ignoreCase = false)) {
            // Finds the day's list by converting the event's start millis to a local date in the
            // system time zone. The !! throws when the message carries no event.
            val listEvent: MutableList<EventInfo>? = newlistHashMap[Instant.ofEpochMilli(data.event!!.starttime).atZone(ZoneId.systemDefault()).toLocalDate()]
            if (listEvent != null) {
                // Removes only the first event with a matching id. The break matters because the
                // loop bound is fixed at the starting size, so going on after a removal could
                // index past the end.
                for (i in 0 until listEvent.size) {
                    if (listEvent[i].id == data.event!!.id) {
                        listEvent.remove(listEvent[i])
                        break
                    }
                }
            }
            // Refreshes the list even when no matching event was found.
            eventAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Stores the row position and date for the delete path, and serializes the event to JSON for
     * the details screen. Type "10" opens reminder details, "11" opens task details, and any other
     * type opens event details. The extra key "posotion" is spelled as the receiver expects.
     * localDate travels as a Serializable extra. These screens are started with startActivity, so
     * they return no result here.
     */
    override fun onEventClick(event: EventInfo?, localDate: LocalDate?, pos: Int) {
        this.selectPos = pos
        selectPosDate = localDate
        val eventData = Gson().toJson(event)
        this.event = event

        if (event!!.type == "10") {
            var intent = Intent(this, ReminderDetailsActivity::class.java).putExtra("event_type",1).putExtra("event_reminder", eventData).putExtra("posotion", pos).putExtra("event_time", localDate)
            startActivity(intent)
        } else if (event.type == "11") {
            var intent = Intent(this, TaskDetailsActivity::class.java).putExtra("event_type",1).putExtra("event_details", eventData).putExtra("posotion", pos).putExtra("event_time", localDate)
            startActivity(intent)
        } else {
            var intent = Intent(this, EventDetailsActivity::class.java)
                .putExtra("event_type",1)
                .putExtra("type",1)
                .putExtra("event_details", eventData)
                .putExtra("posotion", pos)
                .putExtra("event_time", localDate)
            startActivity(intent)
        }
    }

    /**
     * A touch down outside the open FAB menu closes it. Raw coordinates are screen coordinates,
     * which is what getGlobalVisibleRect returns. The event is always passed to super, so the
     * touch still reaches its target.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (binding!!.fabEvent.isOpened) {
                val outRect = Rect()
                binding!!.fabEvent.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) binding!!.fabEvent.close(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate. Without it, EventBus would keep delivering to
        // this destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reloads events after a delay of postDealy milliseconds: 10 on the first load, 0 after an add
     * screen returns. The calendar's single selection is cleared before the reload is posted.
     */
    private fun intViewCal() {
        dayPos = PreferenceUtil.getWeekOfDay(this)
        binding!!.calendarView.clearSingleSelect()

        Handler(Looper.myLooper()!!).postDelayed({
            YearViewsAdapter.isClickMonth = false
            setEventData()
        }, postDealy.toLong())
    }

    /**
     * Rebuilds the cache and calendar marks from the loaded events. The select and month-change
     * listeners are set again on every load, replacing the earlier ones. The last step,
     * updateAdapterForDate for today, runs once readCalendarEvent returns and shows whatever the
     * map holds then.
     */
    private fun setEventData() {
        Utility.readCalendarEvent(this, object : Utility.Companion.OnDataLoadListener {
            override fun onDataLoad(itemList: List<EventInfo>) {
                // changeListToHashMap receives newlistHashMap along with the new items. Its
                // returned map is what the calendar uses for day marks.
                val map = Utility.changeListToHashMap(this@MainActivity, newlistHashMap, itemList)
                binding!!.calendarView.setSchemeDate(map)
                binding!!.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
                    }

                    @RequiresApi(Build.VERSION_CODES.O)
                    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                        if (isClick) {
                            var selectDay = calendar.day
                            if (calendar.month == 0) {
                                Month = 1
                            } else {
                                Month = calendar.month
                            }
                            if (selectDay == 0) {
                                selectDay = 1
                            }
                            Year = calendar.year
                            try {
                                val date = LocalDate.of(calendar.year, Month, selectDay)
                                if (selecteDate != null) {
                                    if (!selecteDate.toString().equals(date.toString(), true)) {
                                        selectDate(date)
                                    } else {
                                        selecteDate = null
                                        // selectDate ignores null, so this call changes nothing.
                                        // The clearSingleSelect call that follows removes the
                                        // highlight.
                                        selectDate(selecteDate)
                                        binding!!.calendarView.clearSingleSelect()
                                    }
                                } else {
                                    selectDate(date)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            binding!!.calendarView.clearSelectRange()
                        }
                    }
                })
                // Acts only when the reported year or month differs from the stored ones. It
                // cancels a pending empty-view post, stores the new month, drops the picked day
                // and updates the label.
                binding!!.calendarView.setOnMonthChangeListener { year, month ->
                    if (Year != year || Month != month) {
                        binding!!.calendarView.clearSingleSelect()
                        mHandlerEmpty?.removeCallbacks(mUpdateEmpty)
                        Year = year
                        Month = month
                        selecteDate = null
                        binding!!.txtMonth.text = Utils.getFullMonth(this@MainActivity, month)
                        selectDate(null)
                    }
                    binding!!.calendarView.clearSingleSelect()
                }
            }

            override fun onDataLoading() {
            }
        })

        updateAdapterForDate(LocalDate.now())
    }

    /**
     * The four view entries each highlight themselves and clear the other three. "Monthly" shows
     * rlMonthView and hides frgContent. Yearly, week and day do the reverse and put a new fragment
     * into frg_content with no back stack entry. Most entries close the drawer on END for
     * right-to-left layouts and on START otherwise.
     */
    private fun onNavigationItemSelected() {
        binding!!.linerMonthly.setOnClickListener {
            binding!!.linerMonthly.setBackgroundResource(R.drawable.border_selecter)
            binding!!.linerYearly.setBackgroundResource(0)
            binding!!.linerWeek.setBackgroundResource(0)
            binding!!.linerDay.setBackgroundResource(0)
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
            if (binding!!.rlMonthView.visibility == View.GONE) {
                binding!!.rlMonthView.visibility = View.VISIBLE
                binding!!.frgContent.visibility = View.GONE
            }
        }

        binding!!.linerYearly.setOnClickListener {
            if (binding!!.rlMonthView.visibility == View.VISIBLE) {
                binding!!.rlMonthView.visibility = View.GONE
                binding!!.frgContent.visibility = View.VISIBLE
            }
            binding!!.linerMonthly.setBackgroundResource(0)
            binding!!.linerYearly.setBackgroundResource(R.drawable.border_selecter)
            binding!!.linerWeek.setBackgroundResource(0)
            binding!!.linerDay.setBackgroundResource(0)

            supportFragmentManager.beginTransaction()
                .replace(R.id.frg_content, YearlyFragment())
                .commit()

            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }

        binding!!.linerWeek.setOnClickListener {
            binding!!.linerMonthly.setBackgroundResource(0)
            binding!!.linerYearly.setBackgroundResource(0)
            binding!!.linerWeek.setBackgroundResource(R.drawable.border_selecter)
            binding!!.linerDay.setBackgroundResource(0)
            if (binding!!.rlMonthView.visibility == View.VISIBLE) {
                binding!!.rlMonthView.visibility = View.GONE
                binding!!.frgContent.visibility = View.VISIBLE
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.frg_content, WeekFragment())
                .commit()
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }

        binding!!.linerDay.setOnClickListener {
            binding!!.linerMonthly.setBackgroundResource(0)
            binding!!.linerYearly.setBackgroundResource(0)
            binding!!.linerWeek.setBackgroundResource(0)
            binding!!.linerDay.setBackgroundResource(R.drawable.border_selecter)

            if (binding!!.rlMonthView.visibility == View.VISIBLE) {
                binding!!.rlMonthView.visibility = View.GONE
                binding!!.frgContent.visibility = View.VISIBLE
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.frg_content, DayFragment())
                .commit()
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }

        binding!!.linerStartOfTh.setOnClickListener { openSelectDayDialog() }

        binding!!.linerSetting.setOnClickListener {
            startActivity(Intent(this@MainActivity, Settings_Activity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }
        binding!!.linerMeeting.setOnClickListener {
            startActivity(Intent(this@MainActivity, MeetingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }

        binding!!.linerReminder.setOnClickListener {
            val intent = Intent(this, AddReminderActivity::class.java)
            addReminderResult.launch(intent)

            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }

        binding!!.linerSelectCale.setOnClickListener {
            startActivity(Intent(this@MainActivity, Language::class.java))
        }

        binding!!.linerCountry.setOnClickListener {
            // Requests a banner through ADS before the country screen opens.
            ADS.getInstance().RequestBanner_setting(this@MainActivity, 2)
            startActivity(Intent(this@MainActivity, ChooseCountryActivity::class.java))
        }

        binding!!.linerRateUs.setOnClickListener {
            AppUtils.gotoRateUs(this@MainActivity)
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            }else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }

        binding!!.linerShare.setOnClickListener {
            AppUtils.shareUS(this@MainActivity)
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }
        binding!!.linerPrivacy.setOnClickListener {
            AppUtils.openPrivacyPolicy(this@MainActivity)
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.drawer.closeDrawer(Gravity.END)
            } else {
                binding!!.drawer.closeDrawer(Gravity.START)
            }
        }
    }

    /**
     * The item order Sunday, Monday, Saturday gives indices 0, 1 and 2, which are the startOfWeek
     * codes. The dialog opens on the current value. For example, picking Saturday stores 2, calls
     * setWeekStarWithSat and saves 2. select is a field, so a pick from an earlier cancelled
     * dialog stays set.
     */
    private fun openSelectDayDialog() {
        val items = arrayOf<String>(
            getString(R.string.sunday),
            getString(R.string.monday),
            getString(R.string.saturday)
        )

        val builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        builder.setTitle(getString(R.string.start_of_th))
            .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                if (select == -1) select = startOfWeek
                startOfWeek = select
                if (startOfWeek == 2) {
                    binding!!.calendarView.setWeekStarWithSat()
                } else if (startOfWeek == 0) {
                    binding!!.calendarView.setWeekStarWithSun()
                } else if (startOfWeek == 1) {
                    binding!!.calendarView.setWeekStarWithMon()
                }
                dialog.dismiss()
                PreferenceUtil.setWeekOfDay(this, startOfWeek)
                setResult(RESULT_OK)
                // A fresh MainActivity replaces this one so the calendar is rebuilt with the new
                // start day. The home-screen widget is then refreshed to match.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                NewAppWidget.refreshWidget(this)

            }
            .setSingleChoiceItems(
                items,
                startOfWeek
            ) { dialog, select ->
                this@MainActivity.select = select
            }
        val mdialog = builder.create()
        mdialog.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_rate_dialog))
        mdialog.show()
    }

    /**
     * Null is ignored. The check uses reference identity, not equals. A new LocalDate with the
     * same value still counts as different and refreshes the list, while the very same object
     * clears selecteDate without touching the list. RequiresApi O reflects java.time, which needs
     * API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun selectDate(day: LocalDate?) {
        if (day != null) {
            if (selecteDate !== day) {
                selecteDate = day
                updateAdapterForDate(day)
            } else {
                selecteDate = null
            }
        }
    }

    /**
     * Looks up the day by value. A missing entry hides the list and "view all" and shows the empty
     * view. A present list, even an empty one, shows the list instead. Exceptions are printed and
     * ignored.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateAdapterForDate(date: LocalDate) {
        try {
            val eventList = newlistHashMap[date]
            eventAdapter!!.setEventList(eventList, date)
            if (eventList == null) {
                binding!!.eventListView.visibility = View.GONE
                binding!!.emptyView.visibility = View.VISIBLE
                binding!!.txtViewall.visibility = View.GONE
            } else {
                binding!!.emptyView.visibility = View.GONE
                binding!!.eventListView.visibility = View.VISIBLE
                binding!!.txtViewall.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles back in this order: close the drawer, pop the fragment back stack, leave a fragment
     * view for the month view. After that, on the main screen, rated users get
     * double-back-to-exit, unrated users online get the rate dialog, and unrated users offline see
     * nothing happen.
     */
    override fun onBackPressed() {
        if (binding!!.drawer.isDrawerOpen(GravityCompat.START)) {
            binding!!.drawer.closeDrawer(GravityCompat.START)
        } else {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                if (binding!!.frgContent.visibility == View.VISIBLE) {
                    binding!!.frgContent.visibility = View.GONE
                    binding!!.rlMonthView.visibility = View.VISIBLE
                    binding!!.linerMonthly.setBackgroundResource(R.drawable.border_selecter)
                    binding!!.linerYearly.setBackgroundResource(0)
                    binding!!.linerWeek.setBackgroundResource(0)
                    binding!!.linerDay.setBackgroundResource(0)
                } else {
                    if (PreferenceUtil.getRate(this)) {
                        // The toast appears on every press, including the press that exits.
                        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
                        // The first press only arms the flag; it is cleared after a short delay so only a
                        // second press within it exits
                        if (doubleBackToExitPressedOnce) {
                            finishAffinity()
                            exitProcess(0)
                        }
                        doubleBackToExitPressedOnce = true
                        Handler(Looper.getMainLooper()).postDelayed({ doubleBackToExitPressedOnce = false }, 500)
                    } else if (Utils.isNetworkConnected(this)) {
                        showRateDialogback()
                    }
                }
            }
        }
    }

    /**
     * Builds the rating dialog. The close icon ends the whole app. After 2 seconds the animation
     * is swapped for the rating bar, which sweeps from 5 to 0 as a hint. A rating of 4 or more
     * saves the rated flag and opens the store.
     */
    private fun showRateDialogback() {
        var rating = 0f
        val dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.rating_dialog)
        dialog.window!!.setBackgroundDrawableResource(R.color.md_divider_black)
        val layoutParams: WindowManager.LayoutParams = dialog.window!!.attributes
        // Clears only the dim-behind bit and keeps the other window flags.
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        val imageView: ImageView = dialog.findViewById(R.id.emoji)
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.emoji_4)

        dialog.findViewById<TextView>(R.id.button).visibility = View.VISIBLE
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener {
            finishAffinity()
            exitProcess(0)
        }

        dialog.findViewById<TextView>(R.id.button).text = getString(R.string.Rate_Now)
        // The Timer runs on its own thread, so the view changes are posted back with
        // runOnUiThread. The timer cancels itself after its single run.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    dialog.findViewById<LottieAnimationView>(R.id.image).visibility = View.GONE
                    dialog.findViewById<RatingBar>(R.id.ratingBar).visibility = View.VISIBLE
                    dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 0f
                    dialog.findViewById<ImageView>(R.id.emoji).setImageResource(R.drawable.emoji_4)
                    // Animates the bar's "rating" property from 5 to 0 over 1000 ms. When it ends,
                    // the rating and emoji are reset to the neutral state.
                    val rateAnimation = ObjectAnimator.ofFloat(dialog.findViewById<RatingBar>(R.id.ratingBar), "rating", 5f, 0f)
                    rateAnimation.duration = (1 * 1000).toLong()
                    rateAnimation.start()
                    rateAnimation.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 0f
                            dialog.findViewById<ImageView>(R.id.emoji).setImageResource(R.drawable.emoji_4)
                        }
                    })
                }
            }
        }, 2000.toLong())
        dialog.findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener { ratingBar, v, b ->
            rating = v
            dialog.findViewById<ImageView>(R.id.emoji).visibility = View.VISIBLE
            // Only whole ratings from 1 to 5 change the emoji. A half-step value matches none of
            // them and keeps the previous image.
            if (v == 1f) {
                dialog.findViewById<ImageView>(R.id.title_txt).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.emoji).setImageResource(R.drawable.emoji_1)
            } else if (v == 2f) {
                dialog.findViewById<ImageView>(R.id.emoji).setImageResource(R.drawable.emoji_2)
            } else if (v == 3f) {
                dialog.findViewById<ImageView>(R.id.emoji).setImageResource(R.drawable.emoji_3)
            } else if (v == 4f) {
                dialog.findViewById<ImageView>(R.id.emoji).setImageResource(R.drawable.emoji_4)
            } else if (v == 5f) {
                dialog.findViewById<ImageView>(R.id.emoji).setImageResource(R.drawable.emoji_5)
            }
        })
        dialog.findViewById<TextView>(R.id.button).setOnClickListener {
            // Compares the rating's string form to "4.0" character by character. For example, 4f
            // gives "4.0", which compares as 0 and passes, while 3.5f gives "3.5", which fails. A
            // low rating leaves the dialog open and does nothing.
            if (rating.toString().compareTo("4.0") >= 0) {
                dialog.findViewById<ImageView>(R.id.emoji).visibility = View.VISIBLE
                dialog.dismiss()
                // Once set, this flag sends later back presses to the double-back exit instead of
                // this dialog.
                PreferenceUtil.putRate(this@MainActivity, true)
                Rate_us()
            }
        }
        try {
            // Skips showing the dialog on a finishing activity. Any error from show is ignored.
            if (!isFinishing) {
                dialog.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the store page for this package. If no app handles market URIs, the
     * ActivityNotFoundException becomes a toast.
     */
    fun Rate_us() {
        val marketUri = Uri.parse("market://details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
        try {
            startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Posts the empty-view runnable after animationAllMonthDelay milliseconds, which is 200 by
     * default. A month change removes it before it runs.
     */
    private fun updateEmpty() {
        mHandlerEmpty.postDelayed(mUpdateEmpty, animationAllMonthDelay.toLong())
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with the parcel constructor: six ints, then isListFirstTime as a
     * byte (1 or 0), then animationAllMonthDelay.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Year)
        parcel.writeInt(Month)
        parcel.writeInt(countPage)
        parcel.writeInt(dayPos)
        parcel.writeInt(postDealy)
        parcel.writeInt(selectPos)
        parcel.writeByte(if (isListFirstTime) 1 else 0)
        parcel.writeInt(animationAllMonthDelay)
    }

    /**
     * Requests a banner only when online. Success clears the failed flag and hides the shimmer
     * placeholder. An error sets the flag and hides the container. When offline, only the shimmer
     * is stopped.
     */
    private fun loadAds() {
        if (AdmobAdManager.isNetworkAvailable(this@MainActivity)) {
            AdmobAdManager.loadAdaptiveBanner(this@MainActivity, binding!!.adContainer, getString(R.string.admob_banner_id), object : AdEventListener {

                override fun onAdLoaded(`object`: Any?) {
                    isBannerFailedAdLoad = false
                    binding!!.shimmer.shimmerContainerBanner.visibility = View.GONE
                }

                override fun onAdClosed() {
                }

                override fun onAdClicked() {
                }

                override fun onLoadError(errorCode: String?) {
                    Log.e("HomeActivity", "onLoadError: $errorCode")
                    isBannerFailedAdLoad = true
                    binding!!.adContainer.visibility = View.GONE
                }
            })
        } else {
            binding!!.shimmer.shimmerContainerBanner.stopShimmer()
        }
    }

    /**
     * Named CREATOR because Parcelable looks for a static field with that name. It rebuilds the
     * object through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<MainActivity> {
        override fun createFromParcel(parcel: Parcel): MainActivity {
            return MainActivity(parcel)
        }

        override fun newArray(size: Int): Array<MainActivity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Shared holder for the date AddEventActivity was opened with. It is set before that launch
     * and reset in onCreate. JvmStatic exposes the property as a static member to Java callers.
     */
    object selecteEvent {
        @JvmStatic
        var selecteDateEvent: LocalDate? = null
    }
}
