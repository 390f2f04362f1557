package com.valroto.android.video.player.api.cloudconfig

import com.valroto.android.video.player.cloudconfig.CloudConfigBody

import retrofit2.http.GET

// Interface for the retrofit client that handles making the API call for the CloudConfig resource
internal interface CloudConfigAPI {
    /**
     * The relative path is resolved against the base URL, so that URL must keep its trailing
     * slash.
     */
    @GET("v1/config.json")
    suspend fun getCloudConfig(): CloudConfigBody
}
