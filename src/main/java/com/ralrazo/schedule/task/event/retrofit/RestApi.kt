package com.ralrazo.schedule.task.event.retrofit

import android.content.Context
import com.ralrazo.schedule.task.event.R
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the holiday feed's Retrofit client from R.string.holiday_api_base_url, one per base URL.
 * Every request carries R.string.google_api_key as its "key" query parameter.
 */
object RestApi {
    private val clients = HashMap<String, Retrofit>()

    @Synchronized
    fun getClient(context: Context): Retrofit? {
        val baseUrl = context.getString(R.string.holiday_api_base_url)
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
