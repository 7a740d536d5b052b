/*
 * Lets the user list, add and edit stored people, each a name and an email kept through an ORMLite
 * DAO. The list starts with every stored row. The add button opens a dialog in create mode, while
 * an adapter edit callback records the tapped row and reopens the same dialog in update mode. Each
 * valid dialog save writes to the database at once and pushes the new row to the adapter, so the
 * save icon only reports RESULT_OK and closes.
 */
package com.ralrazo.schedule.task.event.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.adapter.PeopleAdapter
import com.ralrazo.schedule.task.event.databinding.ActivityAddPeopleBinding
import com.ralrazo.schedule.task.event.listener.ItemPepleEditListener
import com.ralrazo.schedule.task.event.model.AddPeopleModel
import com.ralrazo.schedule.task.event.utils.Utility
import com.j256.ormlite.dao.Dao

class AddPeopleActivity : BaseActivity(), ItemPepleEditListener {

    lateinit var binding: ActivityAddPeopleBinding
    var peopleAdapter: PeopleAdapter? = null
    var userDao: Dao<AddPeopleModel, Int>? = null
    /**
     * Scratch list: each dialog save adds one model, hands the list to setEventList, then clears
     * it.
     */
    var list: MutableList<AddPeopleModel>? = null
    var addPeopleModel: AddPeopleModel? = null
    /**
     * Adapter index of the row being edited, set by onEdit and removed before the updated row is
     * added.
     */
    var position = 0
    var updateaddPeopleModel: AddPeopleModel? = null
    var updateuserDao: Dao<AddPeopleModel, Int>? = null

    var selectedlist: MutableList<AddPeopleModel> = java.util.ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPeopleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        list = java.util.ArrayList()



        userDao = Utility.getDatabaseHelper(this).getPeopleDao()
        binding.rvPeoples.setLayoutManager(LinearLayoutManager(this))
        // The adapter is built only when the query returns a list, and it holds every stored
        // person.
        if (userDao!!.queryForAll() != null) {
            val list = userDao!!.queryForAll()
            peopleAdapter = PeopleAdapter(this, list, this)
        }
        binding.rvPeoples.setAdapter(peopleAdapter)

        binding.btnAddNew.setOnClickListener { showAddPeopleDailog(false) }

        binding.ivSave.setOnClickListener { view: View? ->
            setResult(RESULT_OK, Intent())
            finish()
        }
        binding.icClose.setOnClickListener { view: View? -> finish() }
    }

    private fun showAddPeopleDailog(isEdit: Boolean) {
        var name = ""
        var email = ""
        val emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
        val dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.add_people_dialog)
        // This later call wins, so the dialog can be dismissed with back or an outside touch.
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawableResource(R.color.md_divider_black)
        val attributes = dialog.window!!.attributes
        // Keep the activity behind the dialog undimmed
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        dialog.window!!.attributes = attributes
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        val etName = dialog.findViewById<EditText>(R.id.et_pname)
        val etEmail = dialog.findViewById<EditText>(R.id.et_pemail)
        val button = dialog.findViewById<TextView>(R.id.button)
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener { dialog.dismiss() }
        // Edit mode needs addPeopleModel and position already set by onEdit.
        if (isEdit) {
            updateuserDao = Utility.getDatabaseHelper(this).getPeopleDao()
            etName.setText(addPeopleModel!!.m_name)
            etEmail.setText(addPeopleModel!!.m_email)
            button.text = resources.getString(R.string.update)
            button.setOnClickListener {
                name = etName.text.toString()
                email = etEmail.text.toString()
                // Names that are empty or begin with a space are refused, so Ann passes and a
                // leading-space Ann does not.
                if (name.isEmpty() || name.startsWith(" ")) {
                    Toast.makeText(applicationContext, resources.getString(R.string.enter_name), Toast.LENGTH_SHORT).show()
                } else if (!email.matches(emailPattern.toRegex())) {
                    Toast.makeText(applicationContext, resources.getString(R.string.invalid_email_address), Toast.LENGTH_SHORT).show()
                } else {
                    peopleAdapter!!.removePosition(position)
                    val model = AddPeopleModel(0, name, email, false)
                    // Reusing the original Id makes createOrUpdate overwrite that stored row
                    // instead of inserting another.
                    model.Id = addPeopleModel!!.Id
                    userDao!!.createOrUpdate(model)
                    list!!.add(model)
                    peopleAdapter!!.setEventList(list)
                    list!!.clear()
                    dialog.dismiss()
                }
            }
        } else {
            button.setOnClickListener {
                name = etName.text.toString()
                email = etEmail.text.toString()
                if (name.isEmpty() || name.startsWith(" ")) {
                    Toast.makeText(applicationContext, resources.getString(R.string.enter_name), Toast.LENGTH_SHORT).show()
                } else if (!email.matches(emailPattern.toRegex())) {
                    Toast.makeText(applicationContext, resources.getString(R.string.invalid_email_address), Toast.LENGTH_SHORT).show()
                } else {
                    val model = AddPeopleModel(0, name, email, false)
                    // New rows are inserted straight away, so the save icon does not need to
                    // persist them.
                    userDao!!.create(model)
                    list!!.add(model)
                    peopleAdapter!!.setEventList(list)
                    list!!.clear()
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    /**
     * Called through ItemPepleEditListener with the row's model and its index.
     */
    override fun onEdit(addPeopleModel: AddPeopleModel, pos: Int) {
        this.addPeopleModel = addPeopleModel
        position = pos
        showAddPeopleDailog(true)
    }
}
