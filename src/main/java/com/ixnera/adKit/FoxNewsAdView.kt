package com.ixnera.adKit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ads.kit.AdSizes
import app.ads.kit.AdType
import app.ads.kit.FoxAdListener
import app.ads.kit.FoxNewsAdRepository
import com.verizon.ads.recommendscontrol.RecommendsControl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import j.i.b.e.a.c
import j.i.b.e.a.v.e
import org.prebid.mobile.addendum.AdViewUtils

/**
 * Shows either a DFP banner or a Recommends widget, chosen by assigning adType.
 */
class FoxNewsAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var dfpView: e? = null
    private val disposables = CompositeDisposable()

    var adType: AdType? = null
        set(value) {
            // Every assignment clears the previous child views before building the new one; a null
            // value leaves the view empty.
            removeAllViews()
            field = value
            val foxNewsAdRepository = FoxNewsAdRepository()
            when {
                value is AdType.Dfp -> {
                    dfpView = createDfpView(context, value)
                    val disposable: Disposable = foxNewsAdRepository.load(value)
                        .observeOn(l.a.o.b.a.a())
                        .subscribe { request ->
                            dfpView?.a(request)
                        }
                    // The load subscription is kept in disposables.
                    l.a.x.a.a(disposable, disposables)
                    dfpView?.adListener = object : c() {
                        override fun D(errorCode: Int) {
                            super.D(errorCode)
                            foxAdListener?.onAdFailed(errorCode)
                        }

                        override fun H() {
                            super.H()
                            foxAdListener?.onAdLoaded()
                        }

                        override fun S() {
                            super.S()
                            foxAdListener?.onAdClicked()
                        }

                        override fun T() {
                            super.T()
                            foxAdListener?.onAdImpression()
                            AdViewUtils.findPrebidCreativeSize(dfpView,
                                object : AdViewUtils.PbFindSizeListener {

                                })
                        }

                        override fun V() {
                            super.V()
                            foxAdListener?.onAdOpened()
                        }

                        override fun t() {
                            super.t()
                            // The listener captures the AdType assigned at setup, so events report
                            // that value even after adType changes.
                            foxAdListener?.onAdEvent(null, value)
                        }

                        override fun y() {
                            super.y()
                            foxAdListener?.onAdClosed()
                        }
                    }
                    // The view is added after its listener is attached.
                    addView(dfpView)
                }
                value is AdType.Recommends -> {
                    value.prepare()
                    RecommendsControl(
                        context,
                        value.siteId,
                        value.placementId
                    ).apply {
                        // The widget takes this view's id.
                        id = this@FoxNewsAdView.id
                        title = value.title
                        ctaLabel = value.ctaLabel
                        contextualData = value.contextualData
                        interests = value.interests
                        wiki = value.wiki
                        darkMode = value.darkMode
                        errorHandler = AdErrorLogger
                        loadContent()
                    }.also(::addView)
                }
            }
        }

    /**
     * Sizes come from AdSizes for the type and its width and height; the list is spread into
     * setAdSizes as varargs.
     */
    private fun createDfpView(context: Context, adType: AdType.Dfp) = e(context).apply {
        adUnitId = adType.adUnitId
        setAdSizes(
            *AdSizes.sizesFor(
                adType,
                adType.width,
                adType.height
            ).toTypedArray()
        )
    }

    /**
     * Read at event time, so a listener set after adType still receives callbacks.
     */
    var foxAdListener: FoxAdListener? = null
}
