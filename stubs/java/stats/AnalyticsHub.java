// Stand-in for the Mux data SDK's MuxStats (not served): the host device (sink) the SDK logs to and takes its
// clock from. The Mux SDK is not here, so no host device is ever registered.
package stats;

public final class AnalyticsHub {
    private AnalyticsHub() {}

    public static AnalyticsSink getSink() {
        return null;
    }
}
