/*
 * Backs a list of language names in which exactly one index, pos, is drawn as selected. getView
 * reuses recycled rows and sets both the selected and the unselected look each time. A recycled
 * view therefore never keeps the styling of its previous row. Touching any row moves pos to that
 * row and redraws the list, so only the touched row keeps the highlight. A starting pos outside
 * the item range highlights no row.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralrazo.schedule.task.event.R

class LanguageAdapter internal constructor(
    private val context: Context,
    private val items: Array<String>, private var pos: Int
) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returns the language name itself; getItemId uses the row index as the id.
     */
    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    val colors = intArrayOf(
        R.color.color_3,
        R.color.color_02,
        R.color.color_03,
        R.color.color_04,
        R.color.color_01,
        R.color.color_2,
        R.color.color_6
    )


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        var convertView = convertView
        // Inflates item_language only when the list has no recycled view to reuse.
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            convertView = inflater.inflate(R.layout.item_language, parent, false)
        }
        val txt_language_name: TextView = convertView!!.findViewById(R.id.txt_language_name)
        val img_check: ImageView = convertView.findViewById(R.id.img_check)
        val liner: LinearLayout = convertView.findViewById(R.id.liner)
        txt_language_name.setText(items[position])
        // Example: with pos = 2, row 2 gets white text, the selected background and the check
        // drawable. Every other row gets text_color, the plain background and the empty circle.
        if (pos == position) {
            liner.setBackground(
                context.getResources()
                    .getDrawable(R.drawable.lan_select_rounded_corners_white)
            );
            txt_language_name.setTextColor(context.getColor(R.color.white))
            img_check.setBackground(context.getResources().getDrawable(R.drawable.ic_select))
        } else {
            txt_language_name.setTextColor(context.getColor(R.color.text_color))
            liner.setBackground(context.getResources().getDrawable(R.drawable.rounded_corners_white));
            img_check.setBackground(context.getResources().getDrawable(R.drawable.round_circle_boader))
        }

        // Fires on every touch event of the row, not only on release, and each one sets pos and
        // redraws. Returning false leaves the event unconsumed, so the view's normal handling
        // still runs.
        liner.setOnTouchListener({ view: View?, event: MotionEvent? ->
            pos = position
            notifyDataSetChanged()
            false
        })


        return convertView
    }
}
