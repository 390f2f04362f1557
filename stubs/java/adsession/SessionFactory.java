// Stand-in for the Yospace ad SDK's session factory (SDK not served): the Yospace service is not rebuilt, so
// no session is created; createAsync answers null, which callers take as "play the original manifest".
package adsession;

public final class SessionFactory {
    private SessionFactory() {}

    public static String createAsync(YospaceSessionHandler.SessionProperties properties, YospaceSessionHandler.SessionType mode,
                                     SessionEventListener<YospaceSessionHandler> listener, String manifestUrl) {
        return null;
    }

    /** Stops the factory's sessions; none was created here, so there is nothing to stop. */
    public static void shutdown() {}
}
