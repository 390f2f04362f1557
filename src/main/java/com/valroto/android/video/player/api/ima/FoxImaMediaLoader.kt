/*
 * Holds the IMA ads loader and stream-ID loader for the player, and makes the holder Parcelable.
 * The context constructor builds a FoxImaBaseLoader and copies its two loaders out. Unparceling
 * uses the no-arg constructor, so both loaders come back null.
 */
package com.valroto.android.video.player.api.ima

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.loaders.FoxImaBaseLoader
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaMediaLoader
import com.valroto.android.video.player.loaders.ImaAdsLoader
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

class FoxImaMediaLoader() : ParcelableImaMediaLoader() {

    private val sdkFactory = ImaSdkFactory.getInstance()
    private val imaAdListeners = FoxImaAdListeners()

    override var imaAdsLoader: ImaAdsLoader? = null
    override var imaStreamIdLoader: ImaStreamIdLoader? = null

    constructor(context: Context): this() {
        FoxImaBaseLoader(
            context = context,
            sdkFactory = sdkFactory,
            imaAdListeners = imaAdListeners,
            imaAdUiView = FoxImaAdUiView(context)
        ).apply {
            // The qualified this is required here, because inside apply the bare names resolve to
            // the base loader's own properties.
            this@FoxImaMediaLoader.imaStreamIdLoader = imaStreamIdLoader
            this@FoxImaMediaLoader.imaAdsLoader = imaAdsLoader
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int so that createFromParcel has a matching value to read; no loader state is
        // written.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<FoxImaMediaLoader> {
        override fun createFromParcel(parcel: Parcel): FoxImaMediaLoader {
            // Consumes the int written by writeToParcel before building a fresh instance.
            parcel.readInt()
            return FoxImaMediaLoader()
        }

        override fun newArray(size: Int): Array<FoxImaMediaLoader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FoxImaMediaLoader> = Creator()
    }
}
