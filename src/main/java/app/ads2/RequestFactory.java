/*
 * Builds a new RequestComponent on each get() from four providers: the context, the AdWebView held
 * in the scheduler field, the if__2 signal source and the VersionParcel held in settings.
 */
package app.ads2;

import android.content.Context;

public final class RequestFactory implements Factory {
    public final Provider2<Context> context;
    public final Provider2<AdWebView> scheduler;
    public final Provider2<com.google.android.gms.internal.ads.if__2> signalSource;
    public final Provider2<VersionParcel> settings;

    public RequestFactory(Provider2<Context> context, Provider2<AdWebView> scheduler,
                                         Provider2<com.google.android.gms.internal.ads.if__2> signalSource, Provider2<VersionParcel> settings) {
        this.context = context;
        this.scheduler = scheduler;
        this.signalSource = signalSource;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        // The providers are read again on every call, so nothing is cached between components.
        Context ctx = this.context.get();
        AdWebView sched = this.scheduler.get();
        com.google.android.gms.internal.ads.if__2 sig = this.signalSource.get();
        VersionParcel vp = this.settings.get();

        return new RequestComponent(ctx, sched, sig, vp);
    }
}
