/*
 * Shows a horizontally paged list of years whose title follows the page the snap helper settles
 * on, and opens MainActivity for a month tapped in a year page. On start, and whenever the
 * current-day button is tapped, selectFirstDisplayedYear scrolls to the current year's adapter
 * position and sets isCurrentYearSelected, so repeat taps do nothing. About a second after that
 * scroll, handler runs runnable, which adds a one-shot scroll listener; the next scroll after that
 * clears the flag and the button works again. onDestroy cancels pending callbacks.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.ralrazo.schedule.task.event.adapter.YearViewsAdapter
import com.ralrazo.schedule.task.event.databinding.ActivityYearlyBinding
import com.ralrazo.schedule.task.event.listener.MonthClickListener
import com.ralrazo.schedule.task.event.utils.Utils

import java.util.Calendar

import org.joda.time.DateTime

@Suppress("NAME_SHADOWING", "LocalVariableName", "DEPRECATION")
class YearlyActivity : BaseActivity(), MonthClickListener {
    lateinit var binding: ActivityYearlyBinding
    /**
     * Holds the latest one-shot listener from addScrollForAnimate so that removeAnimateScroll can
     * detach it.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private var runnable: Runnable? = null
    private var handler: Handler? = null
    /**
     * Adapter position of the page the snap helper currently settles on, updated on every scroll.
     */
    var pos = 0
    private var monthViewHandler: Handler? = null
    private var monthViewRunnable: Runnable? = null
    var yearViewsAdapter: YearViewsAdapter? = null
    /**
     * True from the moment selectFirstDisplayedYear scrolls to the current year until the first
     * scroll seen by the listener that runnable adds; while true, selectFirstDisplayedYear returns
     * early.
     */
    var isCurrentYearSelected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYearlyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Calendar.DATE is the day of the month, so on the 7th tvCurrentDay shows 7.
        val day = Calendar.getInstance()[Calendar.DATE]
        val dayStr = day.toString() + ""
        binding.tvCurrentDay.text = dayStr
        // Runs only while Utils.isContextActive reports true; the extra post adds the listener on
        // a later pass of the list view's message queue.
        runnable = Runnable {
            if (Utils.isContextActive(this@YearlyActivity)) {
                // Once the user scrolls, the current year is no longer considered selected
                binding.yearListView.post {
                    binding.yearListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            isCurrentYearSelected = false
                            binding.yearListView.removeOnScrollListener(this)
                        }
                    })
                }
            }
        }

        // setListener1 routes month taps in the adapter to onClickMonth below.
        yearViewsAdapter = YearViewsAdapter(this)
        yearViewsAdapter!!.setListener1(this)

        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.yearListView)
        binding.yearListView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.yearListView.adapter = yearViewsAdapter
        binding.yearListView.setItemViewCacheSize(3)

        binding.yearListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // pos is the page nearest the centre, where the snap helper settles, so the title
                // follows it.
                pos = recyclerView.layoutManager!!.getPosition(pagerSnapHelper.findSnapView(recyclerView.layoutManager)!!)
                binding.txtYear.text = yearViewsAdapter!!.getYear(pos)
            }
        })

        //Call year scroll option
        selectFirstDisplayedYear(false)

        // Scrolls back smoothly, but only after a scroll has cleared isCurrentYearSelected since
        // the last selection.
        binding.flCurrent.setOnClickListener {
            selectFirstDisplayedYear(true)
        }

        binding.ibBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * When request code 121 returns, the adapter's shared isClickMonth flag is reset.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 121) {
            if (YearViewsAdapter.isClickMonth) {
                YearViewsAdapter.isClickMonth = false
            }
        }
    }

    override fun onClickMonth(timeInMillis: Long, mYear: Int, mMonth: Int, pos: Int) {
        startMonthActivity(mYear, mMonth)
    }

    /**
     * Passes the month and year as extras under select_month and select_year.
     */
    private fun startMonthActivity(mYear: Int, mMonth: Int) {
        val intent = Intent(this@YearlyActivity, MainActivity::class.java)
        intent.putExtra("select_month", mMonth)
        intent.putExtra("select_year", mYear)
        startActivity(intent)
    }

    /**
     * Scrolls to the current year's page, smoothly after a tap or instantly on start, then arms
     * the flag-reset runnable. Nothing happens when the flag is set, the year has no position
     * (-1), or that page is already the first fully visible item.
     */
    private fun selectFirstDisplayedYear(isSmoothScroll: Boolean) {
        if (yearViewsAdapter != null) {
            val time = DateTime()
            val desiredYearPosition = yearViewsAdapter!!.getYearPosition(time.year)

            if (isCurrentYearSelected) {
                return
            }

            if (binding.yearListView.layoutManager != null && desiredYearPosition > -1 && desiredYearPosition != (binding.yearListView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            ) {
                val delay: Long = 500
                val firstVisibleIndex = (binding.yearListView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // True when the target is more than one page ahead. For example, with first
                // visible 3 and target 10, 3 < 9 holds, so the smooth scroll aims at 11. Backward
                // targets and the next page give false and aim at the target itself.
                val reallyDifferentPositions = firstVisibleIndex < desiredYearPosition - 1
                if (isSmoothScroll) {
                    try {
                        if (reallyDifferentPositions) {
                            binding.yearListView.smoothScrollToPosition(desiredYearPosition + 1)
                        } else {
                            binding.yearListView.smoothScrollToPosition(desiredYearPosition)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // After 500 ms, a jump finishes any scroll that spans more than one page; for
                    // example, 3 to 10 differs by 7. For a distance of 0 or 1, the one-shot
                    // listener is removed instead. Looper.myLooper() is non-null only on a looper
                    // thread such as the main thread.
                    Handler(Looper.myLooper()!!).postDelayed(
                        {
                            addScrollForAnimate(desiredYearPosition, time.monthOfYear)

                            // Jump directly when the smooth scroll had more than one page to cover
                            try {
                                if (Math.abs(firstVisibleIndex - desiredYearPosition) != 0
                                    && Math.abs(firstVisibleIndex - desiredYearPosition) != 1
                                ) {
                                    binding.yearListView.scrollToPosition(desiredYearPosition)
                                } else {
                                    removeAnimateScroll(desiredYearPosition, time.monthOfYear)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A failed jump still detaches the one-shot listener.
                                removeAnimateScroll(desiredYearPosition, time.monthOfYear)
                            }

                            // The flag-reset timer starts here, so its one-second wait counts from
                            // 500 ms after the tap.
                            addRecycleViewScrollListener()
                        },
                        delay
                    )
                } else {
                    try {
                        binding.yearListView.scrollToPosition(desiredYearPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    addRecycleViewScrollListener()
                }
                // Set at once, before the delayed block runs, so a second tap during the delay
                // returns early.
                isCurrentYearSelected = true
            }
        }
    }

    /**
     * Detaches the listener stored by addScrollForAnimate; does nothing before that method's first
     * call.
     */
    private fun removeAnimateScroll(desiredYearPosition: Int, month: Int) {
        if (onScrollListener != null) {
            binding.yearListView.removeOnScrollListener(onScrollListener!!)
        }
    }

    /**
     * Replaces the stored listener with one that removes itself on the first scroll event it
     * receives.
     */
    private fun addScrollForAnimate(desiredYearPosition: Int, month: Int) {
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.yearListView.removeOnScrollListener(this)
            }
        }
        binding.yearListView.addOnScrollListener(onScrollListener!!)
    }

    /**
     * Restarts the one-second timer. clearHandler cancels any pending runnable and drops the
     * handler, then a new handler on the calling thread's looper posts runnable, so repeated calls
     * leave only one run pending. Scroll events during that second, such as those of the
     * programmatic scroll, are not seen by the listener that runnable adds.
     */
    private fun addRecycleViewScrollListener() {
        clearHandler()
        if (handler == null) {
            handler = Handler(Looper.myLooper()!!)
        }
        val delay: Long = 1000

        if (runnable != null) {
            handler?.postDelayed(runnable!!, delay)
        }
    }

    /**
     * Cancels monthViewRunnable only when both it and its handler are set; the handler is cleared
     * either way.
     */
    private fun clearMonthHandler() {
        if (monthViewHandler != null && monthViewRunnable != null) {
            monthViewHandler!!.removeCallbacks(monthViewRunnable!!)
        }
        monthViewHandler = null
    }

    /**
     * Cancels the pending runnable and clears handler, so the next addRecycleViewScrollListener
     * builds a fresh one.
     */
    private fun clearHandler() {
        if (handler != null && runnable != null) {
            handler?.removeCallbacks(runnable!!)
        }
        handler = null
    }

    /**
     * Cancels pending callbacks and drops the runnables so no delayed work stays queued for this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearHandler()
        runnable = null
        clearMonthHandler()
        monthViewRunnable = null
    }
}
