/*
 * Declares the two Retrofit POST endpoints, for on-demand and live playback. Both send a
 * caller-built header map and a Gson-serialized body. They return the raw Response, so callers can
 * check the HTTP status themselves.
 */
package com.valroto.android.video.player.api.services

import com.valroto.android.video.player.api.dtos.network.request.WatchApiRequestDto
import com.valroto.android.video.player.api.dtos.network.response.WatchApiResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface WatchApiService {
    /**
     * A path with no leading slash resolves against the path of the base URL.
     */
    @POST("v3.0/watchvod")
    suspend fun getWatchVodApiResponse(
        @HeaderMap watchApiHeaderMap: Map<String, @JvmSuppressWildcards String>,
        @Body watchApiRequest: WatchApiRequestDto,
    ): Response<WatchApiResponseDto>

    @POST("v3.0/watchlive")
    suspend fun getWatchLiveApiResponse(
        @HeaderMap watchApiHeaderMap: Map<String, @JvmSuppressWildcards String>,
        @Body watchApiRequest: WatchApiRequestDto,
    ): Response<WatchApiResponseDto>
}
