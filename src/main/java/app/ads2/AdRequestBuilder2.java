/*
 * Collects ad request settings through its overridden setter methods and turns them into a loader
 * in d6. Request data such as ad unit, size, options, correlator and event configs goes into
 * requestParams, while listeners go into loaderParams; the setters only store values. d6 builds
 * the loader config, copies its primary and secondary options into requestParams, supplies a
 * default ad size when none was set, and constructs the loader from both plus the context and
 * factory.
 */
package app.ads2;

import android.content.Context;

import options.BannerOptions;
import options.ViewOptions;

public final class AdRequestBuilder2 extends com.google.android.gms.internal.ads.b10 {
    public final AdRequestBuilder requestParams = new AdRequestBuilder();
    public final LoaderParams loaderParams = new LoaderParams();
    public final Context context;
    public final AppComponent loaderFactory;
    /**
     * Stays null unless l3 was called, and is passed to the loader as it is.
     */
    public com.google.android.gms.internal.ads.t00 listener;

    public AdRequestBuilder2(AppComponent loaderFactory, Context context, String adUnitId) {
        this.loaderFactory = loaderFactory;
        requestParams.setAdUnitId(adUnitId);
        this.context = context;
    }

    @Override
    public final void wa(com.google.android.gms.internal.ads.x0_2 adCallback, AdSizeParcel request) {
        loaderParams.setViewListener(adCallback);
        requestParams.setAdSize(request);
    }

    @Override
    public final void l3(com.google.android.gms.internal.ads.t00 adListener) {
        listener = adListener;
    }

    @Override
    public final void q9(com.google.android.gms.internal.ads.o0_2 adCallback) {
        loaderParams.setAdListener(adCallback);
    }

    @Override
    public final void K9(ViewOptions dynamicSize) {
        requestParams.setViewOptions(dynamicSize);
    }

    @Override
    public final com.google.android.gms.internal.ads.w00 d6() {
        // Built first because its primary and secondary options are copied into the request before
        // the loader is created.
        AdConfig adConfig = loaderParams.build();
        requestParams.setPrimaryOptions(adConfig.getPrimaryOptions());
        requestParams.setSecondaryOptions(adConfig.getSecondaryOptions());
        AdRequestBuilder request = requestParams;
        // The request falls back to AdSizeParcel.createDefault() only when wa was never called or
        // was given a null size.
        if (request.getAdSize() == null) {
            request.setAdSize(AdSizeParcel.createDefault());
        }
        // The same requestParams object is passed on, so it carries the copied options and the
        // size.
        return new com.google.android.gms.internal.ads.ld_2(context, loaderFactory, requestParams, adConfig, listener);
    }

    @Override
    public final void j7(BannerOptions banner) {
        requestParams.setBannerOptions(banner);
    }

    @Override
    public final void C9(String key, com.google.android.gms.internal.ads.u0_2 appEventListener,
            com.google.android.gms.internal.ads.p0_2 corsListener) {
        loaderParams.addCustomListener(key, appEventListener, corsListener);
    }

    @Override
    public final void L6(com.google.android.gms.internal.ads.d2_2 onAppEvent) {
        loaderParams.setEventListener(onAppEvent);
    }

    @Override
    public final void o3(AdEventConfig adEvent) {
        requestParams.setAdEventConfig(adEvent);
    }

    @Override
    public final void i8(com.google.android.gms.internal.ads.b1_2 onAppEvent) {
        loaderParams.setAppEventListener(onAppEvent);
    }

    @Override
    public final void M5(Correlator correlator) {
        requestParams.setCorrelator(correlator);
    }

    @Override
    public final void p2(PublisherEventConfig publisherAdEvent) {
        requestParams.setPublisherEventConfig(publisherAdEvent);
    }

    @Override
    public final void i3(com.google.android.gms.internal.ads.k0_2 nativeCallback) {
        loaderParams.setNativeListener(nativeCallback);
    }
}
