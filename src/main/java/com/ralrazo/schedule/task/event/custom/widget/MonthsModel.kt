package com.ralrazo.schedule.task.event.custom.widget

/**
 * One month of the widget grid: its name, month (1 to 12), number of days, year, the column of
 * its first day and the day cells.
 */
class MonthsModel {
    var monthNameStr: String? = null
    var month = 0
    var noOfDay = 0
    var year = 0
    var firstDay = 0
    var dayModelArrayList: ArrayList<DaysModel>? = null
}
