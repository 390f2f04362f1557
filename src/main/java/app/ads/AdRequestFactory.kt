package app.ads

import android.os.Bundle
import com.ixnera.adKit.AdConfig
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

internal class AdRequestFactory {

    private val requestBundles = PublishSubject.create<Bundle>()
    private val resultBundles = PublishSubject.create<Bundle>()

    /**
     * Creates a PublisherAdRequest Single based on the AdConfig.
     */
    fun createPublisherRequestSingle(value: AdConfig.DfpConfig): Single<PublisherAdRequest> {
        return Single.fromCallable {
            val builder = PublisherAdRequest.Builder().apply {
                // A null or empty content URL leaves the request without one.
                value.contentUrl?.takeIf { it.isNotEmpty() }?.let {
                    setContentUrl(value.contentUrl)
                }
                // extras bundle for the AdMob adapter
                addNetworkExtrasBundle(AdMobAdapter::class.java, value.bundle)
                // Each test id is registered on the request builder one by one; an empty list adds
                // none.
                for (testId in value.testIdList) {
                    addTestDevice(testId)
                }
            }
            // fromCallable defers building the request until subscription, so every subscriber
            // gets a fresh request.
            builder.build()
        }
    }

    /**
     * Creates a PublisherAdRequest Observable based on the AdConfig.
     */
    fun createPublisherRequestObservable(value: AdConfig.DfpConfig): Observable<PublisherAdRequest> {

        // Emits the single built request, with the grapeshot value added to its bundle when it is
        // present.
        return createPublisherRequestSingle(value).flatMapObservable { builder ->
            // the grapeshot value goes into the request's bundle under "g"
            value.grapeshot?.takeIf { it.isNotEmpty() }?.let {
                builder.customTargeting.putString("g", value.grapeshot)
            }

            // the pre-bid and Amazon flags are read but add nothing to the request
            if (value.preBid != null) {
            }
            if (value.preBid != null) {
            }
            if (value.amazon != null) {
            }
            return@flatMapObservable Observable.just(builder)
        }
    }
}
