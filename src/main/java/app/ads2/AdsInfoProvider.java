/*
 * Factory that builds a new s8_2 from ten injected providers. Each get() call asks nine providers
 * for fresh values in field order. The advertising-id provider is not called here; it is handed to
 * LazyFactory.create, and the resulting LazyValue is passed on instead. The static create and the
 * constructor take the same arguments in the same order, so either can build the factory.
 */
package app.ads2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;

import util.VersionInfoParcel;

public final class AdsInfoProvider implements Factory {

    public final Provider2<AdRequestHolder> requestProvider;
    public final Provider2<VersionParcel> adUnitProvider;
    public final Provider2<ApplicationInfo> appInfoProvider;
    public final Provider2<String> packageNameProvider;
    public final Provider2<List<String>> testDevicesProvider;
    public final Provider2<PackageInfo> packageInfoProvider;
    /**
     * The only provider that get() does not call itself; get() passes it to LazyFactory.create and
     * forwards the LazyValue.
     */
    public final Provider2<PendingResult<String>> advertisingIdProvider;
    public final Provider2<VersionInfoParcel> versionProvider;
    public final Provider2<String> sessionIdProvider;
    public final Provider2<ValueSource<Bundle>> bundleProvider;

    public AdsInfoProvider(
            Provider2<AdRequestHolder> requestProvider,
            Provider2<VersionParcel> adUnitProvider,
            Provider2<ApplicationInfo> appInfoProvider,
            Provider2<String> packageNameProvider,
            Provider2<List<String>> testDevicesProvider,
            Provider2<PackageInfo> packageInfoProvider,
            Provider2<PendingResult<String>> advertisingIdProvider,
            Provider2<VersionInfoParcel> versionProvider,
            Provider2<String> sessionIdProvider,
            Provider2<ValueSource<Bundle>> bundleProvider) {
        this.requestProvider = requestProvider;
        this.adUnitProvider = adUnitProvider;
        this.appInfoProvider = appInfoProvider;
        this.packageNameProvider = packageNameProvider;
        this.testDevicesProvider = testDevicesProvider;
        this.packageInfoProvider = packageInfoProvider;
        this.advertisingIdProvider = advertisingIdProvider;
        this.versionProvider = versionProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.bundleProvider = bundleProvider;
    }

    /**
     * Same parameters and order as the constructor; it adds nothing beyond calling it.
     */
    public static AdsInfoProvider create(
            Provider2<AdRequestHolder> requestProvider,
            Provider2<VersionParcel> adUnitProvider,
            Provider2<ApplicationInfo> appInfoProvider,
            Provider2<String> packageNameProvider,
            Provider2<List<String>> testDevicesProvider,
            Provider2<PackageInfo> packageInfoProvider,
            Provider2<PendingResult<String>> advertisingIdProvider,
            Provider2<VersionInfoParcel> versionProvider,
            Provider2<String> sessionIdProvider,
            Provider2<ValueSource<Bundle>> bundleProvider) {
        return new AdsInfoProvider(
                requestProvider,
                adUnitProvider,
                appInfoProvider,
                packageNameProvider,
                testDevicesProvider,
                packageInfoProvider,
                advertisingIdProvider,
                versionProvider,
                sessionIdProvider,
                bundleProvider);
    }

    /**
     * No caching happens here: every call invokes the providers again, so two calls can yield
     * objects built from different values if a provider returns new ones.
     */
    @Override
    public final Object get() {
        AdRequestHolder adRequestH = this.requestProvider.get();
        VersionParcel adUnit = this.adUnitProvider.get();
        ApplicationInfo appInfo = this.appInfoProvider.get();
        String pkgName = this.packageNameProvider.get();
        List<String> testDevices = this.testDevicesProvider.get();
        PackageInfo pkgInfo = this.packageInfoProvider.get();
        LazyValue adId = LazyFactory.create(this.advertisingIdProvider);
        VersionInfoParcel versionParcel = this.versionProvider.get();
        String sessionId = this.sessionIdProvider.get();
        // Held as a ValueSource rather than a resolved Bundle, so no Bundle is read here.
        ValueSource<Bundle> sensorBundle = this.bundleProvider.get();

        // Arguments are positional, and two of them are Strings, package name then session id, so
        // swapping them would still compile but pass the wrong values; keep this order in line
        // with the s8_2 constructor.
        return new com.google.android.gms.internal.ads.s8_2(
                adRequestH,
                adUnit,
                appInfo,
                pkgName,
                testDevices,
                pkgInfo,
                adId,
                versionParcel,
                sessionId,
                sensorBundle);
    }
}
