/*
 * Shared stream handler that logs a message and makes the given AdWebView's view visible (0 is
 * View.VISIBLE); the map argument is ignored.
 */
package app.ads2;

import java.util.Map;

public final class OverlayShowHandler implements StreamHandler {
    public static final StreamHandler INSTANCE = new OverlayShowHandler();

    @Override
    public final void handle(Object obj, Map map) {
        AdWebView adWebView = (AdWebView) obj;
        AdLog.info("Show native ad policy validator overlay.");
        adWebView.getView().setVisibility(0);
    }
}
