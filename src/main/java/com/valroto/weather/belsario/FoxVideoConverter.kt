/*
 * Converts a possibly null StreamMedia into a Belsario VideoInfo. It fills the id, live flag, a
 * guid built from category and id, the title, and the best available seriesList image. Every
 * result also carries one fixed subtitle track.
 */
package com.valroto.weather.belsario

import android.annotation.SuppressLint
import com.valroto.android.video.player.args.StreamImage
import com.valroto.android.video.player.args.StreamMedia
import logging.Logger
import tv.belsario.screen.api.messages.VideoInfo
import tv.belsario.screen.api.messages.VideoTrackInfo

@SuppressLint("LongLogTag")
class FoxVideoConverter {
    fun getVideoInfo(streamMedia: StreamMedia?): VideoInfo {
        Logger.channel.info("streamMedia = $streamMedia ")
        val videoInfo = VideoInfo()
        videoInfo.luid = streamMedia?.id ?: ""
        videoInfo.isLive = streamMedia?.isLiveNow() ?: false

        val category = if (videoInfo.isLive) "live" else "vod"
        // Example: a live media with id 42 gives category:live::media:42, while a null media gives
        // category:vod::media:null, since string templates print null as text.
        videoInfo.guid = "category:$category::media:${streamMedia?.id}"
        videoInfo.title = streamMedia?.title.orEmpty()

        // Use the best available resolution, or an empty URL if the media has none
        val image = streamMedia?.let { media ->
            (media.images.get("seriesList") as StreamImage?)?.fhd
                ?: (media.images.get("seriesList") as StreamImage?)?.hd
                ?: (media.images.get("seriesList") as StreamImage?)?.sd
                ?: (media.images.get("seriesList") as StreamImage?)?.raw
                ?: ""
        }
        // A null media skips the let, so imageURL is set to null rather than an empty string.
        videoInfo.imageURL = image

        Logger.channel.info(
            "streamMedia = $streamMedia guid = ${videoInfo.guid} " +
                "title = ${videoInfo.title} image = ${videoInfo.imageURL} " +
                "isLive = ${videoInfo.isLive}",
        )

        val subtitleTracks = ArrayList<VideoTrackInfo>()
        // The track is built only from constant values, so every VideoInfo gets the same track
        // whatever the media.
        val subtitleTrack: VideoTrackInfo = VideoTrackInfo.Builder(1, 1)
            .setLanguage("en")
            .setContentId("contentId")
            .setContentType("contentType")
            .build()
        subtitleTracks.add(subtitleTrack)
        videoInfo.tracks = subtitleTracks

        return videoInfo
    }
}
