/*
 * Retrofit endpoints for article metadata (returned as a Call) and video metadata (returned as an
 * RxJava Observable), each path built from a business unit and an item id.
 */
package com.ixnera.adKit.grapeshot

import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GrapeshotApi {
    @GET("/{business_unit}/articles/meta/{articleId}")
    fun name(@Path("business_unit") businessUnit: String, @Path("articleId") articleId: String): Call<Any>

    @GET("/{business_unit}/videos/meta/{videoId}")
    fun videoName(@Path("business_unit") businessUnit: String, @Path("videoId") videoId: String): Observable<Any>
}
