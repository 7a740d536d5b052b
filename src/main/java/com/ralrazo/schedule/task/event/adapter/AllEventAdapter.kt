/*
 * Backs a RecyclerView with one row per AllEvent, held in an internal list. setEventsList replaces
 * that list and triggers a full rebind. Each bound row shows or hides its inner event list view
 * depending on whether that entry carries nested events. Rows are inflated from
 * ItemAllEventBinding, and only EventHolder instances are bound.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.databinding.ItemAllEventBinding
import com.ralrazo.schedule.task.event.listener.EventListener
import com.ralrazo.schedule.task.event.model.AllEvent

class AllEventAdapter(
    private val context: Context,
    private val listener: EventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Separate from the caller's list: setEventsList copies the elements in, so later changes to
     * the caller's list are not seen until setEventsList runs again.
     */
    private val eventsList: MutableList<AllEvent> = ArrayList()
    var eventAdapter: EventAdapter? = null

    /**
     * Null and empty input both leave the list empty, which gives zero rows.
     */
    fun setEventsList(events: List<AllEvent>?) {
        eventsList.clear()
        if (!events.isNullOrEmpty()) {
            eventsList.addAll(events)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAllEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is EventHolder) {
            val event = eventsList[position]

            // A missing or empty nested event list hides the inner RecyclerView for that row; any
            // other entry shows it again, as the holder may come from a hidden row.
            if (event?.eventList == null || event.eventList!!.isEmpty()) {
                viewHolder.binding.rvEvent.visibility = View.GONE
            } else {
                viewHolder.binding.rvEvent.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return eventsList.size
    }

    inner class EventHolder(var binding: ItemAllEventBinding) : RecyclerView.ViewHolder(binding.root)
}
