/*
 * Lists meetings in itemList order, each with a time range, member count, nested people list and a
 * date header at the first meeting of each day. Long-pressing a row starts selection mode, where
 * positions are kept in _selectedItems. While that set is non-empty, taps toggle rows instead of
 * opening them. Binding reports selection state to the ItemClickListener, and every change rebinds
 * the whole list. itemList must be non-null whenever rows are counted, bound, added or removed.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ItemMettingBinding
import com.ralrazo.schedule.task.event.listener.ItemClickListener
import com.ralrazo.schedule.task.event.model.Meeting_New
import com.ralrazo.schedule.task.event.utils.PreferenceUtil

import java.text.SimpleDateFormat
import java.util.Date

 class MettingAdapter(
    var context: Context,
    var itemList: MutableList<Meeting_New>?,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<MettingAdapter.holder>() {

    /**
     * Wraps the generated ItemMettingBinding so views are reached through binding fields.
     */
    class holder(var binding: ItemMettingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): holder {
        return holder(
            ItemMettingBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Inserts at index 0, so every existing meeting moves down one position.
     */
    fun addNewData(meetingNew: Meeting_New) {
        itemList!!.add(0,meetingNew)
        notifyDataSetChanged()
    }

    /**
     * Holds adapter positions, not meeting identities.
     */
    private val _selectedItems = mutableSetOf<Int>()
    /**
     * Example: {} toggled with 3 gives {3}, and toggling 3 again gives {}.
     */
    private fun toggleSelection(currentItem: Int) {
        if (_selectedItems.contains(currentItem)) _selectedItems.remove(currentItem) else _selectedItems.add(
            currentItem
        )
    }

    fun isSelected(position: Int): Boolean {
        return _selectedItems.contains(position)
    }

    /**
     * Empties the selection so the rebind hides every check icon and reports itemSelect(false).
     */
    fun selecteClear() {
        _selectedItems.clear()
        notifyDataSetChanged()
    }


    /**
     * Every row is rebound, as addNewData does: the rows below take new positions, which the click
     * handlers capture at bind time, and the header of the next row depends on the row now above it.
     */
    fun removeEventList(position: Int) {
        itemList!!.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: holder, position: Int) {
        val meeting = itemList!![position]
        holder.binding.apply {

            tvName.text = meeting.meetingName
            // Both ends use the clock format chosen by PreferenceUtil.time_formate.
            tvTime.text = "${convertLongTostartTime(meeting.meetingStartDate)} - ${convertLongTostartTime(meeting.meetingEndDate)}"
            // Counts attendees in addPeopleList: three people give "3 Member".
            tvMember.text = "${meeting.addPeopleList.size} Member"
            headerTitle.text = convertLongTostartDate(meeting.meetingStartDate)
            // The date header is shown only for the first meeting of each day
            if (position != 0) {
                // Compares formatted day strings, so two meetings at different times on the same
                // calendar day match, and only the first shows the header.
                val currentDate = convertLongTostartDate(meeting.meetingStartDate)
                val previousDate = convertLongTostartDate(itemList!![position - 1].meetingStartDate)
                if (currentDate != previousDate) {
                    headerTitle.visibility = View.VISIBLE
                } else {
                    headerTitle.visibility = View.GONE
                }
            } else {
                headerTitle.visibility = View.VISIBLE
            }
            // Gives each bind a new layout manager and GetPeopleAdapter built from this meeting's
            // attendees.
            holder.binding.rvGetPeoples.apply {
                layoutManager = LinearLayoutManager(this@MettingAdapter.context)
                adapter = GetPeopleAdapter(this@MettingAdapter.context, meeting.addPeopleList)
            }

            // Toggles the pressed row and tells the listener a long press happened. The rebind
            // then puts every row into selection mode.
            frameLayout.setOnLongClickListener {
                toggleSelection(position)
                itemClickListener.longItemClicked()
                notifyDataSetChanged()
                // Consumed, so no click follows on release and toggles the row off again.
                true
            }

            frameLayout.setOnClickListener {

                // With nothing selected, a tap opens the meeting via itemClicked(position, false);
                // in selection mode it toggles the row instead.
                if (_selectedItems.isEmpty()) itemClickListener.itemClicked(
                    position,
                    false
                ) else {
                    toggleSelection(position)
                    notifyDataSetChanged()
                }
            }


            // Runs on every bind of every row. A selected row calls itemClicked(position, true)
            // and itemSelect(true), an unselected row in selection mode calls itemSelect(true),
            // and outside selection mode the call is itemSelect(false). Each notifyDataSetChanged
            // therefore repeats these calls for every visible row.
            if (_selectedItems.isNotEmpty()) {
                if (isSelected(position)) {
                    ivCheck.setImageResource(R.drawable.ic_check_circle)
                    ivCheck.visibility = View.VISIBLE
                    frameLayout.setBackgroundResource(R.drawable.fill_add_metting_rounded_bg)
                    itemClickListener.itemClicked(position, true)
                    itemClickListener.itemSelect(true)
                } else {
                    ivCheck.setImageResource(R.drawable.ic_uncheck_circle)
                    ivCheck.visibility = View.VISIBLE
                    frameLayout.setBackgroundResource(R.drawable.add_metting_rounded_bg)
                    itemClickListener.itemSelect(true)
                }
            } else {
                ivCheck.visibility = View.GONE
                frameLayout.setBackgroundResource(R.drawable.add_metting_rounded_bg)
                itemClickListener.itemSelect(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    private fun convertLongTostartTime(time: Long): String {

        // Mode 0 uses "hh:mm aaa", a 12-hour clock, giving 02:05 PM. Any other mode uses "kk:mm
        // aaa", hours 1 to 24, giving 14:05 PM. Both use the default locale and time zone.
        if (PreferenceUtil.time_formate == 0) {
            val date = Date(time)
            val format = SimpleDateFormat("hh:mm aaa")
            return format.format(date)
        } else {
            val date = Date(time)
            val format = SimpleDateFormat("kk:mm aaa")
            return format.format(date)
        }
    }

    private fun convertLongTostartDate(time: Long): String {
        val date = Date(time)
        // Full weekday, abbreviated stand-alone month, two-digit day and four-digit year, in the
        // default locale and time zone. The header text and the same-day test both come from this
        // string.
        val format = SimpleDateFormat("EEEE, LLL dd, yyyy")
        return format.format(date)
    }
}
