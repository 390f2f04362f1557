/*
 * Maps a PlaybackDataRequest field by field onto the PlaybackDataRequestDto, whose Gson
 * SerializedName annotations set the JSON keys. No value is checked, converted or defaulted here,
 * so nullable DTO fields receive whatever the request holds.
 */
@file:JvmName("DtoAdapterKt")

package com.valroto.android.foxkit.metadata.api.requests.model.internal

import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest

/**
 * Adapts the [playbackDataRequest] to an [PlaybackDataRequestDto]
 *
 * */
fun adapt(playbackDataRequest: PlaybackDataRequest): PlaybackDataRequestDto {
    // The request's sitesection property feeds the DTO's siteSection, which is written under the
    // key "sitesection" again; every other name matches one to one.
    return PlaybackDataRequestDto(
        deviceHeight = playbackDataRequest.deviceHeight,
        deviceWidth = playbackDataRequest.deviceWidth,
        os = playbackDataRequest.os,
        osv = playbackDataRequest.osv,
        streamType = playbackDataRequest.streamType,
        streamId = playbackDataRequest.streamId,
        maxRes = playbackDataRequest.maxRes,
        latitude = playbackDataRequest.latitude,
        longitude = playbackDataRequest.longitude,
        capabilities = playbackDataRequest.capabilities,
        privacy = playbackDataRequest.privacy,
        siteSection = playbackDataRequest.sitesection,
        playlist = playbackDataRequest.playlist,
        provider = playbackDataRequest.provider,
        debug = playbackDataRequest.debug
    )
}
