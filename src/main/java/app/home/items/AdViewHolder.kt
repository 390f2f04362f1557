/*
 * Binds one ad slot in the home list. The item's unit id, size and privacy string become an ad
 * config that is set on the ad view. A listener then hides the view again as soon as it reports
 * any progress. Because of that hiding, the view is forced visible at the start of every bind.
 */
package app.home.items

import android.view.View
import android.view.ViewGroup
import app.ads.AdCallbacks
import app.recyclerview.BaseViewHolder
import app.ui.binding.ReadAdItemBinding
import com.ixnera.adKit.AdConfig
import privacy.AdRequests

class AdViewHolder(parent: ViewGroup) :
  BaseViewHolder<HomeAdapterItem.Ad, ReadAdItemBinding>(parent, ReadAdItemBinding::inflate) {



  override fun bind(item: HomeAdapterItem.Ad) {

    binding.adView.apply {
      // The config is rebuilt on every bind, so a recycled holder always requests the ad of the
      // item it now shows.
      var adConfig = AdRequests.buildAdRequest(context, item.adUnitId, item.adSize, item.privacyString)
      // A recycled holder whose last ad failed is shown again for the new request.
      visibility = View.VISIBLE

      setAdType(adConfig)

      // A new listener object is built on each bind. Every callback except onProgress only
      // forwards to the interface default.
      setFoxAdListener(object : AdCallbacks {

        override fun onAdStarted() {
          super.onAdStarted()
        }

        override fun onAdRefreshed() {
          super.onAdRefreshed()
        }

        override fun onAdPaused() {
          super.onAdPaused()
        }

        override fun onAdDismissed() {
          super.onAdDismissed()
        }

        override fun onAdStopped() {
          super.onAdStopped()
        }

        override fun onProgress(progress: Int) {
          super.onProgress(progress)

          // FoxNewsAdView reports a failed load as progress; the failed ad view is hidden.
          binding.adView.visibility = View.GONE
        }

        override fun onAdEvent(event: String?, adType: AdConfig) {
          super.onAdEvent(event, adType)
        }
      })
    }
  }

}
