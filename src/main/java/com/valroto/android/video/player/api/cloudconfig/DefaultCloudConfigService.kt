/*
 * Fetches the cloud configuration body over HTTP through a Retrofit proxy of CloudConfigAPI, using
 * Moshi for JSON and an OkHttp client with no response cache; getCloudConfigBody blocks its caller
 * with runBlocking while the suspending call runs.
 */
package com.valroto.android.video.player.api.cloudconfig

import com.valroto.android.video.player.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.cloudconfig.CloudConfigService
import com.squareup.moshi.Moshi

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class DefaultCloudConfigService : CloudConfigService {
    private val moshi = Moshi.Builder().build()
    private val client = OkHttpClient.Builder().cache(null).build()

    /**
     * The base URL is read from the foxplayer.config.url system property when each instance is
     * built, with a local default; Retrofit rejects a base URL that does not end in a slash.
     */
    private val retrofit: CloudConfigAPI = Retrofit.Builder()
        .baseUrl(System.getProperty("foxplayer.config.url", "http://127.0.0.1:8081/shared/player/afp/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi)) //Adding this  converter so we can use moshi
        .client(client)
        .build()
        .create(CloudConfigAPI::class.java)

    /**
     * Only HttpException falls back to a default CloudConfigBody; network and parsing errors still
     * propagate to the caller.
     */
    override fun getCloudConfigBody() = runBlocking {
        try {

            retrofit.getCloudConfig()

        } catch (http: HttpException) {
            println(http)
            // Falls back to a default body when the request fails
            CloudConfigBody()
        }
    }


}
