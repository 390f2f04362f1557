package com.valroto.android.foxkit.metadata.api.requests.model.internal

import com.valroto.android.foxkit.metadata.api.requests.model.Privacy
import com.valroto.android.foxkit.metadata.api.requests.model.Provider
import mi.c_2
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
    @c_2("deviceHeight")
    val deviceHeight: Int,

    /**
     * An integer specifying the width of the device
     * */
    @c_2("deviceWidth")
    val deviceWidth: Int,


    /**
     * Used to specify the operating system
     * */
    @c_2("os")
    val os: String,

    /**
     * The OS version that's currently installed
     * */
    @c_2("osv")
    val osv: String,


    /**
     * Used to indicate the stream type of the requested asset
     * */
    @c_2("streamType")
    val streamType: String,

    /**
     * Used to provide the id of the stream.
     * */
    @c_2("streamId")
    val streamId: String,

    /**
     * Used to indicate max resolution of the video
     * */
    @c_2("maxRes")
    val maxRes: String,

    /**
     * Latitude of the location.
     * */
    @c_2("latitude")
    val latitude: Double?,

    /**
     * Longitude of the location.
     * */
    @c_2("longitude")
    val longitude: Double?,

    /**
     * Array of string values indicating player capabilities
     * */
    @c_2("capabilities")
    val capabilities: List<String>?,

    /**
     * Specifies a privacy object
     * */
    @c_2("privacy")
    val privacy: Privacy?,

    /**
     * Used to provide the sitesection
     * */
    @c_2("sitesection")
    val siteSection: String?,

    /**
     * Used to specify the playlist
     * */
    @c_2("playlist")
    val playlist: String?,

    /**
     * Specifies provider data for dmp, freewheel and vdms.
     * */
    @c_2("provider")
    val provider: Provider?,

    /**
     * Debug values
     * */
    @c_2("debug")
    val debug: HashMap<String, String>


)
