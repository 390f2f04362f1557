/*
 * Shows a single ad inside a frame layout, chosen by an AdConfig: either a publisher banner whose
 * request arrives through an Rx observable, or a recommends control that loads its own content.
 * setAdType is the only entry point that builds anything, so the view shows nothing until it is
 * called. Banner events are forwarded to the AdCallbacks given to setFoxAdListener, and
 * recommends-control errors go to AdErrorLogger.
 */
package com.ixnera.adKit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ads.AdCallbacks
import app.ads.AdRequestFactory
import app.ads.toAdSizes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.verizon.ads.recommendscontrol.RecommendsControl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import org.prebid.mobile.addendum.AdViewUtils

class FoxNewsAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Non-null only while the current config is a DfpConfig.
     */
    private var dfpView: PublisherAdView? = null
    /**
     * Holds the banner request subscription, so a later setAdType can drop a pending request
     * before it reaches the new banner.
     */
    private val disposables = CompositeDisposable()

    private var adType: AdConfig? = null

    internal fun setAdType(value: AdConfig?) {
            // Every assignment clears the previous child views, banner and request before building
            // the new one; a null value leaves the view empty.
            removeAllViews()
            // Clearing first matters because the subscriber loads into whatever dfpView holds when
            // the request arrives, not into the banner it was made for.
            disposables.clear()
            // The old banner is destroyed before the field is nulled, since nothing else keeps a
            // reference to release it.
            dfpView?.destroy()
            dfpView = null
            adType = value
            val adRequestFactory = AdRequestFactory()
            // There is no else branch, so any other config adds no view and the layout stays
            // empty.
            when {
                value is AdConfig.DfpConfig -> {
                    dfpView = createDfpView(context, value)
                    // The request is built asynchronously, and observeOn delivers it on the main
                    // thread before loadAd touches the view.
                    val disposable: Disposable = adRequestFactory.createPublisherRequestObservable(value)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { request ->
                            dfpView?.loadAd(request)
                        }
                    disposable.addTo(disposables)
                    // Each callback reads foxAdListener when the event fires, so a listener set
                    // after setAdType still receives events, and a null listener drops them.
                    dfpView?.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(errorCode: Int) {
                            super.onAdFailedToLoad(errorCode)
                            foxAdListener?.onProgress(errorCode)
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            foxAdListener?.onAdStarted()
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            foxAdListener?.onAdStopped()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            foxAdListener?.onAdRefreshed()
                            AdViewUtils.findPrebidCreativeSize(dfpView,
                                object : AdViewUtils.PbFindSizeListener {

                                })
                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                            foxAdListener?.onAdPaused()
                        }

                        override fun onAdLeftApplication() {
                            super.onAdLeftApplication()
                            foxAdListener?.onAdEvent(null, value)
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            foxAdListener?.onAdDismissed()
                        }
                    }
                    addView(dfpView)
                }
                value is AdConfig.VerizonConfig -> {
                    // Privacy settings are applied before the control is constructed and loads.
                    value.applyPrivacySettings()
                    RecommendsControl(
                        context,
                        value.publisherUrl,
                        value.moduleId
                    ).apply {
                        id = this@FoxNewsAdView.id
                        title = value.title
                        ctaLabel = value.ctaLabel
                        contextualData = value.contextualData
                        interests = value.interests
                        wiki = value.wiki
                        darkMode = value.isDarkMode
                        errorHandler = AdErrorLogger
                        // loadContent is the last call in apply, so every property above is
                        // already set when loading starts. The control is added to this layout
                        // only after that call.
                        loadContent()
                    }.also(::addView)
                }
            }
        }

    /**
     * The sizes list from toAdSizes is spread as varargs into setAdSizes.
     */
    private fun createDfpView(context: Context, adType: AdConfig.DfpConfig) = PublisherAdView(context).apply {
        adUnitId = adType.iu
        setAdSizes(
            *adType.toAdSizes(
                adType.adWidth,
                adType.adHeight
            ).toTypedArray()
        )
    }

    private var foxAdListener: AdCallbacks? = null

    /**
     * Replaces the listener for later events and does not rebuild the ad.
     */
    internal fun setFoxAdListener(listener: AdCallbacks?) {
        foxAdListener = listener
    }
}
