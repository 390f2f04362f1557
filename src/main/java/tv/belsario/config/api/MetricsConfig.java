/*
 * Read-only view over a string map of metrics settings, where each getter looks up one fixed key.
 * A missing or empty value comes back as "", so callers never get null.
 */
package tv.belsario.config.api;

import android.text.TextUtils;

import java.util.Map;

/**
 * Gives access to the metrics configuration values
 *
 */
public class MetricsConfig {

    /**
     * Must be non-null; every getter calls get on it directly.
     */
    private final Map<String, String> metricsMap;

    public MetricsConfig(Map<String, String> aMetricsMap) {
        metricsMap = aMetricsMap;
    }

    public String getAttributeFilter() {
        String filter = metricsMap.get("attribute_filter");
        return TextUtils.isEmpty(filter) ? "" : filter;
    }

    /**
     * Missing and empty values are treated alike, e.g. a map without "mixpanel_filter" gives "".
     */
    public String getMixpanelFilter() {
        String filter = metricsMap.get("mixpanel_filter");
        return TextUtils.isEmpty(filter) ? "" : filter;
    }

    public String getMixpanelToken() {
        String token = metricsMap.get("mixpanel_token");
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public String getMixpanelURL() {
        String url = metricsMap.get("mixpanel_url");
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getBelsarioFilter() {
        String filter = metricsMap.get("belsario_filter");
        return TextUtils.isEmpty(filter) ? "" : filter;
    }

    public String getBelsarioURL() {
        String token = metricsMap.get("belsario_url");
        return TextUtils.isEmpty(token) ? "" : token;
    }
}
