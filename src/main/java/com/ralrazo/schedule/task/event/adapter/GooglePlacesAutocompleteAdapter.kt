/*
 * Supplies place suggestions to an autocomplete text field from the strings in resultList. Its
 * filter calls AddEventActivity's autocomplete for each non-empty input and stores the result in
 * that activity's shared static list. publishResults then takes that list as this adapter's own
 * and refreshes the view. Rows are inflated from item_suggestion and reused through convertView.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.AddEventActivity
import java.util.ArrayList

class GooglePlacesAutocompleteAdapter(context: Context, textViewResourceId: Int) : ArrayAdapter<Any?>(context, textViewResourceId) {
    private var resultList: ArrayList<String>? = null

    override fun getCount(): Int {
        return resultList!!.size
    }

    override fun getItem(index: Int): String {
        return resultList!![index]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false)
        }
        val textView = convertView!!.findViewById<TextView>(R.id.txt)
        try {
            textView.text = resultList!![position]
        } catch (e: Exception) {
            // a missing or shorter result list leaves the row text unchanged
        }
        return convertView
    }

    /**
     * The Android Filter class runs performFiltering on a worker thread and publishResults on the
     * main thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                // Empty input skips the lookup and passes on whatever list the activity stored
                // last.
                if (constraint.toString().length > 0) {
                    AddEventActivity.resultList = AddEventActivity.Companion.autocomplete(constraint.toString())
                }
                filterResults.values = AddEventActivity.resultList
                filterResults.count = AddEventActivity.resultList!!.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // With zero results the previous suggestions are kept, but the view is still
                // refreshed.
                if (results.count > 0) {
                    resultList = results.values as ArrayList<String>
                }
                notifyDataSetChanged()
            }
        }
    }
}
