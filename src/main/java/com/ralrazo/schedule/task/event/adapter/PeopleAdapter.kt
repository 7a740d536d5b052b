/*
 * Shows stored people as rows with a name, an email, a letter tile and a check box, and saves each
 * check change straight to the database. The constructor gets the people DAO from Utility's
 * database helper and may throw SQLException. Rows are bound from the mutable queryForAll list,
 * which setEventList grows and removePosition shrinks. Toggling a box copies that row into the
 * shared updateItem and saves it with createOrUpdate, while the edit icon passes the row and its
 * position to the ItemPepleEditListener.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.databinding.ItemAddPeopleBinding
import com.ralrazo.schedule.task.event.listener.ItemPepleEditListener
import com.ralrazo.schedule.task.event.model.AddPeopleModel
import com.ralrazo.schedule.task.event.utils.LetterContactTileProvider
import com.ralrazo.schedule.task.event.utils.Utility
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class PeopleAdapter @Throws(SQLException::class) constructor(
    var context: Context,
    var queryForAll: MutableList<AddPeopleModel>?,
    var itemPeople: ItemPepleEditListener
): RecyclerView.Adapter<PeopleAdapter.Viewholder>() {
    private var mLetterTileProvider: LetterContactTileProvider? = LetterContactTileProvider(context)
    var userDao: Dao<AddPeopleModel, Int>? = Utility.getDatabaseHelper(context).getPeopleDao()
    /**
     * One scratch instance is reused for every toggle: each change overwrites its name, email,
     * check state and Id before saving, so createOrUpdate matches the stored row by that Id.
     */
    var updateItem: AddPeopleModel? = AddPeopleModel()
    fun setEventList(eventList: List<AddPeopleModel>?){
        // Appends rather than replaces, so passing the same list twice shows each person twice;
        // both the held list and the argument must be non-null.
        queryForAll!!.addAll(eventList!!)
        notifyDataSetChanged()
    }

    class Viewholder(var binding: ItemAddPeopleBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeopleAdapter.Viewholder {
        val binding = ItemAddPeopleBinding.inflate(
            LayoutInflater.from(context), parent,
            false
        )
        return Viewholder(binding)
    }

    override fun onBindViewHolder(holder: PeopleAdapter.Viewholder, position: Int) {
        holder.binding.tvName.setText(queryForAll!!.get(position).m_name)
        holder.binding.tvEmail.setText(queryForAll!!.get(position).m_email)

        // a recycled row still carries the previous item's listener; drop it before setting the state
        holder.binding.cvPeople.setOnCheckedChangeListener(null)
        holder.binding.cvPeople.isChecked =queryForAll!!.get(position).isCheck
        // Switches the shared tile provider to its small size before drawing this row's tile from
        // the name.
        mLetterTileProvider!!.setSmall(true)
        holder.binding.icContact.setImageBitmap(
            mLetterTileProvider!!.getLetterTile(
                queryForAll!!.get(position).m_name
            )
        )

        holder.binding.cvPeople.setOnCheckedChangeListener { compoundButton, isChecked ->
           if(isChecked==true){
               // Both branches copy the same fields and differ only in the isCheck value written,
               // which always equals isChecked.
               updateItem!!.m_name = queryForAll!!.get(position).m_name
               updateItem!!.m_email = queryForAll!!.get(position).m_email
               updateItem!!.isCheck = true
               updateItem!!.Id =queryForAll!!.get(position).Id

           }else{
               updateItem!!.m_name = queryForAll!!.get(position).m_name
               updateItem!!.m_email = queryForAll!!.get(position).m_email
               updateItem!!.isCheck = false
               updateItem!!.Id =queryForAll!!.get(position).Id


           }
            // The held item keeps the new state, so a rebound row shows it.
            queryForAll!!.get(position).isCheck = isChecked
            userDao!!.createOrUpdate(updateItem);
        }
        holder.binding.ivEdit.setOnClickListener {
            // Passes the position captured when the row was bound, together with the held item at
            // that position.
            itemPeople.onEdit(queryForAll!!.get(position),position)

        }

    }

    override fun getItemCount(): Int {
        return queryForAll!!.size
    }

    fun removePosition(pos:Int){
        queryForAll!!.removeAt(pos)
    }
}
