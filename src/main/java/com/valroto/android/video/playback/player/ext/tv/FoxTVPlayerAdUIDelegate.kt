/*
 * Drives a TV ad overlay through one ad break. onAdBreakStart shows the view with a counter, a
 * duration and a play/pause listener. onAdBreakEnd hides the view, detaches the listeners and
 * replays any pending seek. A local counter tracks progress between the two through ticks, and the
 * caller's callbacks keep the visibility and seek state of the device player outside this class.
 */
package com.valroto.android.video.playback.player.ext.tv

import android.view.View

import com.valroto.android.video.player.args.StreamBreak

internal class FoxTVPlayerAdUIDelegate(private val foxTVAdView: FoxTVAdView) {

    fun getIsLive(): Boolean {
        return foxTVAdView.isLive
    }

    fun setIsLive(isLive: Boolean) {
        foxTVAdView.isLive = isLive
    }

    /**
     * Counts adTick calls since the last reset, and onAdBreakEnd zeroes it.
     */
    private var progress = 0

    fun onAdBreakStart(
        streamBreak: StreamBreak,
        onPlayPauseButtonClickedListener: FoxTVAdViewUI.OnPlayPauseButtonClickedListener?,
        isLive : Boolean,
        setIsDeviceAdPlayerViewVisible: (Boolean) -> Unit
    ) {

        // The live flag is set before the empty-ads check, so it updates even for a break without
        // ads; live breaks hide the play/pause button.
        if (isLive){
            setIsLive(true)
            foxTVAdView.showPlayPauseButton(false)

        }else {
            setIsLive(false)
            foxTVAdView.showPlayPauseButton(true)

        }

        if (streamBreak.ads.size == 0)
            return

        foxTVAdView.visibility = View.VISIBLE
        // The counter always starts at the first ad, so three ads show "Ad 1 of 3".
        foxTVAdView.setAdCounterTextView("Ad 1 of " + streamBreak.ads.size)
        foxTVAdView.setAdDurationTextView((streamBreak.duration * 1000L).toLong())
        foxTVAdView.addPauseButtonClickedListener(onPlayPauseButtonClickedListener)

        setIsDeviceAdPlayerViewVisible(true)

        foxTVAdView.setFocus()
    }

    fun onAdBreakEnd(
        onPlayPauseButtonClickedListener: FoxTVAdViewUI.OnPlayPauseButtonClickedListener?,
        onSkipAdButtonClickedListener: FoxTVAdViewUI.OnSkipAdButtonClickedListener?,
        scrubEndPosition: Long,
        getPlayerSeek: (Long) -> Unit,
        setScrubEndPosition: (Long) -> Unit,
        setIsDeviceAdPlayerViewVisible: (Boolean) -> Unit
    ) {
        resetAdProgress()

        foxTVAdView.apply {
            visibility = View.GONE
            setAdCounterTextView("")
            removePauseButtonClickedListener(onPlayPauseButtonClickedListener)
            removeSkipAdButtonClickedListener(onSkipAdButtonClickedListener)
        }
        setIsDeviceAdPlayerViewVisible(false)
        foxTVAdView.clearFocus()

        // A positive value is replayed as a seek and then zeroed, so a later break end does not
        // seek again.
        if (scrubEndPosition > 0) {
            getPlayerSeek(scrubEndPosition)
            setScrubEndPosition(0)
        }

    }

    fun getAdProgress(): Int{
        return progress
    }

    fun adTick() {
        progress++
    }

    fun resetAdProgress(){
        progress = 0
    }

}
