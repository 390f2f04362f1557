/*
 * Wraps stream properties converted from a playback response in a tracking-data object, leaving
 * its first and third constructor arguments null.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamTrackingData

internal class StreamTrackingDataAdapter {

    /**
     * A new properties adapter is made per call; when the response lacks tracking data the
     * properties are null, yet a tracking-data object is still returned.
     */
    fun getTrackingData(playbackDataResponse: PlaybackDataResponse, clientConfiguration: ClientConfiguration?): StreamTrackingData  {
        return ParcelableStreamTrackingData(
            null,
            StreamPropertiesAdapter(clientConfiguration).convertToStreamProperties(playbackDataResponse),
            null
        )
    }
}
