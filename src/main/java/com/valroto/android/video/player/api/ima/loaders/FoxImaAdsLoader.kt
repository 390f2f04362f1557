/*
 * Connects the IMA SDK to the app's player for stream ads. The full constructor supplies the
 * context, the ad UI view, the SDK factory, the stream player and the listeners. The IMA ads
 * loader is built on its first read and torn down again when the lifecycle stops. Setting
 * foxPlayer moves the metadata output to the new player and passes that player on to the listeners
 * and the stream player. Parcelling carries none of this state.
 */
package com.valroto.android.video.player.api.ima.loaders

import com.google.android.exoplayer2.metadata.MetadataOutput
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.api.ima.ImaMetadataOutput
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaAdsLoader
import com.valroto.android.video.player.type.IFoxPlayer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.BaseManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

class FoxImaAdsLoader : ParcelableImaAdsLoader {

    private var context: Context? = null

    private var imaAdUiContainer: FoxImaAdUiView? = null
    private var imaSdkFactory: ImaSdkFactory? = null
    private var imaVideoStreamPlayer: ImaMediaVideoPlayer? = null

    private var imaAdListeners: FoxImaAdListeners? = null
    private var imaMetadataOutput: MetadataOutput? = null

    /**
     * Built on first read from the factory, the stream player, the ad UI view and the context. A
     * stream player that is not a VideoStreamPlayer counts as missing. releaseAdsLoader resets it
     * to null, so the next read builds a new loader.
     */
    internal var imaAdsLoader: AdsLoader? = null
        get() {
            if (field == null) {
                imaDebugLog("createAdsLoader")
                val errorMessage = "ImaSdkFactory cannot be null"

                // stays null when the factory, player, ad container or context is missing
                val adsLoaderCreated = imaSdkFactory?.run {
                    // New settings are made on each build, with debug mode on.
                    val sdkSettings = createImaSdkSettings().apply {
                        playerType = "AFP_DAISamplePlayer"
                        setDebugMode(true)
                    }

                    val playerVideo = imaVideoStreamPlayer as? VideoStreamPlayer ?: return@run null

                    imaAdUiContainer?.run {
                        imaDebugLog("ImaSdkFactory.createStreamDisplayContainer() called")

                        // The display container ties the ad UI view to the stream player for the
                        // SDK.
                        val displayContainer: StreamDisplayContainer =
                            ImaSdkFactory.createStreamDisplayContainer(this, playerVideo)

                        this@FoxImaAdsLoader.context?.run {
                            // Only this step stores a loader. If any earlier receiver is null, it
                            // is skipped and the check below throws.
                            field = createAdsLoader(this, sdkSettings, displayContainer)

                            imaDebugLog("sdkFactory.createAdsLoader() called")
                        }
                    }
                }
                // A missing input ends in an IllegalArgumentException rather than a silent null
                // loader.
                if (adsLoaderCreated == null) throw IllegalArgumentException(errorMessage)
            }
            return field
        }
        private set

    override var foxPlayer: IFoxPlayer? = null
        set(value) {
            // A non-null player gets the metadata output added. Setting null removes it from the
            // previous player, which field still holds because it is assigned last.
            value?.run {
                imaMetadataOutput?.run {
                    addMetadataOutput(this)
                }
            } ?: foxPlayer?.run {
                imaMetadataOutput?.run {
                    removeMetadataOutput(this)
                }
            }
            // The listeners and the stream player receive the same value, null included.
            imaAdListeners?.foxPlayer = value
            imaVideoStreamPlayer?.foxPlayer = value
            field = value
        }

    //region Constructors

    /** no-arg constructor used when recreating from a parcel */
    constructor() : super()

    /**
     * Stores the collaborators and derives the metadata output from the stream player; the
     * foxPlayer setter attaches that output later.
     */
    constructor(
        context: Context,
        adUiContainer: FoxImaAdUiView,
        sdkFactory: ImaSdkFactory,
        videoStreamPlayer: ImaMediaVideoPlayer,
        adListeners: FoxImaAdListeners
    ) : this() {

        this.context = context
        this.imaAdUiContainer = adUiContainer
        this.imaSdkFactory = sdkFactory
        this.imaVideoStreamPlayer = videoStreamPlayer
        this.imaAdListeners = adListeners

        imaMetadataOutput = ImaMetadataOutput.getMetadataOutput(videoStreamPlayer)
    }

    //endregion

    override fun injectImaAdUiView(rootView: View) {

        // An Android view can have only one parent, so the view is detached first. A rootView that
        // is not a ViewGroup leaves the view detached.
        removeAdUiContainerFromParent()

        imaDebugLog("addAdUiContainerToParent(rootView) called")

        addAdUiContainerToParent(rootView)
    }

    private fun removeAdUiContainerFromParent() {
        imaAdUiContainer?.let { container ->
            container.parent?.run { if (this is ViewGroup) this.removeView(container) }
        }
    }

    private fun addAdUiContainerToParent(rootView: View?) {
        imaAdUiContainer?.run { if (rootView is ViewGroup) rootView.addView(this) }
    }

    /**
     * Runs when a lifecycle that observes this object reaches ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        releaseAdsLoader()
    }

    private fun releaseAdsLoader() {
        // Nothing is released unless the listeners hold a stream manager.
        val imaStreamManager: BaseManager? = imaAdListeners?.imaStreamManager

        imaStreamManager?.run {
            // The listeners are unhooked before the manager is destroyed.
            imaAdListeners?.adEventListener?.let { removeAdEventListener(it) }
            imaAdListeners?.adErrorListener?.let { removeAdErrorListener(it) }

            destroy()

            // Releasing and then nulling lets the next read of imaAdsLoader build a fresh loader.
            imaAdsLoader?.release()
            imaAdsLoader = null
        }
    }

    override fun describeContents(): Int {
        // The parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A single int is the whole parcel, and no field is written.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<FoxImaAdsLoader> {
        override fun createFromParcel(parcel: Parcel): FoxImaAdsLoader {
            // The int is read to keep the parcel position in step. A bare loader is then returned,
            // with no context, factory, player, view or listeners.
            parcel.readInt()
            return FoxImaAdsLoader()
        }

        override fun newArray(size: Int): Array<FoxImaAdsLoader?> {
            return arrayOfNulls(size)
        }
    }
}
