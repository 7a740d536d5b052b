/*
 * Shows the countries already chosen, one row each with name and flag. Every row has a close
 * control that reports the row to a HolidaySelectListener as unchecked. The listener is set
 * through setListner or holidayListener and must be in place before a close tap. Every row uses a
 * single view type and the same layout.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.listener.HolidaySelectListener
import com.ralrazo.schedule.task.event.model.NationalHoliday

class HolidayListSelectAdapter(
    var context: Context,
    var objectList: List<NationalHoliday>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be non-null by the time a close control is tapped, because the handler dereferences it
     * with !!.
     */
    var holidayListener:HolidaySelectListener?=null

    private val manager = Glide.with(context)
    private val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_image_placeholder)
        .centerCrop()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_holidays_select, parent, false)
        return DataViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates DataViewHolder, so this branch is taken for every holder
        // it made.
        if (holder is DataViewHolder) {
            val holiday = objectList[position]
            holder.run {
                txt_name.setText(holiday.countryName)
                // A value of -1 means no flag, and no image request is made.
                if (holiday.image!=-1){
                    manager.load(holiday.image)
                        .apply(options)
                        .into(iv_flag)
                }
                // Reports the position and holiday captured when the row was bound, with false as
                // the new checked state.
                iv_close.setOnClickListener({
                    holidayListener!!.onUnCheckHoliday(position,holiday,false)
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return objectList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row gets ITEM_DATA_TYPE. ITEM_HEADER_TYPE is never returned here.
        return ITEM_DATA_TYPE
    }

     inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var txt_name: TextView = itemView.findViewById<TextView>(R.id.txt_name)
        var iv_flag: ImageView = itemView.findViewById<ImageView>(R.id.iv_flag)
        var iv_close: CardView = itemView.findViewById<CardView>(R.id.iv_close)
     }
    companion object {
        const val ITEM_HEADER_TYPE: Int = 1
        private const val ITEM_DATA_TYPE: Int = 2
    }

    /**
     * Same effect as assigning holidayListener directly.
     */
    public fun setListner(listner: HolidaySelectListener?){
        holidayListener = listner
    }
}
