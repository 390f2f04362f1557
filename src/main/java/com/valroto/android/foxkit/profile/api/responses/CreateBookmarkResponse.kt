package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger
import U9.b_2

/**
 * Every field defaults to null, so a payload with none of these keys maps to a value equal to
 * EMPTY. The b_2 names are the wire keys and differ from the property names, for example
 * "bookmark" fills bookmarkTime and "userAgent" fills the list userAgents.
 */
data class CreateBookmarkResponse(

    @field:b_2("@id")
    val id: String? = null,

    @field:b_2("uID")
    val uid: String? = null,

    @field:b_2("videoTitle")
    val videoTitle: String? = null,

    @field:b_2("showCode")
    val showCode: String? = null,

    @field:b_2("showTitle")
    val showTitle: String? = null,

    @field:b_2("bookmark")
    val bookmarkTime: Float? = null,

    @field:b_2("videoType")
    val videoType: String? = null,

    @field:b_2("season")
    val season: Int? = null,

    @field:b_2("episodeNumber")
    val episodeNumber: Int? = null,

    @field:b_2("percentWatched")
    val percentWatched: Int? = null,

    @field:b_2("videoLength")
    val videoLength: Int? = null,

    @field:b_2("watched")
    val watched: Boolean? = null,

    @field:b_2("userAgent")
    val userAgents: List<String>? = null,

    @field:b_2("ipAddress")
    val ipAddresses: List<String>? = null,

    @field:b_2("deviceId")
    val deviceIds: List<String>? = null,

    @field:b_2("platform")
    val platforms: List<String>? = null,

    @field:b_2("modified")
    val modified: Long? = null,

    @field:b_2("bookmarkUpdated")
    val bookmarkUpdated: Long? = null,

    @field:b_2("pubTimestamp")
    val pubTimestamp: Long? = null,

    @field:b_2("created")
    val created: Long? = null

) : ErrorLogger {

    /**
     * Data class equality compares all fields, so this is true only when every field is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = CreateBookmarkResponse()
    }

}
