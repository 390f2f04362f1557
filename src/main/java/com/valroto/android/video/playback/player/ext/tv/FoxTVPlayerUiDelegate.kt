/*
 * Fills a leanback TV player's transport row and curtain-riser views from a StreamMedia, and runs
 * a preview-pass countdown that stops the player when it expires. setUIInformation is the entry
 * point for the views. It applies the title and subtitle to both views, then the live-type seek,
 * logo and time settings to the transport row, then the art and logo to the curtain riser, and it
 * skips any view passed as null. setPreviewPass runs separately, and its countdown timer is the
 * class's only state: each call that arms a new timer first cancels the previous one.
 */
package com.valroto.android.video.playback.player.ext.tv

import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter

import android.content.Context
import android.os.CountDownTimer
import android.util.Log

import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isLive
import com.valroto.android.video.player.extensions.isLiveDvr
import com.valroto.android.video.player.extensions.isLiveRestart

public class FoxTVPlayerUiDelegate {

    /**
     * Only one countdown is held, and replacing it without cancelling would leave the old timer
     * ticking and firing its own expiry.
     */
    private var previewPassCountdownTimer: CountDownTimer? = null

    fun setPreviewPass(
        isPreviewPassEnabled: Boolean,
        streamMedia: StreamMedia?,
        currentPosition: Long,
        transportRowPresenterView: VideoMediaPlayerGlue<LeanbackPlayerAdapter>?,
        player: FoxExoPlayer?,
        dispatchPreviewPassTick: (Long, Long) -> Unit,
        dispatchPreviewPassExpired: (Long) -> Unit

    ) {
        if (isPreviewPassEnabled) {
            Log.d("DEBUG_MPF_ANDROID", "Preview Pass is ENABLED")

            // get expiration time from stream media tracking data properties
            val expirationTimeMillis =
                streamMedia?.trackingData?.properties?.previewPassExpirationTime

            // The expiration is compared with System.currentTimeMillis, so it is an epoch time in
            // milliseconds; a null or non-positive value leaves any running timer untouched.
            if (expirationTimeMillis != null && expirationTimeMillis > 0) {
                previewPassCountdownTimer?.cancel()

                // how long is there left until it expires?
                val timeLeftUntilExpiredMillis = expirationTimeMillis - System.currentTimeMillis()
                val countDownInterval = 1000L // tick every second

                // If the expiry has already passed, the old timer is cancelled but no new one
                // starts and no expiry is dispatched; an expiry 90,000 ms ahead gives about 90
                // one-second ticks.
                if (timeLeftUntilExpiredMillis > 0) {
                    previewPassCountdownTimer =
                        object : CountDownTimer(timeLeftUntilExpiredMillis, countDownInterval) {
                            override fun onTick(millisUntilFinished: Long) {
                                // currentPosition was captured when setPreviewPass was called, so
                                // every tick and the expiry report that same position.
                                dispatchPreviewPassTick(currentPosition, millisUntilFinished)
                                transportRowPresenterView?.transportRowPresenter?.previewPassView?.setExpirationTime(
                                    millisUntilFinished
                                )
                            }

                            override fun onFinish() {
                                // With no player, nothing is stopped and the expired callback is
                                // never dispatched.
                                player?.let {
                                    // stop playback and clear the media items
                                    it.stop()
                                    it.clearMediaItems()
                                    cancel()
                                    dispatchPreviewPassExpired(currentPosition)
                                }
                            }
                        }
                    previewPassCountdownTimer?.start()
                }
            }
        } else {
            Log.d("DEBUG_MPF_ANDROID", "Preview Pass is DISABLED")
        }
    }

    private fun setBaseViewUIElements(
        transportRowPresenterView: VideoMediaPlayerGlue<LeanbackPlayerAdapter>,
        media: StreamMedia,
        context: Context,
        fromRestart: Boolean,
        isClosedCaptioningEnabled: Boolean
    ) {
        Log.d("DEBUG_MPF_ANDROID","FoxTVPlayerDelegate::setBaseViewUIElements")
        // DVR is tested before plain live and live restart, so media matching several of these
        // takes the first branch. All three live kinds disable seeking and set the logo and
        // start/end times; only the on-demand branch enables seeking and clears the live key
        // listener.
        if (media.isLiveDvr()) {
            Log.d("DEBUG_TAG_PHM","LIVE DVR ENABLED...")
            transportRowPresenterView.setSeekEnabled(false)


            if (null != media.networkLogoImageUrl)
                transportRowPresenterView.setNetworkLogoImage(
                    context.applicationContext,
                    media.networkLogoImageUrl!!
                )
            transportRowPresenterView.setStartAndEndTime(
                media.startDate,
                media.endDate,
                fromRestart
            )
        } else if (media.isLive()) {
            transportRowPresenterView.setSeekEnabled(false)
            transportRowPresenterView.let {
                if (null != media.networkLogoImageUrl)
                    transportRowPresenterView.setNetworkLogoImage(
                        context.applicationContext,
                        media.networkLogoImageUrl!!
                    )
                transportRowPresenterView.setStartAndEndTime(
                    media.startDate,
                    media.endDate,
                    fromRestart
                )
            }
        } else if (media.isLiveRestart()) {
            transportRowPresenterView.setSeekEnabled(false)

            transportRowPresenterView.let {
                if (null != media.networkLogoImageUrl)
                    it.setNetworkLogoImage(
                        context.applicationContext,
                        media.networkLogoImageUrl!!
                    )
                it.setStartAndEndTime(media.startDate, media.endDate, fromRestart)

            }
        } else {
            transportRowPresenterView.setSeekEnabled(true)
            transportRowPresenterView.setLiveOnKeyListener(null)

        }

        // Closed captioning is applied whichever branch ran above.
        transportRowPresenterView.setClosedCaptioning(context, isClosedCaptioningEnabled)
    }

    private fun setCommonUIElements(
        transportRowPresenterView: VideoMediaPlayerGlue<LeanbackPlayerAdapter>?,
        curtainRiserViewUI: FoxTVCurtainRiserView?,
        media: StreamMedia
    ) {


        media.title?.let {
            transportRowPresenterView?.setTitle(it)
            curtainRiserViewUI?.setTitle(it)
        }

        var tempSubtitle = media.subTitle
        if (tempSubtitle != null) {
            // The literal string "null" is excluded along with real nulls, and live media never
            // gets the prefix; season "2", episode "5" and subtitle "Pilot" become "S2 E5 •
            // Pilot".
            if (!media.isLive() && media.episodeNumber != null && media.seasonNumber != null && media.episodeNumber != "null" && media.seasonNumber != "null") {
                tempSubtitle = "S" + media.seasonNumber + " E" + media.episodeNumber + " \u2022 " + tempSubtitle
            }
            transportRowPresenterView?.setSubTitle(tempSubtitle)
        }
        // Unlike the transport row, the curtain riser receives the subtitle even when it is null.
        curtainRiserViewUI?.setSubTitle(tempSubtitle)
    }

    private fun setCurtainRiserViewUI(
        curtainRiserViewUI: FoxTVCurtainRiserView,
        media: StreamMedia,
        context: Context
    ) {
        if (media.keyArtImageUrl != null)
            curtainRiserViewUI.initKeyArtImage(media.keyArtImageUrl!!, true)

        // The logo URL is passed even when null, unlike the key art above.
        curtainRiserViewUI.setShutterNetworkLogo(
            context.applicationContext,
            media.networkLogoImageUrl
        )
    }

    fun setUIInformation(
        transportRowPresenterView: VideoMediaPlayerGlue<LeanbackPlayerAdapter>? = null,
        curtainRiserViewUI: FoxTVCurtainRiserView? = null,
        context: Context,
        streamMedia: StreamMedia?,
        fromRestart: Boolean,
        isCCSupported: Boolean,
    ) {
        // A null streamMedia leaves both views unchanged.
        streamMedia?.let { mediaItem ->
            setCommonUIElements(
                transportRowPresenterView = transportRowPresenterView,
                curtainRiserViewUI = curtainRiserViewUI,
                media = mediaItem
            )

            transportRowPresenterView?.let { view ->
                setBaseViewUIElements(
                    transportRowPresenterView = view,
                    media = mediaItem,
                    context = context,
                    fromRestart = fromRestart,
                    isClosedCaptioningEnabled = isCCSupported
                )
            }

            curtainRiserViewUI?.let { shutter ->
                setCurtainRiserViewUI(
                    curtainRiserViewUI = shutter,
                    media = mediaItem,
                    context = context
                )
            }
        }
    }
}
