/*
 * Pairs the default and portrait auto-play video sources, both of them nullable.
 */
package com.valroto.android.video.player.args

interface StreamAutoPlayVideo {
    val default: StreamDefault?
    val portrait: StreamPortrait?
}
