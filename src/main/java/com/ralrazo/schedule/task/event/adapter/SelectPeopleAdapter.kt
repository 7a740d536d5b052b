/*
 * Shows stored people as read-only rows with a name, an email and a small letter tile, with no
 * click or check handling. Rows come from the mutable queryForAll list, which setEventList grows
 * in place. The constructor also gets the people DAO through Utility's database helper, so
 * creating the adapter may throw SQLException.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.databinding.ItemSelectPeopleBinding
import com.ralrazo.schedule.task.event.model.AddPeopleModel
import com.ralrazo.schedule.task.event.utils.LetterContactTileProvider
import com.ralrazo.schedule.task.event.utils.Utility
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class SelectPeopleAdapter @Throws(SQLException::class) constructor(var context: Context,
                           var queryForAll: MutableList<AddPeopleModel>? ):
    RecyclerView.Adapter<SelectPeopleAdapter.Viewholder>() {
    private var mLetterTileProvider: LetterContactTileProvider? = LetterContactTileProvider(context)
    var userDao: Dao<AddPeopleModel, Int>? = Utility.getDatabaseHelper(context).getPeopleDao()
    var updateItem: AddPeopleModel? = AddPeopleModel()
    /**
     * Appends to the rows already held and redraws the whole list.
     */
    fun setEventList(eventList: List<AddPeopleModel>?){
        queryForAll!!.addAll(eventList!!)
        notifyDataSetChanged()
    }

    class Viewholder(var binding: ItemSelectPeopleBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectPeopleAdapter.Viewholder {
        val binding = ItemSelectPeopleBinding.inflate(
            LayoutInflater.from(context), parent,
            false
        )
        return Viewholder(binding)
    }

    override fun onBindViewHolder(holder: SelectPeopleAdapter.Viewholder, position: Int) {
        // Logs each bound name at error level, so a line reaches logcat every time a row is bound
        // while scrolling.
        Log.e("SelectPeopleAdapter", "onBindViewHolder m_name: "+queryForAll!!.get(position).m_name )
        holder.binding.tvName.setText(queryForAll!!.get(position).m_name)
        holder.binding.tvEmail.setText(queryForAll!!.get(position).m_email)
        // Sets the shared provider to its small size before drawing this row's tile from the name.
        mLetterTileProvider!!.setSmall(true)
        holder.binding.icContact.setImageBitmap(
            mLetterTileProvider!!.getLetterTile(
                queryForAll!!.get(position).m_name
            )
        )

    }

    override fun getItemCount(): Int {
        // Logged on each call; the count comes straight from queryForAll, which must be non-null.
        Log.e("SelectPeopleAdapter", "getItemCount queryForAll: "+queryForAll!!.size)
        return queryForAll!!.size
    }




}
