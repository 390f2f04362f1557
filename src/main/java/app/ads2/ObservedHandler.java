/*
 * Stream handler that drops the AdWebView it receives and passes the map to the downstream handler
 * with the stored g2_2 source in its place. getDownstream exposes the wrapped handler through a
 * static accessor.
 */
package app.ads2;

import java.util.Map;

public final class ObservedHandler implements StreamHandler<AdWebView> {
    public final com.google.android.gms.internal.ads.g2_2 adSource;
    public final StreamHandler<? super WebViewHost> downstream;

    public static StreamHandler getDownstream(ObservedHandler handler) {
        return handler.downstream;
    }

    @Override
    public final void handle(AdWebView adWebView, Map map) {
        this.downstream.handle(this.adSource, map);
    }

    public ObservedHandler(com.google.android.gms.internal.ads.g2_2 adSource, StreamHandler downstream) {
        this.adSource = adSource;
        this.downstream = downstream;
    }
}
