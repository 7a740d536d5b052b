/*
 * Supplies the widget's event list rows for one selected day. Each factory refresh rebuilds a
 * date-keyed map from the stored events. It then copies into eventList only the entries for the
 * day held in WidgetService.selectDate, so the list follows whichever day the calendar grid last
 * selected. Both collections belong to the service and are shared with its factory, and getCount
 * and getViewAt read eventList directly.
 */
package com.ralrazo.schedule.task.event.utils

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.ralrazo.schedule.task.event.R
import com.google.gson.Gson
import com.ralrazo.schedule.task.event.model.EventInfo
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class WidgetListService : RemoteViewsService() {
    /**
     * Events shown for the selected day, in the order the map's list holds them; it is empty when
     * no day is selected or that day has no events.
     */
    val eventList: MutableList<EventInfo> = ArrayList<EventInfo>()
    val listHashMap: HashMap<LocalDate, MutableList<EventInfo>> = HashMap()

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val context = applicationContext
        return WidgetListItem(context)
    }

    inner class WidgetListItem(private val context: Context) : RemoteViewsFactory {
        override fun onCreate() {
         getFinalEventList()
        }

        override fun onDataSetChanged() {
            getFinalEventList()


        }

        override fun onDestroy() {

            eventList.clear()
            listHashMap.clear()
        }

        override fun getCount(): Int {
            return eventList.size
        }

        override fun getViewAt(i: Int): RemoteViews {
            val remoteViews = RemoteViews(context.packageName, R.layout.item_widget_list)
            // A position at or past the list size gets the bare layout instead of throwing.
            if (eventList.size > i && eventList[i] != null) {
                val item = eventList[i]
                remoteViews.setTextViewText(R.id.iv_title, item.title)

                // All-day events show a fixed label; others show their start time as formatted by
                // Utils.getTimeString.
                if (item.isallday) {
                    remoteViews.setTextViewText(R.id.txt_all_day, "All-day")
                } else {
                    val s = Utils.getTimeString(item.starttime, context)
                    remoteViews.setTextViewText(R.id.txt_all_day, s)
                }
                val fillInIntent = Intent()
               // The event travels as Gson JSON, as EventDetailsActivity reads it. The extra is
               // merged into the click template set on the collection.
               fillInIntent.putExtra("event_details", Gson().toJson(item))
                remoteViews.setOnClickFillInIntent(R.id.lout_list_item, fillInIntent)
            }


            return remoteViews
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        private fun getFinalEventList() {
            // Both collections are cleared first, so a refresh never keeps events from a previous
            // day.
            listHashMap.clear()

            Utility.changeListToHashMap(context, listHashMap, PreferenceUtil.getEventListNew(context))
            eventList.clear()
            // With no selected day the list stays empty and getCount returns 0.
            if (WidgetService.selectDate == null) {
                return
            }
            // Converts the Joda date kept by WidgetService into a java.time LocalDate, the key
            // type of listHashMap.
            val date =
                LocalDate.of(
                    WidgetService.selectDate!!.year,
                    WidgetService.selectDate!!.monthOfYear,
                    WidgetService.selectDate!!.dayOfMonth
                )
            if (listHashMap.size > 0) {
                val list = listHashMap[date]
                if (list != null && list.size > 0) {
                    eventList.addAll(list)
                }
            }
        }

        fun getDate(milliSeconds: Long): LocalDate {
          return Instant.ofEpochMilli(milliSeconds)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        }
    }
}
