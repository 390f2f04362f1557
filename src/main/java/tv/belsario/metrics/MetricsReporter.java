/*
 * A static gate between the SDK's sender-side calls and an IMetrics backend. init builds the
 * backend from the application context and ConfigManager, and start and stop then open and close
 * the gate. Every track or report method fills a MetricsProperties with an entry point and goes
 * through the private log, so the same check covers all of them.
 */
package tv.belsario.metrics;

import android.app.Application;

import tv.belsario.api.SmartPlayOptions;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.internal.SenderMetricsImpl;
import tv.belsario.ui.workflows.common.metrics.EntryPoints;
import tv.belsario.utils.Logger;

/**
 * The sender's metrics: events go to SenderMetricsImpl while reporting is started (the config
 * was fetched); before init or after stop they are dropped.
 */
public final class MetricsReporter {

    private static final String TAG = "MetricsReporter";

    private static IMetrics metrics;
    /**
     * volatile, so a start or stop on one thread is seen by log on another.
     */
    private static volatile boolean started;

    private MetricsReporter() {
    }

    /**
     * A second call replaces the backend. Until the first call every event is dropped, even after
     * start.
     */
    public static void init(Application application) {
        metrics = new SenderMetricsImpl(application.getApplicationContext(), ConfigManager.getInstance());
    }

    public static void start() {
        started = true;
    }

    public static void stop() {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void trackDeviceSelectionShown() {
        MetricsProperties properties = new MetricsProperties();
        properties.put(MetricsProperties.Key.SDK_ENTRY_POINT, EntryPoints.EntryPoint.CAST_ICON.name());
        log(MetricsEvent.DEVICE_SELECTION_CARD_SHOWN, properties);
    }

    /** A smart play of appVideo: fallback true when it went to the phone instead of a screen. */
    public static void reportSmartPlayFallback(Object appVideo, SmartPlayOptions options, boolean fallback) {
        MetricsProperties properties = new MetricsProperties();
        properties.put(MetricsProperties.Key.SDK_ENTRY_POINT, EntryPoints.EntryPoint.SMART_PLAY.name());
        // Stored inverted: VIA_SMART_PLAY is true when the video went to a screen, so fallback
        // false gives true.
        properties.put(MetricsProperties.Key.VIA_SMART_PLAY, !fallback);
        // A null options counts as not coming from a smart notification.
        properties.put(MetricsProperties.Key.IS_FROM_SMARTNOTIFICATION, options != null && options.isFromSmartNotification);
        log(MetricsEvent.SDK_ENTRY_POINT, properties);
    }

    private static void log(MetricsEvent event, MetricsProperties properties) {
        if (metrics == null || !started) {
            Logger.d(TAG, "Metrics off, dropped " + event);
            return;
        }
        metrics.log(event, properties);
    }
}
