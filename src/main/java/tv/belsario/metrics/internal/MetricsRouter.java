package tv.belsario.metrics.internal;

import android.text.TextUtils;

import java.util.regex.Pattern;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Logger;

/**
 * Sends one event to up to two endpoints, Belsario and Mixpanel. Each endpoint has its own
 * event-name filter.
 */
public class MetricsRouter {
    private static final String LOG_TAG = "MetricsRouter";
    private final ConfigManager configManager;
    private final MetricsTransport metricsTransport;


    public MetricsRouter(ConfigManager configManager) {
        this(configManager, new MetricsTransport());
    }

    public MetricsRouter(ConfigManager configManager, MetricsTransport metricsTransport) {
        this.configManager = configManager;
        this.metricsTransport = metricsTransport;
    }

    /**
     * Sends metrics data to Belsario as well Mixpanel
     */
    public void send(MetricsEvent event, MetricsProperties properties) {
        String belsarioURL = getBelsarioURL();
        send(event, properties, belsarioURL, getBelsarioFilter());

        String mixpanelURL = getMixpanelURL();
        String mixpanelFilter = getMixpanelFilter();
        String mixpanelToken = getMixpanelToken();
        // The token is added after the Belsario send, so the Belsario payload does not carry it. Both
        // sends share the same properties object, though, so sanitizing in the first send also
        // affects the second.
        properties.put(MetricsProperties.Key.token, mixpanelToken);
        send(event, properties, mixpanelURL, mixpanelFilter);
    }

    public void send(MetricsEvent event, MetricsProperties properties, String metricsURL, String eventFilter) {
        // An empty or missing URL in the config disables that endpoint silently.
        if (TextUtils.isEmpty(metricsURL)) {
            return;
        }


        if (!shouldLog(event, eventFilter)) {
            return;
        }

        String attributeFilter = getAttributeFilter();
        // The properties are sanitized in place against the attribute regex. The object passed in
        // is changed.
        properties.sanitizeProperties(attributeFilter);

        metricsTransport.encodeAndTransmitData(event, properties, metricsURL, null);
    }


    /**
     * Gets the attribute filter
     */
    private String getAttributeFilter() {
        String attributeFilter = "";
        try {
            attributeFilter = configManager.getMetricsConfig().getAttributeFilter();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when getting attribute filter", e);
        }

        // When no filter is configured, ".*" matches everything, so every attribute is kept.
        if (TextUtils.isEmpty(attributeFilter)) {
            attributeFilter = ".*";
        }

        return attributeFilter;
    }

    /**
     * Gets the mixpanel filter
     */
    private String getMixpanelFilter() {
        String mixpanelFilter = "";
        try {
            mixpanelFilter = configManager.getMetricsConfig().getMixpanelFilter();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when getting Mixpanel filter", e);
        }

        // When no filter is configured, all events are allowed through to Mixpanel.
        if (TextUtils.isEmpty(mixpanelFilter)) {
            mixpanelFilter = ".*";
        }

        return mixpanelFilter;
    }

    /**
     * Gets the mixpanel token
     */
    private String getMixpanelToken() {
        // This may return "" or null when the config is unavailable. The value is put into the
        // properties as is.
        String mixpanelToken = "";
        try {
            mixpanelToken = configManager.getMetricsConfig().getMixpanelToken();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when getting Mixpanel token", e);
        }
        return mixpanelToken;
    }

    /**
     * Gets the mixpanel URL
     */
    private String getMixpanelURL() {
        String mixpanelURL = "";
        try {
            mixpanelURL = configManager.getMetricsConfig().getMixpanelURL();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when getting Mixpanel URL", e);
        }
        return mixpanelURL;
    }

    /**
     * Gets the belsario filter
     */
    private String getBelsarioFilter() {
        String belsarioFilter = "";
        try {
            belsarioFilter = configManager.getMetricsConfig().getBelsarioFilter();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when getting belsario filter", e);
        }

        // An empty or missing Belsario filter means every event passes.
        if (TextUtils.isEmpty(belsarioFilter)) {
            belsarioFilter = ".*";
        }

        return belsarioFilter;
    }

    /**
     * Gets the belsario metrics URL
     */
    private String getBelsarioURL() {
        String metricsURL = "";
        try {
            metricsURL = configManager.getMetricsConfig().getBelsarioURL();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when getting belsario URL", e);
        }
        return metricsURL;
    }

    /**
     * Checks to see if the given event is matched by the filter
     */
    public boolean shouldLog(MetricsEvent event, String eventFilter) {
        try {
            return Pattern.compile(eventFilter, Pattern.CASE_INSENSITIVE).matcher(event.toString()).find();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when checking event filter", e);
        }
        return true;
    }

}
