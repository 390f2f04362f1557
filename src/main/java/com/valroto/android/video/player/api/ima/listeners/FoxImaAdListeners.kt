/*
 * Holds the three IMA listeners for a stream and routes their results to callbacks and to the
 * player. When the ads loader delivers a StreamManager, the loaded listener stores it and attaches
 * the error and event listeners. It then initialises the manager and reports the stream ID, or a
 * failure, to imaStreamIdCallback. Errors are reported as failures to both the ID and URL
 * callbacks. Each ad event is converted with createFoxAdEvent and dispatched to foxPlayer. The
 * callbacks and foxPlayer are read each time an event fires, so they must be set before the SDK
 * calls back; when one is null, the listener only logs a warning.
 */
package com.valroto.android.video.player.api.ima.listeners

import com.valroto.android.video.player.api.ima.loaders.ImaStreamIdCallback
import com.valroto.android.video.player.api.ima.loaders.ImaStreamUrlCallback
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.logger.imaWarningLog
import com.valroto.android.video.player.loaders.ImaFoxPlayerSettable
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.type.IFoxPlayer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager

class FoxImaAdListeners : ImaStreamIdCallback, ImaFoxPlayerSettable, ImaStreamUrlCallback {

  /**
   * Receives onSuccess with the stream ID from the loaded listener, or onFailure from either the
   * loaded or the error listener.
   */
  override var imaStreamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback? = null
  override var foxPlayer: IFoxPlayer? = null

  override var imaStreamUrlCallback: ImaStreamIdLoader.ImaStreamUrlCallback? = null
  /**
   * Stays null until the loaded listener receives a non-null StreamManager. Each later manager
   * replaces the previous one.
   */
  internal var imaStreamManager: StreamManager? = null

  /** Called when the streamManager is loaded. */
  val adsLoadedListener: AdsLoader.AdsLoadedListener by lazy {
    // Lazy creation gives one listener instance per FoxImaAdListeners, so the object handed to the
    // loader is the same one on every read.
    AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
      imaDebugLog("onAdsManagerLoaded")
      val streamManager = adsManagerLoadedEvent.streamManager
      // A null streamManager is ignored entirely: nothing is stored, no callback fires, and only
      // the debug line above is logged.
      streamManager?.apply {
        imaStreamManager = this
        // The error and event listeners are attached before init() is called below, so the manager
        // already has its listeners in place once it is initialised.
        addAdEventListener(adEventListener)
        addAdErrorListener(adErrorListener)
        // With a non-null ID, the manager is initialised and onSuccess is reported. With a null
        // ID, init() is never called and onFailure is reported instead, although the manager stays
        // stored with its listeners attached.
        streamId?.let { id ->
          imaDebugLog("adsLoadedListener -> Success -> StreamId: $id")
          init()
          imaStreamIdCallback?.onSuccess(id) ?: imaWarningLog(
            "adsLoadedListener -> ImaStreamIdCallback is null. Ensure that the callback has been set " +
              "before attempting to access the onSuccess() method"
          )
        } ?: imaStreamIdCallback?.onFailure("Failed to obtain the streamId from the IMA SDK") ?: imaWarningLog(
          "adsLoadedListener -> ImaStreamIdCallback is null. Ensure that the callback has been set " +
            "before attempting to access the onFailure() method"
        )
      }
    }
  }

  /** Called when a streamManager error occurs. */
  val adErrorListener: AdErrorEvent.AdErrorListener by lazy {
    // Any error is reported to both callbacks with the same generic message. The error details go
    // only to the debug log.
    AdErrorEvent.AdErrorListener { adErrorEvent ->
      imaDebugLog("onAdError: $adErrorEvent")
      imaStreamIdCallback?.onFailure("Something went wrong!") ?: imaWarningLog(
        "adErrorListener -> ImaStreamIdCallback is null. Ensure that the callback has been set " +
          "before attempting to access the method"
      )
      // This check is independent of the one above, so a missing ID callback does not stop the URL
      // callback from being notified.
      imaStreamUrlCallback?.onFailure("Something went wrong!") ?: imaWarningLog(
        "adErrorListener -> ImaStreamUrlCallback is null. Ensure that the callback has been set " +
          "before attempting to access the method"
      )
    }
  }

  /** Called when an [AdEvent] occurs. */
  val adEventListener: AdEvent.AdEventListener by lazy {
    // When no player is set, the converted event is dropped after a warning is logged.
    AdEvent.AdEventListener { adEvent ->
      foxPlayer?.dispatchAdEvent(adEvent.createFoxAdEvent()) ?: imaWarningLog(
        "adEventListener -> FoxPlayer is null. Ensure that FoxPlayer has been set before attempting to access it"
      )
    }
  }
}
