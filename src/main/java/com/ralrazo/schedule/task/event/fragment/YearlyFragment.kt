/*
 * Shows years as horizontally snapping pages, keeps the title and arrow buttons in step with the
 * snapped page, and opens a month screen when a month is clicked. onViewCreated wires the adapter,
 * snap helper and scroll listener, then jumps to the current year through
 * selectFirstDisplayedYear, which an EventBus "isClickCurrentDate" message can trigger again with
 * animation. isCurrentYearSelected blocks repeat jumps. After each jump, a runnable posted with a
 * 1000 ms delay adds a one-shot scroll listener, and the next user scroll clears that flag.
 * Pending callbacks are cancelled in onDestroy.
 */
package com.ralrazo.schedule.task.event.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.activity.MainActivity
import com.ralrazo.schedule.task.event.adapter.YearViewsAdapter
import com.ralrazo.schedule.task.event.databinding.FragmentYearlyBinding
import com.ralrazo.schedule.task.event.listener.MonthClickListener
import com.ralrazo.schedule.task.event.model.RxDeleteModel
import com.ralrazo.schedule.task.event.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import kotlin.math.abs

class YearlyFragment : Fragment(), MonthClickListener {

    /**
     * Set in onCreateView; every binding!! below relies on that call having run first.
     */
    var binding: FragmentYearlyBinding? = null

    private var handler: Handler? = null
    private var monthViewHandler: Handler? = null
    var yearViewsAdapter: YearViewsAdapter? = null

    private var runnable: Runnable? = null
    private var monthViewRunnable: Runnable? = null
    var pos = 0
    /**
     * Becomes true after each jump to the current year and is cleared only by the one-shot
     * listener that the delayed runnable adds, so further requests are ignored until the user
     * scrolls.
     */
    var isCurrentYearSelected: Boolean = false

    private var onScrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentYearlyBinding.inflate(inflater, container, false)
        // Paired with the unregister in onDestroyView, so events arrive only between these two
        // lifecycle calls.
        EventBus.getDefault().register(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: RxDeleteModel){
        // Messages with any other key are ignored; this path animates the jump.
        if (data.key.equals("isClickCurrentDate"))
            selectFirstDisplayedYear(true)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built once per view and posted by addRecycleViewScrollListener. The inner listener
        // removes itself on its first onScrolled, so it clears the flag only once.
        runnable = Runnable {
            if (Utils.isContextActive(activity)) {
                binding?.yearListView?.post { // Allow the current year to be selected again once the user scrolls.
                    binding!!.yearListView.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            isCurrentYearSelected = false
                            binding!!.yearListView.removeOnScrollListener(this)
                        }
                    })
                }
            }
        }

        yearViewsAdapter = YearViewsAdapter(requireActivity())
        yearViewsAdapter?.setListener1(this);

        // Makes each year page settle in place; findSnapView in the listener below depends on this
        // helper.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding!!.yearListView)
        binding!!.yearListView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding!!.yearListView.adapter = yearViewsAdapter
        // Keeps up to three off-screen year pages built, so they are not rebound when the user
        // pages back and forth.
        binding!!.yearListView.setItemViewCacheSize(3)

        binding!!.yearListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // pos is the page nearest the centre, where the snap helper settles. It drives
                // both the year title and the arrow buttons.
                pos = recyclerView.layoutManager!!.getPosition(pagerSnapHelper.findSnapView(recyclerView.layoutManager)!!)
                binding!!.txtYear.text = yearViewsAdapter!!.getYear(pos)
            }
        })

        binding!!.forwordMonth.setOnClickListener {
            binding!!.yearListView.smoothScrollToPosition(pos + 1)
        }

        binding!!.backwordMonth.setOnClickListener {
            // The first page has no page before it.
            if (pos > 0) binding!!.yearListView.smoothScrollToPosition(pos - 1)
        }

        // The first jump is instant, and it sets isCurrentYearSelected.
        selectFirstDisplayedYear(false)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 121 && YearViewsAdapter.isClickMonth){
            YearViewsAdapter.isClickMonth = false
        }
    }

    override fun onClickMonth(timeInMillis: Long, mYear: Int, mMonth: Int, pos: Int) {
        startMonthActivity(mYear, mMonth)
    }

    /**
     * The year and month reach MainActivity only as the "select_year" and "select_month" extras.
     */
    private fun startMonthActivity(mYear: Int, mMonth: Int) {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        intent.putExtra("select_month", mMonth)
        intent.putExtra("select_year", mYear)
        startActivity(intent)
    }

    /**
     * Stops early if there is no adapter, the flag is set, there is no layout manager, the year is
     * not found, or the year is already the first fully visible page. Example with firstVisible=3
     * and desired=8: 3 < 7, so it smooth-scrolls to 9. After 500 ms, diff is -5, so it jumps to 8.
     * With firstVisible=7 and desired=8, it smooth-scrolls to 8, diff is -1, and no jump follows.
     */
    private fun selectFirstDisplayedYear(animate: Boolean) {
        if (yearViewsAdapter == null)
            return
        val time = DateTime()
        val desiredYearPosition = yearViewsAdapter!!.getYearPosition(time.year)

        // Checked only after the position lookup, so the adapter is always asked for the year
        // first.
        if (isCurrentYearSelected){
            return
        }

        if (binding!!.yearListView.layoutManager == null)
            return

        val firstCompletelyVisiblePosition = (binding!!.yearListView.layoutManager as LinearLayoutManager?)!!.findFirstCompletelyVisibleItemPosition()

        if (desiredYearPosition <= -1 || desiredYearPosition == firstCompletelyVisiblePosition) {
            return
        }
        val firstVisiblePosition = (binding!!.yearListView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        // True when the target lies more than one page past the first visible page; the smooth
        // scroll then aims one page further.
        val isMoreThanVisible = firstVisiblePosition < desiredYearPosition - 1
        if (animate) {

            try {
                binding!!.yearListView.smoothScrollToPosition(if (isMoreThanVisible) desiredYearPosition + 1 else desiredYearPosition)
            } catch (t: Exception) {
                t.printStackTrace()
            }

            // The 500 ms delay lets the smooth scroll run before the correction. myLooper is the
            // main looper, because callers run in onViewCreated or a MAIN-thread subscriber.
            Handler(Looper.myLooper()!!).postDelayed({
                addScrollForAnimate(desiredYearPosition, time.monthOfYear)
                val diff = firstVisiblePosition - desiredYearPosition
                try {
                    // A target within one page of the start is left to the smooth scroll, and the
                    // just-added listener is dropped.
                    if (abs(diff) == 0 || abs(diff) == 1) {
                        removeAnimateScroll(desiredYearPosition, time.monthOfYear)
                    } else {
                        binding!!.yearListView.scrollToPosition(desiredYearPosition)
                    }
                } catch (t: Exception) {
                    t.printStackTrace()
                    // If the correction throws, the animate listener is still detached.
                    removeAnimateScroll(desiredYearPosition, time.monthOfYear)
                }
                addRecycleViewScrollListener()
            }, 500)
        } else {
            try {
                binding!!.yearListView.scrollToPosition(desiredYearPosition)
            } catch (t: Exception) {
                t.printStackTrace()
            }
            addRecycleViewScrollListener()
        }
        // Set before the delayed block runs, so a second event within those 500 ms is also
        // ignored.
        isCurrentYearSelected = true
    }

    /**
     * Detaches whatever listener addScrollForAnimate last stored, if there is one.
     */
    private fun removeAnimateScroll(desiredYearPosition: Int, i: Int) {
        if (onScrollListener != null)
            binding!!.yearListView.removeOnScrollListener(onScrollListener!!)
    }

    /**
     * Stored in onScrollListener so removeAnimateScroll can detach it before it fires; otherwise
     * it removes itself on the first scroll.
     */
    private fun addScrollForAnimate(desiredYearPosition: Int, i: Int) {
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding!!.yearListView.removeOnScrollListener(this)
            }
        }
        binding!!.yearListView.addOnScrollListener(onScrollListener!!)
    }

    /**
     * clearHandler runs first, so repeated calls restart the 1000 ms wait instead of stacking
     * runnables.
     */
    private fun addRecycleViewScrollListener() {
        clearHandler()
        if (handler == null) {
            handler = Handler(Looper.myLooper()!!)
        }
        if (runnable != null) handler!!.postDelayed(runnable!!, 1000)
    }

    /**
     * Cancels any pending monthViewRunnable and drops the handler; when both fields are null, this
     * does nothing.
     */
    private fun clearMonthHandler() {
        if (monthViewHandler != null && monthViewRunnable != null) {
            monthViewHandler!!.removeCallbacks(monthViewRunnable!!)
        }
        monthViewHandler = null
    }

    private fun clearHandler() {
        if (handler != null && runnable != null) {
            handler!!.removeCallbacks(runnable!!)
        }
        handler = null
    }

    /**
     * Cancelling first, then nulling runnable, stops any pending or later post from touching the
     * binding after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearHandler()
        runnable = null
        clearMonthHandler()
        monthViewRunnable = null
    }

}
