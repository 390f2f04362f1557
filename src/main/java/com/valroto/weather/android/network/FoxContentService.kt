/*
 * Declares the Retrofit suspend GET calls for article categories, articles, watch layouts, videos
 * and team members, each wrapping its typed response in ApiResult. A leading slash makes Retrofit
 * resolve every path against the base URL's host, dropping any path in the base URL.
 */
package com.valroto.weather.android.network

import app.network.ApiResult
import com.valroto.weather.android.network.json.ArticleCategoryData
import com.valroto.weather.android.network.json.ArticleCategoryResponse
import com.valroto.weather.android.network.json.ArticleContentData
import com.valroto.weather.android.network.json.ArticleContentResponse
import com.valroto.weather.android.network.json.WatchLayoutData
import com.valroto.weather.android.network.json.WatchLayoutResponse
import com.valroto.weather.android.network.json.WatchShelfData
import com.valroto.weather.android.network.json.WatchShelfResponse
import com.valroto.weather.android.network.json.WeatherTeamData
import com.valroto.weather.android.network.json.WeatherTeamResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FoxContentService {

    /**
     * The fixed query string selects one reading-view layout, and no parameters are added at call
     * time.
     */
    @GET("/spark/layouts?type=layout&size=1&subtype=readViewLayout")
    suspend fun articleCategories(): ApiResult<ArticleCategoryResponse<ArticleCategoryData>>

    /**
     * Retrofit leaves a null query parameter out of the URL, so a null size, searchBy or values is
     * simply not sent.
     */
    @GET("/spark/articles")
    suspend fun articles(
        @Query("size") articleSize: Int?,
        @Query("searchBy") searchType: String?,
        @Query("values") searchTypeValues: String?
    ): ApiResult<ArticleContentResponse<ArticleContentData>>

    @GET("/spark/layouts?type=layout&size=1&subtype=watchViewLayout")
    suspend fun watchLayoutContent(): ApiResult<WatchLayoutResponse<WatchLayoutData>>

    /**
     * videoSize is non-null, so size is always sent, unlike in articles.
     */
    @GET("/spark/videos")
    suspend fun watchVideoContent(
        @Query("size") videoSize: Int,
        @Query("searchBy") searchBy: String?,
        @Query("values") values: String?,
    ): ApiResult<WatchShelfResponse<WatchShelfData>>

    /**
     * Several ids travel as one string value, in whatever format the caller joins them.
     */
    @GET("/spark/persons")
    suspend fun weatherTeamContent(
        @Query("person_id") personIdList: String?,
    ): ApiResult<WeatherTeamResponse<WeatherTeamData>>

}
