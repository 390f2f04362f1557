/*
 * Lists four nullable release attributes and is implemented by ParcelableStreamReleaseType.
 */
package com.valroto.android.video.player.args

interface StreamReleaseType {
    val adType: String?
    val aspectRatio: String?
    val language: String?
    val releaseType: String?
}
