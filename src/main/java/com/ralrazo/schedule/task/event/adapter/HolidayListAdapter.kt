/*
 * Lists countries as rows, each with its name, a Glide-loaded flag and a check icon when the name
 * is in the saved selection from PreferenceUtil. A tap on a row reads the saved selection again
 * and reports the row to the HolidayListener. A row already saved is reported through
 * onUnCheckChangeClick; any other row goes through onTaskCheckChangeClick. setListener must be
 * called before any tap, and objectList must be non-null before the list is counted or bound.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.listener.HolidayListener
import com.ralrazo.schedule.task.event.model.NationalHoliday
import com.ralrazo.schedule.task.event.utils.PreferenceUtil

class HolidayListAdapter(var context : Context, var objectList : List<NationalHoliday>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * View type for rows whose countryCode equals ADVERTISE_CODE. onCreateViewHolder ignores the
     * type, so these rows still inflate item_holiday.
     */
    val ADVERTISE_VIEW = -20
    /**
     * Shared by every row's click handler. A tap sets it to 1 on a match, and it goes back to 0
     * after the uncheck callback, so each scan starts from 0.
     */
    var is_select = 0
    var listner: HolidayListener? = null
    fun setListener(listner: HolidayListener?) {
        this.listner = listner
    }

    /**
     * Glide manager bound to the context's lifecycle. options applies to every flag load: cache
     * everything on disk, show a placeholder while loading, and centre-crop.
     */
    private val manager = Glide.with(context)
    private val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_image_placeholder)
        .centerCrop()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_holiday, parent, false)
        return DetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DetailsViewHolder).run {

            val holiday = objectList!![position]
            txt_name.setText(holiday.countryName)

            // An image value of -1 means the country has no flag, and no Glide request is made for
            // it.
            if (holiday.image!=-1){
                manager.load(holiday.image)
                    .apply(options)
                    .into(iv_flag)
            }
            // Matches by exact country name against each saved entry. One match is enough to show
            // the check icon.
            for (item in PreferenceUtil.getSelectCountryList(context)) {
                if (item == holiday.countryName) {
                    iv_radio.setBackground(context.resources.getDrawable(R.drawable.ic_check))
                }
            }

            // The handler keeps the position and holiday from bind time.
            holder.lout_main.setOnClickListener({
                // Reads the saved list at tap time, not bind time, so changes saved since the row
                // was drawn count here.
                for (item in PreferenceUtil.getSelectCountryList(context)) {
                    if (item == holiday.countryName) {
                        is_select = 1
                        break
                    }
                }
                // A saved name is reported as unchecked (false); any other name is reported as
                // checked (true). Both paths dereference listner, which must be set.
                if (is_select == 1) {
                    listner!!.onUnCheckChangeClick(position, holiday, false)
                    is_select = 0
                } else {
                    listner!!.onTaskCheckChangeClick(position, holiday, true)
                }

                // Either way the radio shows the empty circle afterwards. The check icon returns
                // only when the row is bound again and its name is in the saved list.
                holder.iv_radio.setBackground(context.resources.getDrawable(R.drawable.round_circle_boader))
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a row whose countryCode is "advertisement" gets -20. A plain row at index 3
        // gets 3, so each such row has its own type value.
        return if (objectList != null && objectList!!.get(position).countryCode.equals(ADVERTISE_CODE)) ADVERTISE_VIEW
        else position
    }

    override fun getItemCount(): Int {
        // Throws if objectList is null.
        return objectList!!.size
    }


    /**
     * Looks up the row's four views once, when the row is inflated.
     */
    inner class DetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_radio: ImageView = itemView.findViewById(R.id.iv_radio)
        val txt_name: TextView = itemView.findViewById(R.id.txt_name)
        val iv_flag: ImageView = itemView.findViewById(R.id.iv_flag)
        val lout_main: LinearLayout = itemView.findViewById(R.id.lout_main)
    }

    companion object{
        const val ADVERTISE_CODE ="advertisement"
    }

}
