package app.ads

import android.os.Bundle
import com.ixnera.adKit.AdConfig
import com.google.ads.mediation.admob.AdMobAdapter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

internal class AdRequestFactory {

    private val requestBundles = PublishSubject.create<Bundle>()
    private val resultBundles = PublishSubject.create<Bundle>()

    /**
     * Creates a PublisherAdRequest Single based on the AdConfig.
     */
    fun createPublisherRequestSingle(value: AdConfig.DfpConfig): Single<rd.d_2> {
        return Single.fromCallable {
            val builder = rd.d_2.a_2().apply {
                // A null or empty content URL leaves the request without one.
                value.contentUrl?.takeIf { it.isNotEmpty() }?.let {
                    d(value.contentUrl)
                }
                // extras bundle for the AdMob adapter
                a(AdMobAdapter::class.java, value.bundle)
                // Each test id is registered on the request builder one by one; an empty list adds
                // none.
                for (testId in value.testIdList) {
                    b(testId)
                }
            }
            // fromCallable defers building the request until subscription, so every subscriber
            // gets a fresh request.
            builder.c()
        }
    }

    /**
     * Creates a PublisherAdRequest Observable based on the AdConfig.
     */
    fun createPublisherRequestObservable(value: AdConfig.DfpConfig): Observable<rd.d_2> {

        // Emits the single built request, with the grapeshot value added to its bundle when it is
        // present.
        return createPublisherRequestSingle(value).flatMapObservable { builder ->
            // the grapeshot value goes into the request's bundle under "g"
            value.grapeshot?.takeIf { it.isNotEmpty() }?.let {
                builder.a().putString("g", value.grapeshot)
            }

            // the pre-bid and Amazon flags are read but add nothing to the request
            if (value.preBid) {
            }
            if (value.preBid) {
            }
            if (value.amazon) {
            }
            return@flatMapObservable Observable.just(builder)
        }
    }
}
