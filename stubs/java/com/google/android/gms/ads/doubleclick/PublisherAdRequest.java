// Stand-in for the Google Mobile Ads SDK (not served): what an ad request asks for.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PublisherAdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String contentUrl;
    private final Map<Class<?>, Bundle> networkExtras;
    private final List<String> testDevices;
    private final Bundle customTargeting = new Bundle();

    private PublisherAdRequest(Builder builder) {
        contentUrl = builder.contentUrl;
        networkExtras = new HashMap<>(builder.networkExtras);
        testDevices = new ArrayList<>(builder.testDevices);
    }

    public String getContentUrl() { return contentUrl; }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) { return networkExtras.get(adapterClass); }

    public Bundle getCustomTargeting() { return customTargeting; }

    @Override
    public String toString() {
        return "PublisherAdRequest(contentUrl=" + contentUrl + ", networkExtras=" + networkExtras
                + ", testDevices=" + testDevices + ", customTargeting=" + customTargeting + ")";
    }

    public static final class Builder {
        private String contentUrl;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private final List<String> testDevices = new ArrayList<>();

        public Builder setContentUrl(String url) { contentUrl = url; return this; }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder addTestDevice(String deviceId) { testDevices.add(deviceId); return this; }

        public PublisherAdRequest build() { return new PublisherAdRequest(this); }
    }
}
