/*
 * Immutable set of ad format options read once from an AdOptionsBuilder. The constructor takes the
 * builder's single configs as they are and wraps its two keyed collections in new d_2 instances.
 * Lookups and getters read those fields. getFormatIds turns the set of configs that are present
 * into a list of numeric id strings.
 */
package app.ads2;

import androidx.collection.d_2;
import com.google.android.gms.internal.ads.b1_2;
import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.u0_2;
import com.google.android.gms.internal.ads.x0_2;

import java.util.ArrayList;

public final class AdOptions {
    public final o0_2 bannerConfig;
    public final k0_2 nativeConfig;
    public final b1_2 interstitialConfig;
    public final x0_2 videoConfig;
    public final d_2<String, u0_2> nativeAdsMap;
    public final d_2<String, p0_2> templateMap;
    /**
     * Shared instance built at class load from a fresh builder with nothing set.
     */
    public static final AdOptions DEFAULT = (new AdOptionsBuilder()).build();
    public final d2_2 appEventConfig;

    public AdOptions(AdOptionsBuilder builder) {
        bannerConfig = builder.bannerConfig;
        nativeConfig = builder.nativeConfig;
        interstitialConfig = builder.interstitialConfig;
        nativeAdsMap = new d_2<>(builder.nativeAds);
        templateMap = new d_2<>(builder.templates);
        videoConfig = builder.videoConfig;
        appEventConfig = builder.appEventConfig;
    }

    /**
     * The list is sized to the map up front and filled with j(i) for each index from 0 to size
     * minus one; an empty map gives an empty list.
     */
    public final ArrayList<String> getNativeAdKeys() {
        ArrayList<String> keys = new ArrayList<>(nativeAdsMap.size());

        for (int i = 0; i < nativeAdsMap.size(); ++i) {
            keys.add(nativeAdsMap.j(i));
        }

        return keys;
    }

    public final u0_2 getNativeAd(String s) {
        return nativeAdsMap.get(s);
    }

    public final p0_2 getTemplate(String s) {
        return templateMap.get(s);
    }

    public final o0_2 getBannerConfig() {
        return bannerConfig;
    }

    public final b1_2 getInterstitialConfig() {
        return interstitialConfig;
    }

    public final k0_2 getNativeConfig() {
        return nativeConfig;
    }

    public final x0_2 getVideoConfig() {
        return videoConfig;
    }

    public final d2_2 getAppEventConfig() {
        return appEventConfig;
    }

    /**
     * Adds one id per present format in a fixed order: 6 for interstitial, 1 for banner, 2 for
     * native config, 3 when nativeAdsMap is non-empty, and 7 for app events. For example, with
     * only banner and app-event configs set the result is ["1", "7"], and with nothing set it is
     * empty.
     */
    public final ArrayList<String> getFormatIds() {
        ArrayList<String> formatIds = new ArrayList<>();
        if (interstitialConfig != null) {
            formatIds.add(Integer.toString(6));
        }

        if (bannerConfig != null) {
            formatIds.add(Integer.toString(1));
        }

        if (nativeConfig != null) {
            formatIds.add(Integer.toString(2));
        }

        if (nativeAdsMap.size() > 0) {
            formatIds.add(Integer.toString(3));
        }

        if (appEventConfig != null) {
            formatIds.add(Integer.toString(7));
        }

        return formatIds;
    }

    /**
     * The accessor argument is not read; this delegates to the one-argument constructor.
     */
    public AdOptions(AdOptionsBuilder builder, AdOptionsAccessor user) {
        this(builder);
    }
}
