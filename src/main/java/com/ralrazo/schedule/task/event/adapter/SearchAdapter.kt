/*
 * Lists events on a search screen, keeping the full list apart from the filtered rows that are
 * shown. filter rebuilds filteredList from list and redraws. setData swaps in a new list and
 * reruns the filter with an empty query, so every event shows again. Each row prints the title and
 * either start and end times or an all-day label. A date header appears only when the row's day
 * differs from the row above, and taps go to the EventSearchListener set through
 * setEventListener1.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.listener.EventSearchListener
import com.ralrazo.schedule.task.event.model.EventInfo
import java.text.SimpleDateFormat
import java.util.Date

class SearchAdapter(var context: Context, var list: List<EventInfo?>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var eventListener: EventSearchListener? = null
    /**
     * Copied from list at construction, so every event shows before filter is first called.
     */
    private var filteredList: ArrayList<EventInfo?> = ArrayList(list)

    fun setData(list: MutableList<EventInfo>) {
        this.list = list
        filter("")
    }

    //called when filter is call
    fun filter(query: String) {
        filteredList.clear()
        // An empty query restores every event. Otherwise only events whose non-null title contains
        // the query, ignoring case, are kept, so "meet" matches "Team Meeting".
        if (query.isEmpty()) {
            filteredList.addAll(list!!)
        } else {
            for (eventInfo in list!!) {
                if (eventInfo!!.title!=null) {

                    val title = eventInfo.title
                    if (title.contains(query, ignoreCase = true)) {
                        filteredList.add(eventInfo)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DataViewHolder).apply {
            val info = filteredList[position]!!
            val format = "dd LLL, yyyy"
            val time_format = "hh:mm"
            // Days are compared as formatted text. Two rows whose start times fall on the same
            // calendar day give the same string, so the second hides its header; the first row
            // always shows one.
            if (position != 0) {
                val date = convertLongTostartDate(info.starttime, format)
                val last_date = convertLongTostartDate(filteredList[position - 1]!!.starttime, format)
                if (date != last_date) {
                    lout_date.visibility = LinearLayout.VISIBLE
                } else {
                    lout_date.visibility = LinearLayout.GONE
                }
            } else {
                lout_date.visibility = LinearLayout.VISIBLE
            }
            txt_date.text = convertLongTostartDate(info.starttime, format)
            txt_event_name.text = info.title

            // All-day rows hide the end time and the separator view txt. The other branch turns
            // both back on because holders are recycled.
            if (info.isallday) {
                txt_star_time.text = context.getString(R.string.all_day)
                txt_end_time.visibility = TextView.GONE
                txt.visibility = TextView.GONE
            } else {
                txt_end_time.visibility = TextView.VISIBLE
                txt.visibility = TextView.VISIBLE
                // hh:mm is a 12-hour clock with no AM/PM marker, so a 14:30 start prints as 02:30.
                txt_star_time.text = convertLongTostartDate(info.starttime, time_format)
                txt_end_time.text = convertLongTostartDate(info.endtime, time_format)
            }

            lout_main.setOnClickListener {
                // adapterPosition is read at tap time, so it gives the row's current place rather
                // than the place it had when bound.
                eventListener?.onEventClick(adapterPosition, info)
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Treats the value as milliseconds since the epoch and formats it in the default time zone and
     * locale, building a new formatter on each call.
     */
    private fun convertLongTostartDate(startDate: Long, dateFormat: String): String {
        val dateFormat = SimpleDateFormat(dateFormat)
        return dateFormat.format(Date(startDate))
    }

    fun setEventListener1(eventListener: EventSearchListener?) {
        this.eventListener = eventListener
    }

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt: TextView
        var txt_event_name: TextView
        var txt_star_time: TextView
        var txt_end_time: TextView
        var lout_main: LinearLayout
        var lout_date: LinearLayout
        var bg_line_color: TextView
        var txt_date: TextView

        init {
            txt = itemView.findViewById(R.id.txt)
            txt_event_name = itemView.findViewById(R.id.txt_event_name)
            txt_star_time = itemView.findViewById(R.id.txt_star_time)
            txt_end_time = itemView.findViewById(R.id.txt_end_time)
            lout_main = itemView.findViewById(R.id.lout_main)
            lout_date = itemView.findViewById(R.id.lout_date)
            bg_line_color = itemView.findViewById(R.id.bg_line_color)
            txt_date = itemView.findViewById(R.id.txt_date)
        }
    }

}
