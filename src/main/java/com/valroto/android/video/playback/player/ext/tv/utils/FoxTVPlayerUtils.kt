/*
 * Matches player positions against a list of StreamBreak ranges, with start and end both
 * inclusive. It finds the current break, shifts positions past breaks, and decides where an
 * ad-aware seek or scrub lands. Played state comes from a BooleanArray indexed in parallel with
 * the break list; null inputs make the lookups fall back to -1, null or the requested position.
 */
package com.valroto.android.video.playback.player.ext.tv.utils

import android.util.Log
import android.view.View

import com.valroto.android.video.playback.player.ext.tv.FoxTVPlayer
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.StreamBreak

object FoxTVPlayerUtils {

    @JvmStatic
    fun getAdBreakIndex(timelinePosition: Long, adBreaks: List<StreamBreak>?): Int {
        // The first break containing the position wins; a null list or no match gives -1.
        adBreaks?.forEachIndexed { index, adBreak ->
            if (timelinePosition >= adBreak.startPosition && timelinePosition <= adBreak.endPosition) {
                return index
            }
        }
        return -1
    }

    @JvmStatic
    fun getCurrentAdBreak(timelinePosition: Long, adBreaks: List<StreamBreak>?): StreamBreak? {
        adBreaks?.forEach { adBreak ->
            if (timelinePosition >= adBreak.startPosition && timelinePosition <= adBreak.endPosition) {
                return adBreak
            }
        }
        return null
    }

    @JvmStatic
    fun convertSeekToTimeLineSeek(sentPosition: Long, adBreaks: List<StreamBreak>?): Long {
        var timelinePos = sentPosition
        // Breaks are applied in list order against the running value, so one shift can pull in a
        // later break. With [100,130] and [300,360], 280 becomes 310 and then 370.
        adBreaks?.forEach { adBreak ->
            if (timelinePos >= adBreak.startPosition) {
                timelinePos += (adBreak.endPosition - adBreak.startPosition)
            }
        }
        return timelinePos
    }

    @JvmStatic
    fun setImaMediaLoader(
        mediaMetadataLoader: ParcelableMediaMetadataLoader?,
        player: FoxTVPlayer?,
        deviceOverlayView: View?
    ) {
        mediaMetadataLoader?.let {
            // The player's loader is assigned even when it is null. The overlay is injected only
            // when the loader, its config and the view are all present.
            player?.imaMediaLoader = it.metadataLoaderConfiguration?.imaMediaLoader
            deviceOverlayView?.let { overlay ->
                it.metadataLoaderConfiguration?.imaMediaLoader?.imaAdsLoader?.injectImaAdUiView(overlay)
            }
        }
    }

    @JvmStatic
    fun getAdAwareSeekPosition(
        endPos: Long,
        startPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        isInGracePeriod: Boolean
    ): Pair<Long, Boolean> {
        if (playedAds == null) {
            return Pair(endPos, false)
        }
        if (adBreaks == null) {
            return Pair(endPos, false)
        }
        var seekPos = endPos
        var shouldSaveLastPos = false

        val rewindingToAdsExceeded = adBreaks.filter { it.startPosition in startPos until endPos }
        val fastForwardToAdsExceeded = adBreaks.filter { endPos <= it.endPosition && it.endPosition < startPos }

        // A forward seek takes the last break starting in [startPos, endPos); any other seek takes
        // the first break ending in [endPos, startPos). An equal start and end therefore matches
        // no break.
        val startPosAdbreak = if (startPos < endPos) {
            rewindingToAdsExceeded.lastOrNull()
        } else {
            fastForwardToAdsExceeded.firstOrNull()

        }

        startPosAdbreak?.let {
            val adBreakIndex = adBreaks.indexOf(it)
            val endPosition = it.endPosition
            val startPosition = it.startPosition
            Log.d("AdAwareSeek", String.format("Start Position: %s, End Position: %s", startPosition, endPosition))
            // Take break [100,130] and a seek from 50 to 120. In the grace period the target
            // inside the break moves to 130. Outside it, an unplayed break gives (100, true) and a
            // played one gives (120, false).
            if (isInGracePeriod) {
                if (startPosition <= endPos && endPos <= endPosition) {
                    seekPos = endPosition
                }
            } else {
                if (!playedAds[adBreakIndex]) {
                    shouldSaveLastPos = true
                    seekPos = startPosition
                }
            }
        }
        return Pair(seekPos, shouldSaveLastPos)
    }

    @JvmStatic
    fun getUnseenSkippedAdBreakStartTimeInFastForward(
        scrubEndPosition: Long,
        scrubStartPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        positionBuffer: Long
    ) : Long {
        var offenderStartTimePos = -1L
        if (playedAds == null) {
            return offenderStartTimePos
        }

        // Breaks starting at 0 are skipped, and the last match in list order wins. With unplayed
        // [100,130] and [300,330], a scrub from 50 to 400 returns 300 plus the buffer.
        adBreaks?.forEachIndexed { i, adBreak ->
            if (adBreak.startPosition != 0L) {
                if (scrubStartPos <= adBreak.startPosition && scrubEndPosition > adBreak.endPosition && !playedAds[i]) {
                    offenderStartTimePos = adBreak.startPosition + positionBuffer
                }
            }
        }
        return offenderStartTimePos
    }

    @JvmStatic
    fun getUnseenSkippedAdBreakStartTimeInRewind(
        timelinePosition: Long,
        scrubStartPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        positionBuffer: Long
    ) : Long {
        var offenderStartTimePos = -1L
        if (playedAds == null) {
            return offenderStartTimePos
        }

        // Iterating in reverse means the earliest match in list order wins. Scrubbing from 400
        // back to 50 over unplayed [100,130] and [300,330] returns 100 plus the buffer.
        adBreaks?.asReversed()?.forEach { adBreak ->
            if (adBreak.startPosition != 0L) {
                if (scrubStartPos >= adBreak.startPosition && timelinePosition < adBreak.endPosition && !playedAds[adBreaks.indexOf(adBreak)]) {
                    offenderStartTimePos = adBreak.startPosition + positionBuffer
                }
            }
        }
        return offenderStartTimePos
    }


}
