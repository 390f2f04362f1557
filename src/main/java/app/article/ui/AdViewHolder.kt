package app.article.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdCallbacks
import app.recyclerview.BaseViewHolder
import app.ui.binding.ReadAdItemBinding
import com.ixnera.adKit.AdConfig
import privacy.AdRequests

/**
 * ViewHolder and view binder that defines how view models are mapped to views on screen
 */
class AdViewHolder(parent: ViewGroup) :
    BaseViewHolder<ArticleUiModel.ArticleAdUiModel, ReadAdItemBinding>(parent, AdItemInflater) {

    override fun bind(item: ArticleUiModel.ArticleAdUiModel) {
        with(binding.adView) {
            // The request carries the item's privacy string along with unit id and size.
            val request = AdRequests.buildAdRequest(context, item.adUnitId, item.adSize, item.privacyString)
            // A holder whose last ad failed is shown again for the new request.
            visibility = View.VISIBLE
            setAdType(request)

            setFoxAdListener(object : AdCallbacks {
                override fun onAdEvent(error: String?, adType: AdConfig) {
                    super.onAdEvent(error, adType)
                }

                override fun onProgress(progressValue: Int) {
                    super.onProgress(progressValue)
                    // FoxNewsAdView reports a failed load as progress; the failed ad view is hidden.
                    binding.adView.visibility = View.GONE
                }

                override fun onAdDismissed() {
                    super.onAdDismissed()
                }

                override fun onAdStopped() {
                    super.onAdStopped()
                }

                override fun onAdStarted() {
                    super.onAdStarted()
                }

                override fun onAdPaused() {
                    super.onAdPaused()
                }

                override fun onAdRefreshed() {
                    super.onAdRefreshed()
                }
            })
        }
    }

    /**
     * Serves as the binding inflater passed to BaseViewHolder, delegating to the generated
     * inflate.
     */
    private companion object AdItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ReadAdItemBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReadAdItemBinding {
            return ReadAdItemBinding.inflate(inflater, parent, attachToParent)
        }

    }
}
