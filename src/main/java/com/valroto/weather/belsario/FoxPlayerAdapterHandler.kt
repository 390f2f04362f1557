package com.valroto.weather.belsario

import android.support.v4.media.session.MediaSessionCompat
import com.valroto.android.video.player.args.StreamMedia
import logging.Logger
import tv.belsario.screen.api.Belsario

internal class FoxPlayerAdapterHandler(
    private val isBelsarioEnabled: Boolean,
) {
    private var playerAdapter: FoxMediaSessionCompatPlayerAdapter? = null

    fun resetPlayerAdapter() {
        // If no app ID is set, then early exit
        if (!isBelsarioEnabled) {
            Logger.channel.info("Belsario is not enabled. Not resetting player adapter. Set BuildConfig BELSARIO_APP_ID to the unique app ID for the app to enable Belsario.")
            return
        }
        Logger.channel.info("resetPlayerAdapter")
        // Drops the local reference alongside the Belsario reset so the two stay in step.
        playerAdapter = null
        Belsario.getInstance().resetPlayerAdapter()
    }

    fun setPlayerAdapter(
        streamMedia: StreamMedia?,
        mediaSessionCompat: MediaSessionCompat?,
        belsarioPlayerListener: FoxMediaSessionCompatPlayerAdapter.PlayerListener,
    ) {
        // If no app ID is set, then early exit
        if (!isBelsarioEnabled) {
            Logger.channel.info("Belsario is not enabled. Not setting player adapter. Set BuildConfig BELSARIO_APP_ID to the unique app ID for the app to enable Belsario.")
            return
        }
        // Clears any previous adapter first, so a null session still leaves no stale adapter
        // registered.
        resetPlayerAdapter()
        Logger.channel.info("setPlayerAdapter with mediaSessionCompat = $mediaSessionCompat")
        // Without a media session nothing is registered and the earlier adapter stays cleared.
        mediaSessionCompat?.let {
            // Converts even a null streamMedia; the converter falls back to empty values.
            val videoInfo = FoxVideoConverter().getVideoInfo(streamMedia)
            val adapter = FoxMediaSessionCompatPlayerAdapter(
                mediaSessionCompat,
                belsarioPlayerListener,
            )
            playerAdapter = adapter
            // The adapter and its video info are registered together, so Belsario sees the current
            // stream's metadata.
            Belsario.getInstance().setPlayerAdapter(videoInfo, adapter)
            Logger.channel.info("Did setPlayerAdapter with videoInfo = $videoInfo")
        }
    }
}
