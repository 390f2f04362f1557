/*
 * Holds one process-wide Retrofit instance built by initialize, whose OkHttp client runs
 * ApiInterceptor with the token, key and user agent. getWatchService builds WatchApiService from
 * it. initialize must run first, or the lateinit read throws UninitializedPropertyAccessException.
 * A later initialize replaces the instance, but services created earlier keep the old one.
 */
package com.valroto.android.video.player.api.services

import com.valroto.android.video.player.api.interceptors.ApiInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitService {
    private lateinit var retrofitService: Retrofit

    fun initialize(
        baseUrl: String,
        jwtAccessToken: String,
        apiKey: String,
        userAgent: String?,
    ) {
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(
            ApiInterceptor(
                jwtAccessToken,
                apiKey,
                userAgent
            )
        )
        val client = httpClient.build()
        retrofitService = Retrofit.Builder().apply {
            client(client)
            baseUrl(baseUrl)
            addConverterFactory(GsonConverterFactory.create(Gson()))
        }.build()
    }

    /**
     * Each call creates a new proxy over the current Retrofit instance.
     */
    fun getWatchService(): WatchApiService = retrofitService.create(WatchApiService::class.java)
}
