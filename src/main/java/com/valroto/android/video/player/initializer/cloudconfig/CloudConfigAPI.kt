package com.valroto.android.video.player.initializer.cloudconfig

import retrofit2.Response
import retrofit2.http.GET

/**
 * Interface for cloud configuration API endpoints.
 * 
 * This interface uses Retrofit to define the HTTP requests that fetch configuration data.
 * 
 * @see CloudConfigBody for the response format
 */
interface CloudConfigAPI {
    /**
     * Fetches the main cloud configuration file.
     * 
     * @return A response containing the cloud configuration data
     */
    @GET("v11/config.json")
    suspend fun getCloudConfig(): Response<CloudConfigBody>
    
    /**
     * Fetches the alternative cloud configuration file.
     * 
     * @return A response containing the cloud configuration data
     */
    @GET("v1.json")
    suspend fun getVenuCloudConfig(): Response<CloudConfigBody>
}
