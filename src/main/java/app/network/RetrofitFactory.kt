/*
 * Every Retrofit from create shares one OkHttpClient, one Json setup and the ApiResult call
 * adapter; the instances differ only in base URL.
 */
package app.network

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the Retrofit instances of the app's APIs over the one shared OkHttpClient; the JSON
 * models are kotlinx.serialization classes.
 */
class RetrofitFactory(private val okHttpClient: OkHttpClient) {
    fun create(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    companion object {
        // ignoreUnknownKeys lets responses carry fields the models lack without failing to decode.
        private val json = Json { ignoreUnknownKeys = true }
    }
}
