package com.ralrazo.schedule.task.event.retrofit

import android.content.Context
import android.preference.PreferenceManager
import com.ralrazo.schedule.task.event.R
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the holiday feed's Retrofit client from R.string.holiday_api_base_url (or the preference
 * of that name), one per base URL.
 * Every request carries R.string.google_api_key as its "key" query parameter.
 */
object RestApi {
    private val clients = HashMap<String, Retrofit>()

    @Synchronized
    fun getClient(context: Context): Retrofit? {
        // The preference holiday_api_base_url, when set, points the feed at another server.
        val baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("holiday_api_base_url", null) ?: context.getString(R.string.holiday_api_base_url)
        return clients.getOrPut(baseUrl) {
            val key = context.getString(R.string.google_api_key)
            val httpClient = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    val url = request.url().newBuilder().addQueryParameter("key", key).build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
                .build()
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
        }
    }
}
