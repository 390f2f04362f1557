/*
 * Keeps one process-wide component in the static field instance and builds it on first use.
 * getInstance and createInstance both lock on the class: the first returns an existing instance,
 * and otherwise the second builds one through AppComponentBuilder from an AppModule and a
 * ServiceModule. It then initializes the runtime services in a fixed order and may send an
 * initialization report. Once built, later calls ignore their arguments and return the same
 * object.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.lb_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public abstract class AppComponent implements ResourceFactory {

    public static AppComponent instance;

    /**
     * The null check runs under the lock, but createInstance is called after the lock is released.
     * createInstance checks again under the same lock, so only one caller builds.
     */
    @Deprecated
    public static AppComponent getInstance(Context context, int defaultSizeLimit) {
        synchronized (AppComponent.class) {
            if (instance != null) {
                return instance;
            }
        }
        // defaultSizeLimit reaches the VersionParcel only when nothing has been built yet.
        return createInstance(new VersionParcel(204102000, defaultSizeLimit, true, false),
                context,
                new DefaultServiceDelegate());
    }

    public static AppComponent getInstanceWithListener(Context context, com.google.android.gms.internal.ads.r2_2 listener,
                                                       int defaultSizeLimit) {
        AppComponent component = getInstance(context, defaultSizeLimit);
        // Calls c on the request factory every time, including when the component already existed.
        component.getAdRequestFactory().c(listener);
        return component;
    }

    @Deprecated
    public static AppComponent createInstance(VersionParcel versionParcel,
                                              Context context,
                                              ServiceModule.Delegate builder) {
        // The whole build and setup runs inside this lock, so a thread waiting in getInstance sees
        // instance only after these steps finish.
        synchronized (AppComponent.class) {
            if (instance == null) {
                // Builds the shared component once, then initializes the ad runtime services
                AppComponentBuilder component = new AppComponentBuilder(null);

                AppModule.Builder appBuilder = new AppModule.Builder()
                        .versionParcel(versionParcel)
                        .context(context);

                // instance is assigned before the runtime setup because the report below reads
                // getTimeSource and getClock from it.
                instance = component.appModule(new AppModule(appBuilder, null))
                        .serviceModule(new ServiceModule(builder))
                        .build();

                AdsFlags.initialize(context);
                runtime.AdsRuntime.settings().initialize(context, versionParcel);
                runtime.AdsRuntime.storage().initialize(context);
                runtime.AdsRuntime.deviceUtils().prepare(context);
                runtime.AdsRuntime.deviceUtils().start(context);
                runtime.AdsRuntime.deviceUtils();
                com.google.android.gms.ads.internal.util.l_2.P(context);
                support.StartupInitializer.initialize(context);
                runtime.AdsRuntime.cache().initialize(context);
                runtime.AdsRuntime.monitor().initialize(context);

                final support.AnalyticsCenter analyticsCenter = runtime.AdsRuntime.settings().getAnalyticsCenter();
                analyticsCenter.initialize(context);
                AnalyticsRegistrar.register(context, analyticsCenter);

                // The report runs only when reportInitialization is on and
                // skipInitializationReport is off.
                if (AdsGlobals.instance().getFlag(AdsFlags.reportInitialization)) {
                    if (!AdsGlobals.instance().getFlag(AdsFlags.skipInitializationReport)) {
                        final ClearcutLoggerWrapper clearcutLoggerWrapper =
                                new ClearcutLoggerWrapper(context);
                        final com.google.android.gms.internal.ads.ey analyticsLogger =
                                new com.google.android.gms.internal.ads.ey(clearcutLoggerWrapper);

                        final AppIdProvider appIdProvider = new AppIdProvider(context);
                        final TimeSource timeSource = instance.getTimeSource();
                        final SignalProducer signalProducer =
                                new SignalProducer(appIdProvider, timeSource);

                        runtime.AdsRuntime.deviceUtils();
                        final String appId = com.google.android.gms.ads.internal.util.l_2.x0();
                        final Clock clock = instance.getClock();
                        new lb_2(context, versionParcel, analyticsLogger, signalProducer, appId, clock).c();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Packs type and value into a RequestSourceModule and leaves building the request component to
     * wrapRequest.
     */
    @Override
    public final RequestComponent createRequest(RequestSource type, int value) {
        final RequestSourceModule singleBuilder = new RequestSourceModule(type, value);
        return wrapRequest(singleBuilder);
    }

    public abstract RequestComponent wrapRequest(RequestSourceModule singleBuilder);

    public abstract Clock getClock();

    public abstract Executor getExecutor();

    public abstract ScheduledExecutorService getScheduledExecutor();

    public abstract Executor getBackgroundExecutor();

    public abstract TimeSource getTimeSource();

    public abstract Settings getSettings();

    public abstract com.google.android.gms.internal.ads.ra_2 getAdRequestFactory();

    public abstract com.google.android.gms.internal.ads.z7_2 getAdStorage();

    public abstract EventBus getEventBus();

    public abstract RetryPolicy getRetryPolicy();

    public abstract ConfigProvider getConfigProvider();

    public abstract NetworkMonitor getNetworkMonitor();

    public abstract AnalyticsLogger getAnalyticsLogger();

    public abstract Scheduler getScheduler();

    public abstract LocationProvider getLocationProvider();

    public abstract DeviceInfo getDeviceInfo();

    public abstract Preferences getPreferences();

    public abstract TaskRunner getTaskRunner();

    public abstract SignalProvider getSignalProvider();

    public abstract com.google.android.gms.internal.ads.qd_2 getAdConfig();

    public abstract HttpClient getHttpClient();

    public abstract AdSupplier<com.google.android.gms.internal.ads.ka_2> getAdSupplier();

}
