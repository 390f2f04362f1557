/*
 * Holds a bookmark record as Gson fills it from JSON: every property is nullable with a null
 * default, so a key absent from the reply stays null. Emptiness is judged by data-class equality
 * with one shared all-default instance.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * Only the SerializedName value picks the JSON key. For example, bookmarkTime reads "bookmark",
 * and the four list properties read singular keys such as "userAgent" but expect JSON arrays.
 */
data class CreateBookmarkResponse(

    @field:SerializedName("@id")
    val id: String? = null,

    @field:SerializedName("uID")
    val uid: String? = null,

    @field:SerializedName("videoTitle")
    val videoTitle: String? = null,

    @field:SerializedName("showCode")
    val showCode: String? = null,

    @field:SerializedName("showTitle")
    val showTitle: String? = null,

    @field:SerializedName("bookmark")
    val bookmarkTime: Float? = null,

    @field:SerializedName("videoType")
    val videoType: String? = null,

    @field:SerializedName("season")
    val season: Int? = null,

    @field:SerializedName("episodeNumber")
    val episodeNumber: Int? = null,

    @field:SerializedName("percentWatched")
    val percentWatched: Int? = null,

    @field:SerializedName("videoLength")
    val videoLength: Int? = null,

    @field:SerializedName("watched")
    val watched: Boolean? = null,

    @field:SerializedName("userAgent")
    val userAgents: List<String>? = null,

    @field:SerializedName("ipAddress")
    val ipAddresses: List<String>? = null,

    @field:SerializedName("deviceId")
    val deviceIds: List<String>? = null,

    @field:SerializedName("platform")
    val platforms: List<String>? = null,

    @field:SerializedName("modified")
    val modified: Long? = null,

    @field:SerializedName("bookmarkUpdated")
    val bookmarkUpdated: Long? = null,

    @field:SerializedName("pubTimestamp")
    val pubTimestamp: Long? = null,

    @field:SerializedName("created")
    val created: Long? = null

) : ApiModel {

    // Equality compares all twenty constructor properties, so a single non-null value makes this
    // false, even an empty list, a zero time or watched set to false.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = CreateBookmarkResponse()
    }

}
