/*
 * Declares a location search by text and a POST that uploads DeviceInfo as the JSON body. The
 * device call's ApiResult<Unit> carries only success or failure.
 */
package com.valroto.weather.android.network

import app.network.ApiResult
import com.valroto.weather.android.network.json.DeviceInfo
import com.valroto.weather.android.network.json.FoxWeatherResponse
import com.valroto.weather.android.network.json.Location
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LocationService {

    @GET("locations/search")
    suspend fun locationSearch(
        @Query("location") locationSearch: String?,
    ): ApiResult<FoxWeatherResponse<List<Location>>>

    @POST("device")
    suspend fun device(
        @Body deviceInfo: DeviceInfo,
    ): ApiResult<Unit>

}
