/*
 * Declares ad lifecycle callbacks with empty default bodies, so implementers override only the
 * events they need.
 */
package app.ads

import com.ixnera.adKit.AdConfig

internal interface AdCallbacks {

    fun onAdStarted() {}

    fun onAdPaused() {}

    fun onAdDismissed() {}

    fun onAdEvent(event: String?, adType: AdConfig) {}

    fun onAdStopped() {}

    fun onAdRefreshed() {}

    fun onProgress(progress: Int) {}
}
