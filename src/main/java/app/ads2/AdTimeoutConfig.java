/*
 * When the class is first initialized, registers three long flags with their default millisecond
 * values and keeps only the rendering timeout flag in a field.
 */
package app.ads2;

public final class AdTimeoutConfig {
    public static AdFlag<Long> renderingTimeoutMs;

    static {
        AdFlag.defineLong("gads:ad_loader:timeout_ms", 60000L);
        renderingTimeoutMs = AdFlag.defineLong("gads:rendering:timeout_ms", 60000L);
        AdFlag.defineLong("gads:resolve_future:default_timeout_ms", 30000L);
    }
}
