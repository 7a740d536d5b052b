/*
 * OrmLite row for the addPeople table holding a name, an email and a checked flag; the database
 * assigns Id on insert, so new rows keep the default 0 until saved.
 */
package com.ralrazo.schedule.task.event.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "addPeople")
data class AddPeopleModel(
    @DatabaseField(generatedId = true)
    var Id: Int = 0,

    @DatabaseField
    var m_name: String = "",

    @DatabaseField
    var m_email: String = "",

    @DatabaseField
    var isCheck: Boolean = false
)
