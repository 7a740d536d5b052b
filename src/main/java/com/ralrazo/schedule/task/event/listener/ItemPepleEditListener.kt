/*
 * Callback asking to edit a person entry at a given list position.
 */
package com.ralrazo.schedule.task.event.listener

import com.ralrazo.schedule.task.event.model.AddPeopleModel

interface ItemPepleEditListener {
    fun onEdit(addPeopleModel: AddPeopleModel,position : Int)

}
