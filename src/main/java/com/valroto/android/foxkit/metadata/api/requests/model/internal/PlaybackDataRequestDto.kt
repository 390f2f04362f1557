package com.valroto.android.foxkit.metadata.api.requests.model.internal

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.metadata.api.requests.model.Privacy
import com.valroto.android.foxkit.metadata.api.requests.model.Provider
import java.util.HashMap

/**
 * Serialized body of a playback data request; each field's c_2 name is its JSON key. Device size,
 * os, osv, streamType, streamId, maxRes and debug are non-null, so callers must supply them. The
 * Kotlin property siteSection is sent as "sitesection".
 */
data class PlaybackDataRequestDto(

    /**
     *  An integer specifying the height of the device
     * */
    @SerializedName("deviceHeight")
    val deviceHeight: Int,

    /**
     * An integer specifying the width of the device
     * */
    @SerializedName("deviceWidth")
    val deviceWidth: Int,


    /**
     * Used to specify the operating system
     * */
    @SerializedName("os")
    val os: String,

    /**
     * The OS version that's currently installed
     * */
    @SerializedName("osv")
    val osv: String,


    /**
     * Used to indicate the stream type of the requested asset
     * */
    @SerializedName("streamType")
    val streamType: String,

    /**
     * Used to provide the id of the stream.
     * */
    @SerializedName("streamId")
    val streamId: String,

    /**
     * Used to indicate max resolution of the video
     * */
    @SerializedName("maxRes")
    val maxRes: String,

    /**
     * Latitude of the location.
     * */
    @SerializedName("latitude")
    val latitude: Double?,

    /**
     * Longitude of the location.
     * */
    @SerializedName("longitude")
    val longitude: Double?,

    /**
     * Array of string values indicating player capabilities
     * */
    @SerializedName("capabilities")
    val capabilities: List<String>?,

    /**
     * Specifies a privacy object
     * */
    @SerializedName("privacy")
    val privacy: Privacy?,

    /**
     * Used to provide the sitesection
     * */
    @SerializedName("sitesection")
    val siteSection: String?,

    /**
     * Used to specify the playlist
     * */
    @SerializedName("playlist")
    val playlist: String?,

    /**
     * Specifies provider data for dmp, freewheel and vdms.
     * */
    @SerializedName("provider")
    val provider: Provider?,

    /**
     * Debug values
     * */
    @SerializedName("debug")
    val debug: HashMap<String, String>


)
