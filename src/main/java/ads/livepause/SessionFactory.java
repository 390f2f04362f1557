/*
 * Starts a local proxy server for the primary stream URL and, once the proxy reports a transfer,
 * builds a tracking session asynchronously and passes it to the caller's callback. create picks
 * the live or live-pause path by playback mode. Both paths copy the config and collect stream info
 * through a ProxyCallbacks given to the proxy, and they stop the proxy after the transfer unless
 * the config keeps it alive. The returned factory holds only the proxy and path so getProxyUrl can
 * give the player a localhost URL, while the session itself arrives later through the callback.
 */
package ads.livepause;

import connection.ProxyServer;
import connection.TransferDetails;
import events.Callback;
import events.CallbackEvent;
import proxy.ProxyCallbacks;
import util.Log;

/**
 * Client API to start proxies for tracking sessions.
 *
 */
public class SessionFactory {
    
    public final ProxyServer proxy;
    
    public final String path;
    
    public SessionFactory(ProxyServer proxy, TrackingSession.Config config) {
        
        this.proxy = proxy;
        // The path comes from the caller's config, not the internal copy.
        this.path = config.getPath();
        
        Log.log(256, LogTag.get(), "SessionFactory constructed (proxy is listening on port " + proxy.getPort() + ")");
        
    }

    /**
     * Modes other than LIVE and LIVEPAUSE log an error and return null; either create path also
     * returns null when there is no handler or no proxy.
     */
    public static SessionFactory create(Callback<TrackingSession> callback, final TrackingSession.Config config, TrackingSession.PlaybackMode type) {
        
        if (type == TrackingSession.PlaybackMode.LIVE)
            return createLive(callback, config);
        else if (type == TrackingSession.PlaybackMode.LIVEPAUSE)
            return createLivePaused(callback, config);
        else
            Log.error(LogTag.get(), "Invalid mode for proxy initialisation" + type);
        
        return null;
    }

    public String getProxyUrl() {
        return proxy != null ? "http://localhost:" + proxy.getPort() + "/" + path : "";
    }
    
    /**
     * Starts a proxy for a live pause session; the session is passed to the handler
     * once the proxy reports its transfer.
     * 
     * @param handler receives the created session
     * @param config session configuration
     * @return the factory, or null if there is no handler or the proxy could not be started
     */
    public static SessionFactory createLivePaused(final Callback<TrackingSession> handler, final TrackingSession.Config config) {

        if (handler == null)
            return null;

        // Passed to the proxy at start and read in the transfer callback for the stream info it
        // has gathered.
        final ProxyCallbacks callbacks = new ProxyCallbacks(); 
        final TrackingSession.Config internalCfg = config.copyWith(null);

        final ProxyServer proxy = ProxyServer.start2(null,
                callbacks,
                config.getPrimaryUrl(),
                config.getProxyUserAgent(),
                config.getProxyTimeout());
        
        // When start2 returns null no callback is set, so the handler is never called.
        if (proxy != null) {
            proxy.setCallback(new Callback<TransferDetails>() {
                @Override
                public void handle(CallbackEvent<TransferDetails> event) {
                    // The proxy is stopped before the session is built unless keepProxyAlive is
                    // set.
                    if (!internalCfg.keepProxyAlive()) 
                        proxy.stop();
     
                    LivePauseProxy.createAsync(handler, internalCfg, callbacks.getStreamInfo(), event.getPayload());
                }
            });
            return new SessionFactory(proxy, config);
        }
        
        return null;
    }
    
    public static SessionFactory createLive(final Callback<TrackingSession> handler, final TrackingSession.Config config) {

        if (handler == null)
            return null;

        final ProxyCallbacks callbacks = new ProxyCallbacks();
        final TrackingSession.Config internalCfg = config.copyWith(null);

        final ProxyServer proxy = ProxyServer.start2(null,
                callbacks,
                config.getPrimaryUrl(),
                config.getProxyUserAgent(),
                config.getProxyTimeout());
        
        if (proxy != null) {
            proxy.setCallback(new Callback<TransferDetails>() {
                @Override
                public void handle(CallbackEvent<TransferDetails> event) {
                    if (!internalCfg.keepProxyAlive()) 
                        proxy.stop();
     
                    // initLiveAsync receives the transfer details and decides success or failure
                    // from them and the stream info, so a failed transfer still yields a session
                    // with an error code.
                    LiveSession.initLiveAsync(handler, internalCfg, callbacks.getStreamInfo(), event.getPayload());
                }
            });
            return new SessionFactory(proxy, config);
        }
        
        return null;
    }
    
}
