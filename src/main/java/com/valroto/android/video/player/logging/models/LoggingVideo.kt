package com.valroto.android.video.player.logging.models

/**
 * A model for the video object that is playing the content
 *
 * @property name The name of the program/episode video
 * @property mediaId Media ID of the content
 * @property episodeNumber Episode number of the content
 */
data class LoggingVideo(
    val name: String,
    val mediaId: String,
    val episodeNumber: String
)
