/*
 * Shows each AddPeople entry in queryForAll as a row with its name, email and a letter tile drawn
 * from the name. The list is taken at construction and used as it is, so queryForAll must be
 * non-null before the adapter is counted or bound. Construction also creates the tile provider and
 * fetches the people DAO from the database helper. The two init blocks run in declaration order.
 */
package com.ralrazo.schedule.task.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.schedule.task.event.databinding.ItemGetPeopleBinding
import com.ralrazo.schedule.task.event.model.AddPeople
import com.ralrazo.schedule.task.event.model.AddPeopleModel
import com.ralrazo.schedule.task.event.utils.LetterContactTileProvider
import com.ralrazo.schedule.task.event.utils.Utility
import com.j256.ormlite.dao.Dao

class GetPeopleAdapter(var context: Context, var queryForAll: List<AddPeople>?) : RecyclerView.Adapter<GetPeopleAdapter.Viewholder>() {
    private var mLetterTileProvider: LetterContactTileProvider? = null
    var userDao: Dao<AddPeopleModel, Int>? = null

    init {
        mLetterTileProvider = LetterContactTileProvider(this.context)

        userDao = Utility.getDatabaseHelper(this.context).getPeopleDao()
    }

    var updateItem: AddPeopleModel?

    init {
        updateItem = AddPeopleModel()
    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        holder.binding.tvName.text = queryForAll!![position].name
        holder.binding.tvEmail.text = queryForAll!![position].emailId

        // The small tile size is set on every bind, before the tile for this row's name is drawn.
        mLetterTileProvider!!.setSmall(true)
        holder.binding.icContact.setImageBitmap(mLetterTileProvider!!.getLetterTile(queryForAll!![position].name))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val binding: ItemGetPeopleBinding = ItemGetPeopleBinding.inflate(LayoutInflater.from(context), parent, false)

        return Viewholder(binding)
    }

    override fun getItemCount(): Int {
        return queryForAll!!.size
    }

    class Viewholder(var binding: ItemGetPeopleBinding) : RecyclerView.ViewHolder(binding.root)

}
