/*
 * Adapts the framework MediaRouter callback to a single optional listener. Every route event is
 * ignored except volume changes, which invoke the listener. The listener is null until
 * setOnVolumeChangedListener is called, so volume changes before that are dropped, and each later
 * call replaces the earlier listener.
 */
package com.valroto.android.video.player.utils

import android.media.MediaRouter

internal class MediaRouterCallback : MediaRouter.Callback() {

    private var volumeChangedListener: (() -> Unit)? = null

    fun setOnVolumeChangedListener(listener: () -> Unit) {
        volumeChangedListener = listener
    }

    override fun onRouteAdded(mediaRouter: MediaRouter, info: MediaRouter.RouteInfo) {}

    override fun onRouteChanged(mediaRouter: MediaRouter, info: MediaRouter.RouteInfo) {}

    override fun onRouteGrouped(
        mediaRouter: MediaRouter,
        info: MediaRouter.RouteInfo,
        group: MediaRouter.RouteGroup,
        index: Int
    ) {
    }

    override fun onRouteRemoved(mediaRouter: MediaRouter, info: MediaRouter.RouteInfo) {}

    override fun onRouteSelected(
        mediaRouter: MediaRouter,
        type: Int,
        info: MediaRouter.RouteInfo
    ) {
    }

    override fun onRouteUngrouped(
        mediaRouter: MediaRouter,
        info: MediaRouter.RouteInfo,
        group: MediaRouter.RouteGroup
    ) {
    }

    override fun onRouteUnselected(
        mediaRouter: MediaRouter,
        type: Int,
        info: MediaRouter.RouteInfo
    ) {

    }

    override fun onRouteVolumeChanged(mediaRouter: MediaRouter, info: MediaRouter.RouteInfo) {
        // The listener is called with no arguments, so the receiver has to read the new volume
        // itself.
        volumeChangedListener?.invoke()
    }
}
