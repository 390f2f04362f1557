/*
 * Describes a portrait stream source that exposes one nullable url.
 */
package com.valroto.android.video.player.args

interface StreamPortrait {
    val url: String?
}
