/*
 * Fetches content from the watch service through Retrofit, building the request DTO from the
 * arguments and sending the client headers with it. A successful response with a body is mapped to
 * ConsumableContent. Every other outcome becomes a failed Result carrying an AFPHttpException with
 * the HTTP code. On error responses the message comes from a JSON "message" field if present,
 * otherwise from the reason phrase, otherwise from a default. The live and VOD methods differ only
 * in the request fields and in how a blank reason phrase is treated.
 */
package com.valroto.android.video.player.api.repositories

import com.valroto.android.video.player.api.dtos.network.request.WatchApiRequestDto
import com.valroto.android.video.player.api.dtos.network.response.WatchApiResponseDto
import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.services.RetrofitService
import com.valroto.android.video.player.api.utils.nullIfBlank

import java.io.IOException

import org.json.JSONObject

internal class WatchApiRepositoryImpl : WatchApiRepository {
    @Throws(IOException::class)
    override suspend fun getWatchLiveApiResponse(
        assetId: String,
        streamType: String,
        deviceModel: String,
        capabilities: List<String>,
        clientHeaders: Map<String, String>
    ): Result<ConsumableContent> {
        val response = RetrofitService.getWatchService().getWatchLiveApiResponse(
            watchApiHeaderMap = clientHeaders,
            watchApiRequest = WatchApiRequestDto.getRequestBody(assetId, streamType, deviceModel, capabilities)
        )
        if (response.isSuccessful) {
            val body = response.body()
            // Retrofit gives a null body for a 2xx without content, such as 204. That case is
            // reported as a failure carrying the success code.
            return if (body != null)
                Result.success(WatchApiResponseDto.mapToConsumableContent(body))
            else
                Result.failure(AFPHttpException(response.code(),"Watch Api response body null", null))
        } else {
            var errorMessage = "Unknown error message"
            // If errorBody is null the let is skipped and the final return applies. Otherwise any
            // parse error, such as from a plain-text body, lands in the catch.
            response.errorBody()?.string()?.let { errorBodyStr ->
                try {
                    JSONObject(errorBodyStr).run {
                        errorMessage = if (has("message"))
                            getString("message")
                        else
                            response.message()?: errorMessage
                        // This return exits the whole method from inside run, and the parsed JSON
                        // is re-serialised as the raw detail.
                        return Result.failure(AFPHttpException(response.code(), errorMessage, this.toString()))
                    }
                } catch (e: Exception) {
                    return Result.failure(AFPHttpException(response.code(), response.message() + " : " + e.stackTraceToString(), null))
                }
            }
            return Result.failure(AFPHttpException(response.code(), response.message() ?: errorMessage, null))
        }
    }

    @Throws(IOException::class)
    override suspend fun getWatchVodApiResponse(
        assetId: String,
        streamType: String,
        capabilities: List<String>,
        clientHeaders: Map<String, String>
    ): Result<ConsumableContent> {
        val response = RetrofitService.getWatchService().getWatchVodApiResponse(
            watchApiHeaderMap = clientHeaders,
            watchApiRequest = WatchApiRequestDto.getRequestBody(assetId, streamType, capabilities = capabilities)
        )
        if (response.isSuccessful) {
            val body = response.body()
            return if (body != null)
                Result.success(WatchApiResponseDto.mapToConsumableContent(body))
            else
                Result.failure(AFPHttpException(response.code(),"Watch Api response body null", null))
        } else {
            var errorMessage = "Unknown error message"
            response.errorBody()?.string()?.let { errorBodyStr ->
                try {
                    JSONObject(errorBodyStr).run {
                        errorMessage = if (has("message"))
                            getString("message")
                        else
                            response.message().nullIfBlank()?: errorMessage
                        return Result.failure(AFPHttpException(response.code(), errorMessage, this.toString()))
                    }
                } catch (e: Exception) {
                    return Result.failure(AFPHttpException(response.code(), response.message() + " : " + e.stackTraceToString(), null))
                }
            }
            // Reached only when the error body is null.
            return Result.failure(AFPHttpException(response.code(), response.message().nullIfBlank() ?: errorMessage, null))
        }
    }
}
