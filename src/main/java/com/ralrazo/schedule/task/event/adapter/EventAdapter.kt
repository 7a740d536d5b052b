/*
 * Binds a list of EventInfo entries that all belong to one date, held in title, into rows of a
 * RecyclerView. setEventList must run before the first bind, because binding dereferences both the
 * list and the date. removeEventList and addEventList then change that same list in place and
 * rebind every row. Each row shows a label chosen from the event type, a start time or an all-day
 * marker, and the date heading on the first row only. A tap on a row's task area is passed to the
 * listener with the event, the date and the row's current position.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ListItemEventViewBinding
import com.ralrazo.schedule.task.event.listener.EventListener
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.utils.CalendarAppUtils
import com.ralrazo.schedule.task.event.utils.Utils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Random

class EventAdapter(context: Context, listener: EventListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the caller's own list, not a copy, so removeEventList and addEventList also change
     * the caller's list.
     */
    var eventList: MutableList<EventInfo>? = null
    var title: LocalDate? = null
    var context: Context = context
    var listener: EventListener? = null
    /**
     * Colors for each row's line. One is picked at random on every bind, so a row's color can
     * change when it is rebound.
     */
    val colors = intArrayOf(R.color.color_01, R.color.color_02, R.color.color_03, R.color.color_04)
    private val stateList = ColorStateList.valueOf(CalendarAppUtils.handleCalendarColor(context, false))
    private val color_4 = CalendarAppUtils.handleCalendarColor(context, false)
    private val dayStringFormate = DateTimeFormatter.ofPattern("EEE")
    /**
     * Two-digit month pattern. onBindViewHolder formats the month with it and parses the text back
     * into a number, for example "03" becomes 3, before passing it to Utils.getFullMonth.
     */
    private val monthStringFormate = DateTimeFormatter.ofPattern("MM")

    init {
        this.listener = listener
    }

    fun setEventList(eventList: MutableList<EventInfo>?, title: LocalDate?) {
        this.eventList = eventList
        this.title = title
        notifyDataSetChanged()
    }

    /**
     * Throws if setEventList has not supplied a list, or if position is outside 0 until its size.
     */
    fun removeEventList(position: Int) {
        eventList!!.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * New events go in at index 0, so the added event becomes the row that carries the date
     * heading.
     */
    fun addEventList(event: EventInfo) {
        eventList!!.add(0, event)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemEventViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as EventViewHolder
        // Only the first row shows the date heading and calendar icon, so the rows read as one
        // group under a single date. The else branch hides them again on recycled holders.
        if (position == 0) {
            holder.binding.loutDate.visibility = View.VISIBLE
            holder.binding.imgCalendar.visibility = View.VISIBLE
        } else {
            holder.binding.loutDate.visibility = View.GONE
            holder.binding.imgCalendar.visibility = View.GONE
        }
        val randomColorIndex = Random().nextInt(colors.size)
        holder.binding.bgLineColor.backgroundTintList = context.resources.getColorStateList(colors[randomColorIndex])
        ViewCompat.setBackgroundTintList(holder.binding.itemEventText, stateList)
        val event = eventList!![position]
        if (event.type == "10" || event.type == "11") {
            holder.binding.tvReminder.visibility = View.VISIBLE
        } else holder.binding.tvReminder.visibility = View.VISIBLE
        Log.e("EventAdapter", "onBindViewHolder type: " + event.type)
        // Type "10" gets the reminder label and "11" the task label. Any other value, including
        // null, gets the event label.
        if (event.type == "10") {
            holder.binding.tvReminder.text = context.getString(R.string.sreminder)
        } else if (event.type == "11") {
            holder.binding.tvReminder.text = context.getString(R.string.task)
        } else {
            holder.binding.tvReminder.text = context.getString(R.string.itemevents)
        }
        holder.binding.itemEventText.text = event.title
        val month = monthStringFormate.format(this.title!!.month)
        // For day 5 and month "03" the heading becomes "5 " followed by getFullMonth(context, 3),
        // then ", " and the year.
        holder.binding.dayName.setText("" + this.title!!.dayOfMonth + " " + Utils.getFullMonth(context, month.toInt()) + ", " + this.title!!.year)
        // All-day events show only the all-day text. Timed events show the start time; the end
        // time is written to its view while that view stays hidden.
        if (event.isallday) {
            holder.binding.txtStarTime.text = context.getString(R.string.all_day)
            holder.binding.txtStarTime.visibility = View.VISIBLE
            holder.binding.txtEndTime.visibility = View.GONE
            holder.binding.txt.visibility = View.GONE
        } else {
            holder.binding.txtStarTime.visibility = View.VISIBLE
            holder.binding.txtEndTime.visibility = View.GONE
            holder.binding.txt.visibility = View.GONE
            val startTime = Utils.getTimeString(event.starttime, context)
            holder.binding.txtStarTime.text = startTime
            val endtime = Utils.getTimeString(event.endtime, context)
            holder.binding.txtEndTime.text = endtime
        }
    }

    override fun getItemCount(): Int {
        return eventList?.size ?: 0
    }

    inner class EventViewHolder(var binding: ListItemEventViewBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.taskDetails.setOnClickListener {
                if (listener != null) {
                    // Read at click time, not bind time, so inserts and removals that shift rows
                    // are reflected. It is -1 (NO_POSITION) while a layout update is pending.
                    val clickedPosition = adapterPosition
                    if (eventList != null && clickedPosition >= 0 && eventList!!.size > clickedPosition) {
                        listener!!.onEventClick(eventList!![clickedPosition], title, clickedPosition)
                    }
                }
            }

        }

    }

}
