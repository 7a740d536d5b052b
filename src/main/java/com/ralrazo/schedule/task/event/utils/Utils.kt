/*
 * Provides shared helpers for locale setup, month and time text, connectivity and activity checks,
 * and launcher icon switching, and it coordinates loading of holiday events. getAPIData registers
 * callers in a shared listener list and uses two flags to stop overlapping loads. It then either
 * serves the cached event list or requests holidays for each selected country. When every request
 * has completed, the private onComplete merges the results with device calendar events on a worker
 * thread, saves them, refreshes the widget and hands the list to all waiting listeners on the main
 * thread. The two onComplete methods must reset isDataLoading and isDataFiltering, or later calls
 * keep stopping after onDataLoading.
 */
package com.ralrazo.schedule.task.event.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.util.Log
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.activity.NewAppWidget
import com.ralrazo.schedule.task.event.model.Event
import com.ralrazo.schedule.task.event.model.EventInfo
import com.ralrazo.schedule.task.event.model.NationalHoliday
import com.ralrazo.schedule.task.event.model.eventResponse.EventListResponse
import com.ralrazo.schedule.task.event.model.eventResponse.Item
import com.ralrazo.schedule.task.event.retrofit.ApiService
import com.ralrazo.schedule.task.event.retrofit.RestApi
import com.haibin.calendarview.Calendar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import java.time.LocalDate
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Holds no instance state, since every member lives in the companion object, so loading state and
 * listeners are shared across the whole process.
 */
class Utils {
    companion object {
        /**
         * Listeners waiting for the next load result; each load empties it after delivering, so a
         * listener is called back at most once per load.
         */
        val dataListenerList: ArrayList<OnDataLoadListener> = ArrayList()
        /**
         * Set when getAPIData starts a load and cleared by whichever onComplete takes the result.
         */
        var isDataLoading: Boolean = false
        /**
         * Set while the worker thread merges fetched events and cleared only after listeners have
         * run on the main thread.
         */
        var isDataFiltering: Boolean = false
        /**
         * Shows the dialog, then dismisses it after 5000 ms through a Handler bound to the calling
         * thread's Looper, so it must be called from a thread that has one, such as the main
         * thread.
         */
        fun Progress_Dialog(progressDoalog: ProgressDialog) {


            progressDoalog.setMessage("Please wait....");
            progressDoalog.setTitle("LOADING ADS");

            progressDoalog.show();





// To dismiss the dialog

            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {

                    progressDoalog.dismiss();
                }
            }, 5000)
        }
        /**
         * Applies the stored language through LocaleHelper, then builds a context whose
         * configuration uses that language, or the configuration's own language when nothing is
         * stored; callers must use the returned context, because the argument is returned
         * unchanged only when no language can be found.
         */
        fun setAppLocale(context: Context): Context {
            var languageToLoad: String? = PreferenceUtil.languageCode
            LocaleHelper.setLocale(context, languageToLoad)
            val resources = context.resources
            val configuration = resources.configuration
            // A blank or null stored code falls back to the language already in the configuration.
            if (languageToLoad == null || languageToLoad.trim { it <= ' ' }.isEmpty()) {
                try {
                    languageToLoad = configuration.locale.language
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (languageToLoad == null || languageToLoad.trim { it <= ' ' }.isEmpty()) {
                return context
            }
            // The code is lowercased before it builds a Locale, and both the locale and the layout
            // direction follow it, so a right-to-left language also flips layout.
            val locale = Locale(languageToLoad.lowercase(Locale.getDefault()))
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            return context.createConfigurationContext(configuration)
        }

        /**
         * Reports false when there is no active network, since activeNetworkInfo is then null and
         * the safe call yields null rather than true.
         */
        fun isNetworkConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            return activeNetwork?.isConnected == true
        }

        /**
         * An activity that is finishing counts as inactive even before it is destroyed.
         */
        fun isActivityActive(activity: Activity?): Boolean {
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }
        //this function returns true if context is active, returns false if it is null or its activity is finishing or destroyed
        fun isContextActive(context: Context?): Boolean {
            // Only an Activity can be judged inactive; any other non-null context, such as an
            // application context, always counts as active.
            return when(context){
                null -> {
                    false
                }
                is Activity -> {
                    isActivityActive(context)
                }
                else -> true
            }
        }

        /**
         * Months are 1-based, so 1 gives the january string; any value outside 1..12 returns an
         * empty string.
         */
        fun getFullMonth(context: Context,month: Int): String {
            when (month) {
                1 -> return context.getString(R.string.january)

                2 -> return context.getString(R.string.February)

                3 -> return context.getString(R.string.March)

                4 -> return context.getString(R.string.April)

                5 -> return context.getString(R.string.May)

                6 -> return  context.getString(R.string.June)

                7 -> return  context.getString(R.string.July)

                8 -> return  context.getString(R.string.August)

                9 -> return  context.getString(R.string.September)

                10 -> return  context.getString(R.string.October)

                11 -> return  context.getString(R.string.November)

                12 -> return  context.getString(R.string.December)
            }
            return ""
        }
        /**
         * From API level 24 the first entry of the configuration's locale list is the primary
         * locale; older versions only have the single locale field.
         */
        fun getCurrentLocale(context: Context): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.getResources().getConfiguration().getLocales().get(0)
            } else {
                context.getResources().getConfiguration().locale
            }
        }


        /**
         * Time format setting 0 uses the 12-hour hh pattern, so 14:05 shows its hour as 02 with
         * the marker; any other setting uses the kk hour-of-day pattern, still followed by the
         * marker.
         */
        fun getTimeString(timestamp: Long, context: Context): String {
            return if (PreferenceUtil.time_formate == 0) {
                DateFormat.format(
                    "hh:mm a",
                    Date(timestamp)
                ).toString()
                    .replace("am", "am", false)
                    .replace("pm", "pm", false)
            } else DateFormat.format(
                "kk:mm a",
                Date(timestamp)
            ).toString()
                .replace("am", "am", false)
                .replace("pm", "pm", false)
        }



        fun addUpdateDeleteEvent(context: Context, event: Event, value: Int) : Boolean {
            if (!isContextActive(context)) return false

            return false
        }


        fun changeListToHashMap(listHashMap: HashMap<LocalDate, List<Event>>, eventList: List<Event>?): Map<String, Calendar> {
            val map: HashMap<String?, Calendar?> = HashMap<String?, Calendar?>()
            return map as Map<String, Calendar>
        }
        /**
         * Returns null for a null or blank date and for any text that dateTimeFormatter cannot
         * parse; the exception is logged, not rethrown.
         */
        fun getLocalDate(context: Context, date: String?): LocalDate? {

            if (date == null || date.trim { it <= ' ' }.isEmpty()) return null
            try {
                // For Arabic and Bengali, native digits are turned into ASCII digits before
                // parsing, so a date typed in either script parses with the same formatter.
                return when(LocaleHelper.getLanguage(context)) {
                    "ar" -> {
                        return LocalDate.parse(convertArabicToWesternNumbers(date), dateTimeFormatter)
                    }
                    "bn" -> {
                        return LocalDate.parse(
                            convertBengaliToWesternNumbers(date),
                            dateTimeFormatter
                        )
                    }
                    else -> {
                        return LocalDate.parse(date, dateTimeFormatter)
                    }
                }
            } catch (ex : Exception) {
                Log.e("Utils","getLocalDate Exception: ${ex.message}")
                ex.printStackTrace()
                return null
            }
        }

        /**
         * Maps each Bengali digit to its ASCII digit and passes every other character through
         * unchanged, so "২০২৪" becomes "2024" and separators survive.
         */
        private fun convertBengaliToWesternNumbers(bengaliNumber: String): String {
            val bengaliToWestern = mapOf(
                '০' to '0', '১' to '1', '২' to '2', '৩' to '3', '৪' to '4',
                '৫' to '5', '৬' to '6', '৭' to '7', '৮' to '8', '৯' to '9'
            )

            return bengaliNumber.map { bengaliToWestern[it] ?: it }.joinToString("")
        }

        /**
         * Same per-character mapping for Arabic-Indic digits; non-digit characters are kept as
         * they are.
         */
        fun convertArabicToWesternNumbers(input: String): String {
            val arabicToWesternMap = mapOf(
                '٠' to '0', '١' to '1', '٢' to '2', '٣' to '3', '٤' to '4',
                '٥' to '5', '٦' to '6', '٧' to '7', '٨' to '8', '٩' to '9'
            )

            return input.map { arabicToWesternMap[it] ?: it }.joinToString("")
        }
        /**
         * Sets only year, month and day on the calendar view's Calendar; the month is stored
         * exactly as given, with no shift between 0-based and 1-based.
         */
        fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
            val calendar = Calendar()
            calendar.year = year
            calendar.month = month
            calendar.day = day
            return calendar
        }
        /**
         * The context is asserted non-null, so a null argument throws before the database is
         * touched; the result is every row the DAO holds.
         */
        fun getAllEventListDao(context: Context?): List<EventInfo> {
            return Utility.getDatabaseHelper(context!!).getUserDao().queryForAll()
        }


        /**
         * Starts or joins a holiday load; the listener is called with onDataLoading if a load is
         * already running, otherwise with onDataLoad once the result is ready.
         */
        fun getAPIData(context: Context,listener: OnDataLoadListener?, isNeedNewData: Boolean) {

            // An inactive context returns before the listener is registered, so that listener
            // never gets a callback for this call.
            if (!isContextActive(context)) return

            listener?.let {
                if (!dataListenerList.contains(it)) {
                    dataListenerList.add(it)
                }
            }

            // A load is already running or still filtering its result. This caller only gets
            // onDataLoading now and receives that result later through dataListenerList.
            if (isDataLoading || isDataFiltering) {
                listener?.onDataLoading()
                return
            }

            // Set before the cache check because both onComplete methods act only while this flag
            // is true.
            isDataLoading = true

            val previousEventList: List<Event>? = PreferenceUtil.getEventList(context)

            // When fresh data is not demanded and a non-empty list is cached, no request is made
            // and the cached list goes to every waiting listener.
            if (!isNeedNewData && !previousEventList.isNullOrEmpty()) {
                onComplete(previousEventList)
                return
            }

            val selectCountryList: List<String> = PreferenceUtil.getSelectCountryList(context)
            val countryList: HashMap<String, NationalHoliday> = getNationalHolidayList()
            val holidayList: ArrayList<NationalHoliday> = ArrayList()

            // Selected names with no entry in the holiday map are skipped; for example, three
            // selected names with one unknown give two requests.
            for (countryName in selectCountryList) {
                val countryObj: NationalHoliday? = countryList[countryName]
                if (countryObj != null) {
                    holidayList.add(countryObj)
                }
            }

            // With no recognised country the cached list is delivered as is, which may be null or
            // empty.
            if (holidayList.size > 0) {
                val retrofit: Retrofit = RestApi.getClient(context)!!
                val service: ApiService = retrofit.create<ApiService>(ApiService::class.java)
                val observables: MutableList<Observable<EventListResponse>> = ArrayList()
                val countryDataList: MutableList<Item> = ArrayList()
                // The country each item was fetched for.
                val itemCountries: MutableMap<Item, String> = HashMap()
                // Counts finished requests; it is only changed in the completion callback, which
                // runs on the main thread.
                var completedCount = 0

                for (countryItem in holidayList) {
                    val listObservable = service.getEventList(countryItem.calenderCode)!!
                        .onErrorResumeNext(Function<Throwable, ObservableSource<out EventListResponse>> {
                            Observable.empty<EventListResponse>()
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                    observables.add(listObservable)

                    // Each response's items are appended to the shared list, and each item is
                    // mapped to the country it was requested for, so the merge step can tag events
                    // by country.
                    listObservable.subscribe(
                        { listResponse ->
                            if (listResponse?.items != null && listResponse.items?.isNotEmpty() == true) {
                                countryDataList.addAll(listResponse.items ?: arrayListOf())
                                listResponse.items?.forEach { itemCountries[it] = countryItem.countryName }
                            }
                        },

                        Consumer { throwable: Throwable -> }
                    ) {
                        // The result is handed on when the last request completes; with two
                        // countries, the second completion calls onComplete whatever order they
                        // finish in.
                        completedCount++
                        if (completedCount == holidayList.size) {
                            onComplete(context, countryDataList, itemCountries)
                        }
                    }
                }
            } else {
                onComplete(previousEventList)
            }
        }
        /**
         * Synchronized on the companion; the isDataLoading check lets only the first call after a
         * load start deliver, and any repeat call does nothing.
         */
        @Synchronized
        private fun onComplete(eventList: List<Event>?) {
            if (isDataLoading) {
                isDataLoading = false

                if (dataListenerList.size > 0) {
                    // Iterates over a copy, so changes to the shared list made from inside a
                    // callback do not affect this loop.
                    for (listener in ArrayList<OnDataLoadListener>(
                        dataListenerList
                    )) {
                        listener.onDataLoad(eventList)
                    }
                }
                // Clearing after delivery means each registered listener hears about this load
                // only once.
                dataListenerList.clear()
            }
        }

        /**
         * Hands fetched items to a worker thread for conversion, merging and saving, and keeps new
         * loads waiting until the merged list reaches listeners.
         */
        private fun onComplete(context: Context, countryDataList: List<Item>, itemCountries: Map<Item, String>) {
            // Entered only once per load. isDataFiltering blocks a second pass until the worker
            // thread below has finished and its result has been handed out.
            if (isDataLoading && !isDataFiltering) {
                isDataLoading = false
                isDataFiltering = true

                // Parsing, merging and saving run off the main thread. Listeners are called back
                // on the main thread, where getAPIData adds them.
                Thread(Runnable {
                    // mFilterList collects every raw event; filterList receives the merged result
                    // that is saved and delivered.
                    val mFilterList = ArrayList<Event>()
                    val filterList = ArrayList<Event>()
                    if (countryDataList.isNotEmpty()) {
                        countryDataList.forEach { item ->
                            val date = item.start!!.date!!
                            if (!date.equals("", ignoreCase = true)) {
                                // The country comes from itemCountries and is null if an item was
                                // never recorded there.
                                val eventsModel = Event(item.summary, date, 20, true, false, itemCountries[item])
                                mFilterList.add(eventsModel)
                            }
                        }
                    }
                    // Device calendar events join the same list, so they are sorted and merged
                    // together with holidays.
                    val calendarEventSearch: List<Event> = EventUtility.readCalendarEventSearch(context)
                    if (!calendarEventSearch.isNullOrEmpty()) {
                        mFilterList.addAll(calendarEventSearch)
                    }
                    if (mFilterList.isNotEmpty()) {
                        // Sorting ascending by getTimeInLong makes the earliest occurrence the one
                        // kept during the merge, and filterList stays in time order because
                        // entries are appended while walking the sorted list.
                        Collections.sort(
                            mFilterList,
                            Comparator { t1: Event, t2: Event -> compareValues(t1.getTimeInLong(), t2.getTimeInLong()) }
                        )

                        // merge events with the same name in the same month, collecting their countries
                        for (event in mFilterList) {
                            // A null event name, or a date that getLocalDate cannot parse, throws
                            // here and stops the worker thread before anything is saved or
                            // delivered.
                            val eventName = event.eventname!!
                            val date = getLocalDate(context, event.getDate())!!
                            // Events with blank names are dropped from the merged list.
                            if (eventName.trim { it <= ' ' }.isNotEmpty()) {
                                var isAdd = true
                                if (filterList.isEmpty()) {
                                    filterList.add(event)
                                } else {
                                    // Events match on equal name and the same year and month, with
                                    // the day ignored; for example, a US entry and a UK entry both
                                    // named New Year's Day in January 2024 stay as one entry, and
                                    // the UK name is appended to its countryHolidayList.
                                    for (existEventInfo in filterList) {
                                        val existDate: LocalDate = getLocalDate(context, existEventInfo.getDate())!!
                                        if (existEventInfo.eventname != null && existEventInfo.eventname == eventName && existDate.year == date.year && existDate.monthValue == date.monthValue) {
                                            isAdd = false
                                            if (event.countryName != null && event.countryName?.isNotBlank() == true) {
                                                // The existing entry's country list is changed in
                                                // place, and break stops at the first match, so each
                                                // later duplicate adds its country to one entry
                                                // only.
                                                var list: MutableList<String?>? = (existEventInfo.countryHolidayList as MutableList<String?>)

                                                if (list == null) {
                                                    list = ArrayList<String?>()
                                                }
                                                list.add(event.countryName)
                                                existEventInfo.countryHolidayList = list as MutableList<String>
                                            }
                                            break
                                        }
                                    }
                                    if (isAdd) {
                                        filterList.add(event)
                                    }
                                }
                            }
                        }
                    }
                    Collections.sort(
                        mFilterList,
                        Comparator { t1: Event, t2: Event -> compareValues(t1.getTimeInLong(), t2.getTimeInLong()) }
                    )
                    // The merged list replaces the saved event list; a failure while refreshing
                    // the widget is only logged, so delivery to listeners still happens.
                    PreferenceUtil.setEventList(context, filterList)
                    try {
                        NewAppWidget.refreshWidget(context)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // Posted to the main thread, so no listener is added between the copy and the
                    // clear.
                    Handler(Looper.getMainLooper()).post {
                        if (dataListenerList.size > 0) {
                            for (listener in ArrayList<OnDataLoadListener>(
                                dataListenerList
                            )) {
                                listener.onDataLoad(filterList)
                            }
                        }
                        dataListenerList.clear()

                        // Reset last, after listeners ran. Until then a new load waits for this
                        // result.
                        isDataFiltering = false
                    }
                }).start()
            }
        }
        /**
         * Entries are keyed by display name, so a second call with the same name replaces the
         * earlier entry.
         */
        private fun addToList(countryArrayList: HashMap<String, NationalHoliday>, country: String, countryCode: String, image: Int, calenderCode: String) {
            countryArrayList[country] = NationalHoliday(country, countryCode, image, calenderCode)
        }
        /**
         * Builds a new map on every call; the key is the display name that getAPIData looks up
         * from the selected country list, and calenderCode is the value passed to getEventList.
         */
        fun getNationalHolidayList(): java.util.HashMap<String, NationalHoliday> {
            val countryArrayList: HashMap<String, NationalHoliday> = HashMap<String, NationalHoliday>()
            addToList(countryArrayList,"United States", "US", R.drawable.ic_flag_united_states, "usa")
            addToList(countryArrayList,"United Kingdom", "GB", R.drawable.ic_flag_united_kingdom, "uk")
            addToList(countryArrayList,"Afghanistan", "AF", R.drawable.ic_flag_afghanistan, "AF")
            addToList(countryArrayList,"Algeria", "DZ", R.drawable.ic_flag_algeria, "DZ")
            addToList(countryArrayList,"Angola", "AO", R.drawable.ic_flag_angola, "AO")
            addToList(countryArrayList,"Bahrain", "BH", R.drawable.ic_flag_bahrain, "BH")
            addToList(countryArrayList,"Bangladesh", "BD", R.drawable.ic_flag_bangladesh, "BD")
            addToList(countryArrayList,"Cambodia", "KH", R.drawable.ic_flag_cambodia, "KH")
            addToList(countryArrayList,"Cameroon", "CM", R.drawable.ic_flag_cameroon, "CM")
            addToList(countryArrayList,"Congo Brazzaville", "CG", R.drawable.ic_flag_congo_brazzaville, "CG")
            addToList(countryArrayList,"Trinidad and Tobago", "TT", R.drawable.ic_flag_trinidad_and_tobago, "TT")
            addToList(countryArrayList,"Zambia", "ZM", R.drawable.ic_flag_zambia, "ZM")
            addToList(countryArrayList,"United Arab Emirates", "AE", R.drawable.ic_flag_united_arab_emirates, "AE")
            addToList(countryArrayList,"Côte d’Ivoire", "CI", R.drawable.ic_flag_cote_d_ivoire, "CI")
            addToList(countryArrayList,"Sri Lanka", "LK", R.drawable.ic_flag_sri_lanka, "LK")
            addToList(countryArrayList,"Libya", "LY", R.drawable.ic_flag_libya, "LY")
            addToList(countryArrayList,"Malta", "MT", R.drawable.ic_flag_malta, "MT")
            addToList(countryArrayList,"Nicaragua", "NI", R.drawable.ic_flag_nicaragua, "NI")
            addToList(countryArrayList,"Réunion", "RE", R.drawable.ic_flag_reunion, "RE")
            addToList(countryArrayList,"Turks & Caicos Islands", "TC", R.drawable.ic_flag_turks_cai_os_islands, "TC")
            addToList(countryArrayList,"Taiwan", "TW", R.drawable.ic_flag_taiwan, "Taiwan")
            addToList(countryArrayList,"Uganda", "UG", R.drawable.ic_flag_uganda, "UG")
            addToList(countryArrayList,"Uzbekistan", "UZ", R.drawable.ic_flag_uzbekistan, "UZ")

            addToList(countryArrayList,"Equatorial Guinea", "GQ", R.drawable.ic_flag_equatorial_guinea, "GQ")
            addToList(countryArrayList,"Ethiopia", "ET", R.drawable.ic_flag_ethiopia, "ET")
            addToList(countryArrayList,"Fiji", "FJ", R.drawable.ic_flag_fiji, "FJ")
            addToList(countryArrayList,"Ghana", "GH", R.drawable.ic_flag_ghana, "GH")
            addToList(countryArrayList,"Guinea", "GN", R.drawable.ic_flag_guinea, "GN")
            addToList(countryArrayList,"Iraq", "IQ", R.drawable.ic_flag_iraq, "IQ")
            addToList(countryArrayList,"Kenya", "KE", R.drawable.ic_flag_kenya, "KE")
            addToList(countryArrayList,"North Korea", "KP", R.drawable.ic_flag_north_korea, "KP")
            addToList(countryArrayList,"Kuwait", "KW", R.drawable.ic_flag_kuwait, "KW")
            addToList(countryArrayList,"Laos", "LA", R.drawable.ic_flag_laos, "LA")
            addToList(countryArrayList,"Lebanon", "LB", R.drawable.ic_flag_lebanon, "LB")
            addToList(countryArrayList,"Macao", "MO", R.drawable.ic_flag_macao, "MO")
            addToList(countryArrayList,"Malaysia", "MY", R.drawable.ic_flag_malaysia, "malaysia")
            addToList(countryArrayList,"Mali", "ML", R.drawable.ic_flag_mali, "ML")
            addToList(countryArrayList,"Mauritius", "MU", R.drawable.ic_flag_mauritius, "MU")
            addToList(countryArrayList,"Myanmar", "MM", R.drawable.ic_flag_myanmar, "MM")
            addToList(countryArrayList,"Nepal", "NP", R.drawable.ic_flag_nepal, "NP")
            addToList(countryArrayList,"Nigeria", "NG", R.drawable.ic_flag_nigeria, "NG")
            addToList(countryArrayList,"Oman", "OM", R.drawable.ic_flag_oman, "OM")
            addToList(countryArrayList,"Pakistan", "PK", R.drawable.ic_flag_pakistan, "PK")
            addToList(countryArrayList,"Philippines", "PH", R.drawable.ic_flag_philippines, "Philippines")
            addToList(countryArrayList,"Qatar", "QA", R.drawable.ic_flag_qatar, "QA")
            addToList(countryArrayList,"Rwanda", "RW", R.drawable.ic_flag_rwanda, "RW")
            addToList(countryArrayList,"Senegal", "SN", R.drawable.ic_flag_senegal, "SN")
            addToList(countryArrayList,"Singapore", "SG", R.drawable.ic_flag_singapore, "Singapore")
            addToList(countryArrayList,"Tanzania", "TZ", R.drawable.ic_flag_tanzania, "TZ")
            addToList(countryArrayList,"Thailand", "TH", R.drawable.ic_flag_thailand, "TH")
            addToList(countryArrayList,"Kazakhstan", "KZ", R.drawable.ic_flag_kazakhstan, "KZ")

            addToList(countryArrayList,"Albania", "AL", R.drawable.ic_flag_albania, "AL")
            addToList(countryArrayList,"Argentina", "AR", R.drawable.ic_flag_argentina, "AR")
            addToList(countryArrayList,"Bosnia & Herzegovina", "BA", R.drawable.ic_flag_bosnia_herzegovina, "BA")
            addToList(countryArrayList,"Belgium", "BE", R.drawable.ic_flag_belgium, "BE")
            addToList(countryArrayList,"Belarus", "BY", R.drawable.ic_flag_belarus, "BY")
            addToList(countryArrayList,"Switzerland", "CH", R.drawable.ic_flag_switzerland, "CH")
            addToList(countryArrayList,"Chile", "CL", R.drawable.ic_flag_chile, "CL")
            addToList(countryArrayList,"Colombia", "CO", R.drawable.ic_flag_colombia, "CO")
            addToList(countryArrayList,"Costa Rica", "CR", R.drawable.ic_flag_costa_rica, "CR")
            addToList(countryArrayList,"Ecuador", "EC", R.drawable.ic_flag_ecuador, "EC")
            addToList(countryArrayList,"Estonia", "EE", R.drawable.ic_flag_estonia, "EE")
            addToList(countryArrayList,"Egypt", "EG", R.drawable.ic_flag_egypt, "EG")
            addToList(countryArrayList,"Liechtenstein", "LI", R.drawable.ic_flag_liechtenstein, "LI")
            addToList(countryArrayList,"Luxembourg", "LU", R.drawable.ic_flag_luxembourg, "LU")
            addToList(countryArrayList,"Moldova", "MD", R.drawable.ic_flag_moldova, "MD")
            addToList(countryArrayList,"Montenegro", "ME", R.drawable.ic_flag_montenegro, "ME")
            addToList(countryArrayList,"Macedonia", "MK", R.drawable.ic_flag_macedonia, "MK")
            addToList(countryArrayList,"Panama", "PA", R.drawable.ic_flag_panama, "PA")
            addToList(countryArrayList,"Peru", "PE", R.drawable.ic_flag_peru, "PE")
            addToList(countryArrayList,"Paraguay", "PY", R.drawable.ic_flag_paraguay, "PY")
            addToList(countryArrayList,"Serbia", "RS", R.drawable.ic_flag_serbia, "RS")
            addToList(countryArrayList,"Uruguay", "UY", R.drawable.ic_flag_uruguay, "UY")
            addToList(countryArrayList,"Venezuela", "VE", R.drawable.ic_flag_venezuela, "VE")

            addToList(countryArrayList,"Russia", "RU", R.drawable.ic_flag_russia, "russian")
            addToList(countryArrayList,"Spain", "ES", R.drawable.ic_flag_spain, "spain")
            addToList(countryArrayList,"Japan", "JP", R.drawable.ic_flag_japan, "japanese")
            addToList(countryArrayList,"South Korea", "KR", R.drawable.ic_flag_south_korea, "south_korea")
            addToList(countryArrayList,"Austria", "AT", R.drawable.ic_flag_austria, "austrian")
            addToList(countryArrayList,"Brazil", "BR", R.drawable.ic_flag_brazil, "brazilian")
            addToList(countryArrayList,"India", "IN", R.drawable.ic_flag_india, "indian")
            addToList(countryArrayList,"Croatia", "HR", R.drawable.ic_flag_croatia, "croatian")
            addToList(countryArrayList,"Lithuania", "LT", R.drawable.ic_flag_lithuania, "lithuanian")
            addToList(countryArrayList,"Latvia", "LV", R.drawable.ic_flag_latvia, "latvian")
            addToList(countryArrayList,"Mexico", "MX", R.drawable.ic_flag_mexico, "mexican")
            addToList(countryArrayList,"Australia", "AU", R.drawable.ic_flag_australia, "australian")
            addToList(countryArrayList,"Germany", "DE", R.drawable.ic_flag_germany, "german")
            addToList(countryArrayList,"France", "FR", R.drawable.ic_flag_france, "french")
            addToList(countryArrayList,"Hungary", "HU", R.drawable.ic_flag_hungary, "hungarian")
            addToList(countryArrayList,"Greece", "GR", R.drawable.ic_flag_greece, "greek")
            addToList(countryArrayList,"Ireland", "IE", R.drawable.ic_flag_ireland, "irish")
            addToList(countryArrayList,"Italy", "IT", R.drawable.ic_flag_italy, "italian")
            addToList(countryArrayList,"Netherlands", "NL", R.drawable.ic_flag_netherlands, "dutch")
            addToList(countryArrayList,"Norway", "NO", R.drawable.ic_flag_norway, "norwegian")
            addToList(countryArrayList,"Poland", "PL", R.drawable.ic_flag_poland, "polish")
            addToList(countryArrayList,"Portugal", "PT", R.drawable.ic_flag_portugal, "portuguese")
            addToList(countryArrayList,"Romania", "RO", R.drawable.ic_flag_romania, "romanian")
            addToList(countryArrayList,"Slovenia", "SI", R.drawable.ic_flag_slovenia, "slovenian")
            addToList(countryArrayList,"Slovakia", "SK", R.drawable.ic_flag_slovakia, "slovak")
            addToList(countryArrayList,"Bulgaria", "BG", R.drawable.ic_flag_bulgaria, "bulgarian")

            addToList(countryArrayList,"Canada", "CA", R.drawable.ic_flag_canada, "Canadian")
            addToList(countryArrayList,"Czechia", "CZ", R.drawable.ic_flag_czechia, "czech")
            addToList(countryArrayList,"Denmark", "DK", R.drawable.ic_flag_denmark, "danish")
            addToList(countryArrayList,"South Africa", "ZA", R.drawable.ic_flag_south_africa, "sa")
            addToList(countryArrayList,"Iran", "IR", R.drawable.ic_flag_iran, "ir")




            // Entries are ordered by countryName, so the map built by associate iterates
            // alphabetically.
            val sortedMap = countryArrayList.entries.sortedBy { it.value.countryName }
            // associate builds a LinkedHashMap, which keeps the sorted order and is a HashMap, so
            // the cast on return succeeds.
            val result= sortedMap.associate { it.key to it.value }

            // Clearing the working map leaves the result intact, because associate copied the
            // entries into a new map.
            countryArrayList.clear()
            return result as HashMap<String, NationalHoliday>
        }
        /**
         * Enables the launcher alias for a day of the month and disables the other aliases; a day
         * outside 1..31 enables alias 1.
         */
        fun changeLauncherIcon(date: Int,context: Context) {
            val enabledAlias = if (date <= 31 && date > 0) date else 1
            context.packageManager.setComponentEnabledSetting(
                ComponentName(
                    context,
                    context.packageName + ".activity.SplashAlias" + enabledAlias
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            )
            // For date 5, SplashAlias5 has been enabled, the loop skips index 4, and the names for
            // the other indices come from updateIconList.
            for (index in 0..30) {
                val iconActivity: String =
                    context.packageName + ".activity.SplashAlias" + (updateIconList[index])
                if (index != date - 1) {
                    try {
                        // DONT_KILL_APP changes the component state without stopping the running
                        // app; a missing name is only logged, so the loop goes on with the next
                        // alias.
                        context.packageManager.setComponentEnabledSetting(
                            ComponentName(context, iconActivity),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        Log.e("errorlog", e.message.toString())
                    }
                }
            }
        }

        /**
         * Returns fixed uppercase English abbreviations whatever the locale; months outside 1..12
         * give an empty string.
         */
        fun getMonth(month: Int): String {
            when (month) {
                1 -> return "JAN"
                2 -> return "FEB"
                3 -> return "MAR"
                4 -> return "APR"
                5 -> return "MAY"
                6 -> return "JUN"
                7 -> return "JUL"
                8 -> return "AUG"
                9 -> return "SEP"
                10 -> return "OCT"
                11 -> return "NOV"
                12 -> return "DEC"
            }
            return ""
        }


        /**
         * onDataLoading signals that a load is already in progress; onDataLoad then delivers that
         * load's list once, which can be null when there is no cache and no recognised country.
         */
        interface OnDataLoadListener {
            fun onDataLoad(itemList: List<Event>?)
            fun onDataLoading()

        }
    }
}
