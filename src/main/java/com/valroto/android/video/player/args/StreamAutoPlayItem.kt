/*
 * Describes an auto-play item that exposes only a nullable url.
 */
package com.valroto.android.video.player.args

interface StreamAutoPlayItem {
    val url: String?
}
