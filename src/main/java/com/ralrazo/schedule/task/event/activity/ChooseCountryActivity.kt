/*
 * Lets the user pick up to three countries whose national holidays the app shows, and saves the
 * choice through PreferenceUtil. On create it wires up the toolbar, search bar and list, then
 * loads the country map on a Timer thread about 100 ms later and posts the refill of the full list
 * to the UI thread. Each search keystroke and each check or uncheck rebuilds the filtered list in
 * place from the full list. The adapter holds that same list instance, so notifyDataSetChanged is
 * enough to redraw. Selections are written to preferences at once, and clearing the last one
 * restores a default set.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.adapter.HolidayListAdapter
import com.ralrazo.schedule.task.event.databinding.ActivityChooseCountryBinding
import com.ralrazo.schedule.task.event.listener.HolidayListener
import com.ralrazo.schedule.task.event.listener.HolidaySelectListener
import com.ralrazo.schedule.task.event.model.NationalHoliday
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utils
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class ChooseCountryActivity : BaseActivity(), HolidayListener, HolidaySelectListener {
    var selectCountryBinding: ActivityChooseCountryBinding? = null
    /**
     * Every country from Utils.getNationalHolidayList, unfiltered; the source that
     * setupSearchableList filters.
     */
    val holidays: ArrayList<NationalHoliday> = ArrayList()
    /**
     * The filtered list the adapter displays; it is cleared and refilled rather than replaced,
     * because the adapter keeps this exact instance.
     */
    val searchHolidays: ArrayList<NationalHoliday> = ArrayList()
    /**
     * The countries currently selected, kept sorted by countryName.
     */
    val holidayArrayList: ArrayList<NationalHoliday> = ArrayList()
    var listAdapter: HolidayListAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectCountryBinding = DataBindingUtil.setContentView<ActivityChooseCountryBinding?>(
            this, R.layout.activity_choose_country)
        setSupportActionBar(selectCountryBinding!!.toolbar)
        // The adapter gets searchHolidays itself, not a copy, so later in-place edits show up
        // after a notify.
        listAdapter = HolidayListAdapter(this, searchHolidays)
        listAdapter!!.setListener(this)

        val mLayoutManager = LinearLayoutManager(this)
        selectCountryBinding!!.recyclerView.setLayoutManager(mLayoutManager)
        selectCountryBinding!!.recyclerView.setAdapter(listAdapter)
        selectCountryBinding!!.imgSave.setOnClickListener { view: View? ->
            this.onBackPressed()
        }
        selectCountryBinding!!.llBack.setOnClickListener { view: View? ->
            this.onBackPressed()
        }

        // Delegates to llBack's listener, so both views end in onBackPressed.
        selectCountryBinding!!.llBack1.setOnClickListener { view: View? ->
            selectCountryBinding!!.llBack.performClick()
        }
        // Clearing the text fires the TextWatcher, which refills searchHolidays with every country
        // before the search bar is hidden.
        selectCountryBinding!!.llClose.setOnClickListener { view: View? ->
            AppUtils.hideKeyboard(this, selectCountryBinding!!.etSearch)
            selectCountryBinding!!.etSearch.setText("")
            selectCountryBinding!!.searchLayout.visibility = View.GONE
        }
        selectCountryBinding!!.llSearch.setOnClickListener { view: View? ->
            AppUtils.showKeyboard(this, selectCountryBinding!!.etSearch)
            selectCountryBinding!!.etSearch.setText("")
            selectCountryBinding!!.searchLayout.visibility = View.VISIBLE
        }
        selectCountryBinding!!.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Re-filters on every character change, so typing "a" then "ab" runs the filter twice
            // against the full list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setupSearchableList()
                if (listAdapter != null) {
                    listAdapter?.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        selectCountryBinding!!.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Returning false for other IME actions lets the system handle them; the search
                // action only dismisses the keyboard.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false
                }
                AppUtils.hideKeyboard(this@ChooseCountryActivity, selectCountryBinding!!.etSearch)
                return true
            }
        })
        // The spinner stays visible until getList's UI-thread block hides it.
        selectCountryBinding!!.progress.visibility = View.VISIBLE
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside the one-shot task ends the Timer's background thread once the
                // load starts.
                timer.cancel()
                getList()
            }
        }, 100)
    }

    /**
     * Runs on the Timer thread: it reads the country map and the saved selection, rebuilds
     * holidayArrayList, then hands the UI work to runOnUiThread.
     */
    private fun getList() {
        val nationalHolidayList = Utils.getNationalHolidayList()
        val holidayList: List<String> = PreferenceUtil.getSelectCountryList(this)
        if (holidayList.isNotEmpty()) {
            for (cCode in holidayList) {
                // Each saved string is used as a key into the map; strings with no matching entry
                // are skipped.
                val holiday: NationalHoliday? = nationalHolidayList[cCode]
                if (holiday != null) {
                    holidayArrayList.add(holiday)
                }
            }
        }
        if (holidayArrayList.size > 0) {
            holidayArrayList.sortWith { country1, country2 ->
                country1.countryName.compareTo(
                    country2.countryName
                )
            }
        }
        runOnUiThread {
            // Refilled on the UI thread, where the search filter reads it.
            holidays.clear()
            holidays.addAll(nationalHolidayList.values)
            // The list is filtered and shown only when Utils.isContextActive returns true for this
            // activity.
            if (Utils.isContextActive(this)) {
                setupSearchableList()
                selectCountryBinding!!.progress.visibility = View.GONE
                listAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Rebuilds searchHolidays from holidays with a case-insensitive substring match on
     * countryName, using the default locale.
     */
    private fun setupSearchableList() {
        searchHolidays.clear()
        if (selectCountryBinding!!.etSearch.text != null) {
            // The trim drops spaces and control characters at both ends, so input of only spaces
            // counts as empty.
            val trim = selectCountryBinding!!.etSearch.text.toString().trim { it <= ' ' }
            // Example: "  Ind " trims to "Ind" and lowercases to "ind", which matches "India" and
            // "Indonesia". Empty text keeps every country.
            if (trim.length > 0) {
                val lowerCase = trim.lowercase(Locale.getDefault())
                for (country in holidays) {
                    if (country.countryName.lowercase(Locale.getDefault()).contains(lowerCase)) {
                        searchHolidays.add(country)
                    }
                }
            } else {
                searchHolidays.addAll(holidays)
            }
        } else {
            searchHolidays.addAll(holidays)
        }
        if (searchHolidays.size > 0) {
            // Any pair involving an entry whose countryCode is "advertisement" compares as equal,
            // so such entries are not ordered by name.
            searchHolidays.sortWith { country1, country2 ->
                if (country1.countryCode != "advertisement"
                    && country2.countryCode != "advertisement"
                ) {
                    return@sortWith country1.countryName.compareTo(country2.countryName)
                } else {
                    return@sortWith 0
                }
            }
        }
    }


    override fun onTaskCheckChangeClick(pos: Int, holiday: NationalHoliday, isCheck: Boolean) {
        // Allows a new selection only while fewer than three are saved. With 2 saved, the third is
        // added; with 3 saved, the toast is shown instead.
        if (PreferenceUtil.getSelectCountryList(this).size < 3) {
            (PreferenceUtil.getSelectCountryList(this) as MutableList<String>).also {
                it.add(holiday!!.countryName)
                PreferenceUtil.setSelectCountryList(this, it)
            }
            // The in-memory selection is updated to match what was just saved, then sorted.
            holidayArrayList.add(holiday!!)
            setupSearchableList()
            if (holidayArrayList.size != 0) {
                holidayArrayList.sortWith { country1, country2 ->
                    country1.countryName.compareTo(
                        country2.countryName
                    )
                }
            }
            listAdapter?.notifyDataSetChanged()
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.maximum_item_select),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Removes the country from preferences and from holidayArrayList. If other selections remain,
     * it re-filters and redraws.
     */
    override fun onUnCheckChangeClick(pos: Int, holiday: NationalHoliday, isCheck: Boolean) {
        (PreferenceUtil.getSelectCountryList(this) as MutableList<String?>).also {
            it.remove(holiday!!.countryName)
            PreferenceUtil.setSelectCountryList(this, it)
        }
        holidayArrayList.remove(holiday!!)
        if (holidayArrayList.size > 0) {
            setupSearchableList()
            if (holidayArrayList.size != 0) {
                holidayArrayList.sortWith { country1, country2 ->
                    country1.countryName.compareTo(
                        country2.countryName
                    )
                }
            }
            listAdapter?.notifyDataSetChanged()
        } else {
            // Once the last selection is gone, a default selection is saved and getList reloads.
            // The toast shows whatever setDefaultSelectCountryList returns.
            val holidayInfo = PreferenceUtil.setDefaultSelectCountryList(this)
            getList()
           Toast.makeText(
               this,
               "Default selected $holidayInfo country",
               Toast.LENGTH_SHORT
           ).show()
        }
    }

    /**
     * Starts MainActivity instead of calling super, so this screen is not finished by the back
     * action.
     */
    public override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Same steps as onUnCheckChangeClick: it updates the saved list and in-memory selection and
     * falls back to the default set when nothing is left.
     */
    override fun onUnCheckHoliday(pos: Int, holiday: NationalHoliday, isCheck: Boolean) {
        (PreferenceUtil.getSelectCountryList(this) as MutableList<String?>).also {
            it.remove(holiday!!.countryName)
            PreferenceUtil.setSelectCountryList(this, it)
        }
        holidayArrayList.remove(holiday!!)
        if (holidayArrayList.size > 0) {
            setupSearchableList()
            if (holidayArrayList.size != 0) {
                holidayArrayList.sortWith { country1, country2 ->
                    country1.countryName.compareTo(
                        country2.countryName
                    )
                }
            }
            listAdapter?.notifyDataSetChanged()
        } else {
            val holidayInfo = PreferenceUtil.setDefaultSelectCountryList(this)
            getList()
            Toast.makeText(
                this,
                "Default selected $holidayInfo country",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
