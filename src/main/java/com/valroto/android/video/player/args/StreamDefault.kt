/*
 * Describes a default stream source that exposes one nullable url.
 */
package com.valroto.android.video.player.args

interface StreamDefault {
    val url: String?
}
