/*
 * Groups auto-play still items by layout, and each may be null.
 */
package com.valroto.android.video.player.args

interface StreamAutoPlayStill {
    val default: StreamAutoPlayItem?
    val portraitHandset: StreamAutoPlayItem?
    val portraitTablet: StreamAutoPlayItem?
}
