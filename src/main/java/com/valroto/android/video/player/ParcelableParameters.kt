/*
 * Copies the settings of any PlayerParameters.Parameters into a fixed set of fields and serves
 * them back through the same interface, so the player can hold one snapshot of its configuration.
 * The copy constructor reads every getter once, and each override returns the stored field
 * unchanged. Parcelable support covers only a presence flag: writeToParcel writes a single int,
 * and the nested Creator rebuilds an instance with the no-argument constructor. The class keeps no
 * other state and needs no particular call order beyond construction.
 */
package com.valroto.android.video.player

import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader
import com.valroto.android.video.player.uicontrol.UiConfig
import com.valroto.android.video.player.views.FoxDevicePlayerAdLearnMoreView
import okhttp3.Interceptor

class ParcelableParameters() : Parcelable, PlayerParameters.Parameters {

    /**
     * Until the copy constructor runs, each flag is false, each millisecond value is 0 and each
     * reference is null, and an instance built by the no-argument constructor keeps these values.
     */
    private var showAdSkipButton = false
    private var showFullScreenButton = false
    private var handleOrientation = false
    private var showBackButton = false
    private var shouldEnableClosedCaptions = false
    private var shouldEnableEnhancedClosedCaptions = false
    private var shouldDisplayCurtainRiser = false
    private var shouldBlurCurtainRiser = false
    private var shouldShowPlayerControls = false
    private var showDebugInfo = false
    private var showPreviewPass = false
    private var showCastButton = false
    private var showMuteButton = false
    private var showAudioOnlySwitch = false
    private var bookMarkIntervalMs = 0
    private var contentTickIntervalMs = 0
    private var callTimeOutMs = 0
    private var connectTimeOutMs = 0
    private var readTimeOutMs = 0
    private var minBufferMs = 0
    private var maxBufferMs = 0
    private var bufferForPlaybackMs = 0
    private var bufferForPlaybackAfterRebufferMs = 0
    private var learnMoreView: FoxDevicePlayerAdLearnMoreView? = null
    private var analyticsEventListeners: List<ParcelableEventListener>? = null
    private var mediaMetadataLoader: ParcelableMediaMetadataLoader? = null
    private var mediaPlaybackLoader: ParcelableMediaPlaybackLoader? = null
    private var filmStripLoader: ParcelableFilmStripLoader? = null
    private var bookmarkLoader: ParcelableBookMarkLoader? = null
    private var nielsenDarEventLoader: ParcelableNielsenDarLoader? = null
    private var concurrencyMonitor: ParcelableConcurrencyMonitor? = null
    private var playBackInterceptor: Interceptor? = null
    // tvfrag: the TV player screen's options
    private var uiConfig: UiConfig? = null
    /**
     * Nullable, unlike the other flags, so it can hold whatever the source's isLivePreview()
     * returns, null included; it starts as false.
     */
    private var livePreview: Boolean? = false
    private var mutePlayback = false

    /**
     * Delegates to the no-argument constructor first, then overwrites each field with the value
     * from the matching getter on the source. Several names differ between field and getter:
     * showDebugInfo comes from shouldStartWithDebugInfo(), analyticsEventListeners from
     * eventListeners(), and nielsenDarEventLoader from nielsenDarLoader().
     */
    constructor(parameters: PlayerParameters.Parameters) : this() {
        this.showAdSkipButton = parameters.shouldShowAdSkipButton()
        this.showFullScreenButton = parameters.shouldShowFullScreenButton()
        this.handleOrientation = parameters.shouldHandleOrientation()
        this.showBackButton = parameters.shouldShowBackButton()
        this.shouldEnableClosedCaptions = parameters.shouldEnableClosedCaptions()
        this.shouldEnableEnhancedClosedCaptions = parameters.shouldEnableEnhancedClosedCaptions()
        this.shouldDisplayCurtainRiser = parameters.shouldDisplayCurtainRiser()
        this.shouldBlurCurtainRiser = parameters.shouldBlurCurtainRiser()
        this.shouldShowPlayerControls = parameters.shouldShowPlayerControls()
        this.showDebugInfo = parameters.shouldStartWithDebugInfo()
        this.showPreviewPass = parameters.shouldShowPreviewPass()
        this.showCastButton = parameters.shouldShowCastButton()
        this.showMuteButton = parameters.shouldShowMuteButton()
        this.showAudioOnlySwitch = parameters.shouldShowAudioOnlySwitch()
        this.bookMarkIntervalMs = parameters.bookMarkIntervalMs()
        this.contentTickIntervalMs = parameters.contentTickIntervalMs()
        this.callTimeOutMs = parameters.callTimeOutMs()
        this.connectTimeOutMs = parameters.connectTimeOutMs()
        this.readTimeOutMs = parameters.readTimeOutMs()
        this.minBufferMs = parameters.minBufferMs()
        this.maxBufferMs = parameters.maxBufferMs()
        this.bufferForPlaybackMs = parameters.bufferForPlaybackMs()
        this.bufferForPlaybackAfterRebufferMs = parameters.bufferForPlaybackAfterRebufferMs()
        // The view, listeners, loaders, monitor, interceptor and UI config are stored as the
        // references the source returns; only the primitive values are taken by value.
        this.learnMoreView = parameters.learnMoreView()
        this.analyticsEventListeners = parameters.eventListeners()
        this.mediaMetadataLoader = parameters.mediaMetadataLoader()
        this.mediaPlaybackLoader = parameters.mediaPlaybackLoader()
        this.filmStripLoader = parameters.filmStripLoader()
        this.bookmarkLoader = parameters.bookmarkLoader()
        this.nielsenDarEventLoader = parameters.nielsenDarLoader()
        this.concurrencyMonitor = parameters.concurrencyMonitor()
        this.playBackInterceptor = parameters.playBackInterceptor()
        this.uiConfig = parameters.uiConfig()
        this.livePreview = parameters.isLivePreview()
        this.mutePlayback = parameters.shouldMutePlayback()
    }

    /**
     * Every override below returns its stored field as is, with no defaulting, so a null or 0 from
     * the source comes back as null or 0.
     */
    override fun uiConfig() = uiConfig

    override fun isLivePreview() = livePreview

    override fun shouldMutePlayback() = mutePlayback

    override fun bookMarkIntervalMs() = bookMarkIntervalMs

    override fun bookmarkLoader() = bookmarkLoader

    override fun bufferForPlaybackAfterRebufferMs() = bufferForPlaybackAfterRebufferMs

    override fun bufferForPlaybackMs() = bufferForPlaybackMs

    override fun callTimeOutMs() = callTimeOutMs

    override fun concurrencyMonitor() = concurrencyMonitor

    override fun connectTimeOutMs() = connectTimeOutMs

    override fun contentTickIntervalMs() = contentTickIntervalMs

    override fun eventListeners() = analyticsEventListeners

    override fun filmStripLoader() = filmStripLoader

    override fun learnMoreView() = learnMoreView

    override fun maxBufferMs() = maxBufferMs

    override fun mediaMetadataLoader() = mediaMetadataLoader

    override fun mediaPlaybackLoader() = mediaPlaybackLoader

    override fun minBufferMs() = minBufferMs

    override fun nielsenDarLoader() = nielsenDarEventLoader

    override fun playBackInterceptor() = playBackInterceptor

    override fun readTimeOutMs() = readTimeOutMs

    override fun shouldBlurCurtainRiser() = shouldBlurCurtainRiser

    override fun shouldDisplayCurtainRiser() = shouldDisplayCurtainRiser

    override fun shouldEnableClosedCaptions() = shouldEnableClosedCaptions

    override fun shouldEnableEnhancedClosedCaptions() = shouldEnableEnhancedClosedCaptions

    override fun shouldHandleOrientation() = handleOrientation

    override fun shouldShowAdSkipButton() = showAdSkipButton

    override fun shouldShowAudioOnlySwitch() = showAudioOnlySwitch

    override fun shouldShowBackButton() = showBackButton

    override fun shouldShowCastButton() = showCastButton

    override fun shouldShowFullScreenButton() = showFullScreenButton

    override fun shouldShowMuteButton() = showMuteButton

    override fun shouldShowPlayerControls() = shouldShowPlayerControls

    override fun shouldShowPreviewPass() = showPreviewPass

    override fun shouldStartWithDebugInfo() = showDebugInfo

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The flags argument is ignored; the parcel receives only the int 1, which createFromParcel
     * reads as its presence marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<ParcelableParameters> {

        /**
         * Reads one int: any nonzero value yields a new instance from the no-argument constructor,
         * so every field has its default value, and 0 yields null.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableParameters? {
            return if (0 != parcel.readInt()) ParcelableParameters() else null
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ParcelableParameters?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
