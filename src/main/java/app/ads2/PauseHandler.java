/*
 * Stream handler that pauses the AdWebView's overlay when one exists and does nothing otherwise;
 * the map argument is ignored.
 */
package app.ads2;

import java.util.Map;

public final class PauseHandler implements StreamHandler {
    @Override
    public final void handle(Object obj, Map map) {
        AdOverlay overlay = ((AdWebView) obj).getAdOverlay();
        if (overlay != null) {
            overlay.pause();
        }
    }
}
