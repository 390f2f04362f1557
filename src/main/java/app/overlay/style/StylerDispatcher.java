/*
 * Restyles overlays whose dirty flag is set, choosing each renderer by the overlay's exact class
 * and descending into dirty groups. Returns whether any overlay at the called level was dirty and
 * had nodes, so the caller can skip pushing features.
 */
package app.overlay.style;

import com.mapbox.mapboxsdk.maps.Style;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;

import java.util.Collections;
import java.util.Map;

public class StylerDispatcher {
    public final Map<Class<? extends Overlay>, OverlayRenderer2<?>> stylers;

    public StylerDispatcher(Map<Class<? extends Overlay>, OverlayRenderer2<?>> stylerMap) {
        // A read-only view; changes made through the original map still show here.
        this.stylers = Collections.unmodifiableMap(Preconditions.checkNotNull(stylerMap, "stylerMap cannot be null"));
    }

    @SuppressWarnings("unchecked")
    public boolean updateDirtyOverlays(Iterable<? extends Overlay> overlays, Style style, Map<Overlay, OverlayLayers> overlayNodes,
                                FeatureSource renderContext) {
        boolean dirty = false;
        for (Overlay overlay : overlays) {
            if (overlay.isDirty()) {
                OverlayLayers nodes = overlayNodes.get(overlay);
                if (nodes != null) {
                    if (overlay instanceof OverlayGroup) {
                        // The nested result is ignored, since a dirty group already counts as a
                        // change.
                        updateDirtyOverlays(((OverlayGroup) overlay).getOverlays(), style, overlayNodes, renderContext);
                    } else {
                        OverlayRenderer2 styler = stylers.get(overlay.getClass());
                        //noinspection unchecked
                        nodes.update(overlay, style, renderContext, styler);
                    }
                    dirty = true;
                    // An overlay without nodes stays dirty for a later pass.
                    overlay.clearDirty();
                }
            }
        }
        return dirty;
    }

}
