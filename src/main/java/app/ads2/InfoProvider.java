/*
 * Factory that combines application info and package info from two providers into a new
 * AppPackageInfo on each get().
 */
package app.ads2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class InfoProvider implements Factory {
    public final Provider2<ApplicationInfo> appInfoProvider;
    public final Provider2<PackageInfo> packageInfoProvider;

    public InfoProvider(Provider2<ApplicationInfo> provider2, Provider2<PackageInfo> provider22) {
        this.appInfoProvider = provider2;
        this.packageInfoProvider = provider22;
    }

    /**
     * Static, so a caller that already holds both values can build the pair without any providers;
     * get() uses it after reading application info first, then package info.
     */
    public static AppPackageInfo provideInfo(ApplicationInfo applicationInfo, PackageInfo packageInfo) {
        return new AppPackageInfo(applicationInfo, packageInfo);
    }

    public static InfoProvider create(Provider2<ApplicationInfo> provider2, Provider2<PackageInfo> provider22) {
        return new InfoProvider(provider2, provider22);
    }

    @Override
    public final Object get() {
        return provideInfo(this.appInfoProvider.get(), this.packageInfoProvider.get());
    }
}
