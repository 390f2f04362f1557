/*
 * Fetches video data from a full URL given at call time, with the key sent in the x-api-key
 * header.
 */
package com.valroto.weather.android.network

import app.network.ApiResult
import com.valroto.weather.android.network.json.FoxVideoData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface FoxVideoService {

    @GET
    suspend fun videoData(
        @Header("x-api-key") apiKey: String,
        @Url url: String
    ): ApiResult<FoxVideoData>

}
