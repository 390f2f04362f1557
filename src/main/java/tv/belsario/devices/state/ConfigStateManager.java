/*
 * Static flags that any thread may set and read; volatile makes each write visible to other
 * threads at once, but a read followed by a write is not atomic.
 */
package tv.belsario.devices.state;

/** Whether the Belsario config was fetched, and whether the first-time help card may show. */
public final class ConfigStateManager {

    private static volatile boolean configFetched;
    /**
     * The help card is allowed until setFirstTimeHelpCardEnabled(false) is called.
     */
    private static volatile boolean firstTimeHelpCardEnabled = true;

    private ConfigStateManager() {
    }

    public static boolean isConfigFetched() {
        return configFetched;
    }

    public static void setConfigFetched(boolean fetched) {
        configFetched = fetched;
    }

    public static void setFirstTimeHelpCardEnabled(boolean enabled) {
        firstTimeHelpCardEnabled = enabled;
    }
}
