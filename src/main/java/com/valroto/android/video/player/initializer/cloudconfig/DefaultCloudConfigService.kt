/*
 * Fetches a cloud configuration body from one of two remote endpoints and returns a
 * CloudConfigBody without throwing. Both endpoint interfaces are built lazily from one shared
 * Moshi instance and one shared OkHttp client, so both use the same timeouts from
 * CloudConfigTimeOutValue. Each fetch runs on the IO dispatcher. On success it returns the parsed
 * body stamped with the current time; on a null body or any exception it returns a freshly built
 * default body, and exceptions are logged through handleCloudConfigException.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import android.util.Log
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class DefaultCloudConfigService : CloudConfigService {
    /**
     * Supplies the connect and read timeouts, in milliseconds, for the shared client.
     */
    private val cloudConfigTimeOutValue = CloudConfigTimeOutValue()

    private val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(cloudConfigTimeOutValue.connectTimeOutMs, TimeUnit.MILLISECONDS)
            .readTimeout(cloudConfigTimeOutValue.readTimeOutMs, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * A system property can override the base URL; otherwise a local fallback is used. The
     * interface is built on first access.
     */
    val retrofit: CloudConfigAPI by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("foxplayer.config.url", "http://127.0.0.1:8081/shared/player/afp/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(CloudConfigAPI::class.java)
    }

    /**
     * Second endpoint with a fixed base URL. It shares the converter and client with retrofit, so
     * its timeouts are the same.
     */
    val venuCloudConfigService: CloudConfigAPI by lazy {
        Retrofit.Builder()
            .baseUrl("https://prod.player.video-platform.example/apf/partner/conf/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(CloudConfigAPI::class.java)
    }

    override suspend fun getCloudConfigBody(): CloudConfigBody =
        withContext(Dispatchers.IO) {
            val defaultCloudConfigBody = CloudConfigBody()

            try {
                val response = retrofit.getCloudConfig()
                // A failed status is only logged here. Retrofit leaves body() null for non-2xx
                // responses, so a 500 also reaches the null-body branch below and returns the
                // default.
                if (!response.raw().isSuccessful) {
                    Log.e(
                        "DEBUG_APF_CLOUD_CONFIG",
                        "Get cloud config failed: response is not successful, apply defaultCloudConfigBody"
                    )
                }
                val cloudConfigBody = response.body() ?: run {
                    Log.e(
                        "DEBUG_APF_CLOUD_CONFIG",
                        "Get cloud config failed: response body is null, apply defaultCloudConfigBody"
                    )
                    // Leaves the withContext block early with the default body, so the timestamp
                    // step is skipped.
                    return@withContext defaultCloudConfigBody
                }

                Log.d(
                    "DEBUG_APF_CLOUD_CONFIG",
                    "Get cloud config successfully: update lastTimeLoadedSuccess"
                )
                // Only a parsed body gets lastTimeLoadedSuccess set here; the default body is
                // returned unstamped by this call.
                cloudConfigBody.apply {
                    lastTimeLoadedSuccess = System.currentTimeMillis()
                }
            } catch (e: Exception) {
                // Any exception from the call or the conversion is logged but not rethrown, and
                // the default body becomes the result.
                handleCloudConfigException(e)
                Log.d(
                    "DEBUG_APF_CLOUD_CONFIG",
                    "Get cloud config failed, apply defaultCloudConfigBody"
                )
                defaultCloudConfigBody
            }
        }

    /**
     * Same flow as getCloudConfigBody, but it calls getVenuCloudConfig on the fixed-URL endpoint.
     */
    override suspend fun getVenuCloudConfig(): CloudConfigBody =
        withContext(Dispatchers.IO) {
            val defaultCloudConfigBody = CloudConfigBody()

            try {
                val response = venuCloudConfigService.getVenuCloudConfig()
                if (!response.raw().isSuccessful) {
                    Log.e(
                        "DEBUG_APF_CLOUD_CONFIG",
                        "Get cloud config failed: response is not successful, apply defaultCloudConfigBody"
                    )
                }
                val cloudConfigBody = response.body() ?: run {
                    Log.e(
                        "DEBUG_APF_CLOUD_CONFIG",
                        "Get cloud config failed: response body is null, apply defaultCloudConfigBody"
                    )
                    return@withContext defaultCloudConfigBody
                }

                Log.d(
                    "DEBUG_APF_CLOUD_CONFIG",
                    "Get cloud config successfully: update lastTimeLoadedSuccess"
                )
                cloudConfigBody.apply {
                    lastTimeLoadedSuccess = System.currentTimeMillis()
                }
            } catch (e: Exception) {
                handleCloudConfigException(e)

                Log.d(
                    "DEBUG_APF_CLOUD_CONFIG",
                    "Get cloud config failed, apply defaultCloudConfigBody"
                )

                defaultCloudConfigBody
            }
        }

    /**
     * Only logs. It picks a label by exception type, so a SocketTimeoutException gives "CONNECT
     * EXCEPTION; Details: " followed by e.toString().
     */
    fun handleCloudConfigException(e: Exception) =
        Log.e(
            "DEBUG_APF_CLOUD_CONFIG",
            when (e) {
                is HttpException -> "HTTP EXCEPTION; Details: "
                is JSONException -> "PARSING EXCEPTION; Details: "
                is SocketTimeoutException -> "CONNECT EXCEPTION; Details: "
                else -> "UNKNOWN EXCEPTION; Details: "
            } + e.toString()
        )
}
