/*
 * Walks overlays, flattening groups recursively, and remembers the most recently seen overlay of
 * each kind: polygon path, polyline path, icon marker, circle marker, and marker with text. Later
 * overlays overwrite earlier ones, and fields are never reset, so a second indexing pass keeps
 * older values for kinds it does not meet. The getters return null for kinds never seen.
 */
package app.overlay.style;

import androidx.core.util.Preconditions;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.PolygonPath;
import com.weather.pangea.model.overlay.PolylinePath;

public class OverlayIndex {

    public Path polygonPath;

    public Marker textMarker;

    public IconMarker iconMarker;

    public CircleMarker circleMarker;

    public Path linePath;

    /**
     * Polygon and multipolygon paths share one slot. A marker can fill two slots: icon or circle
     * by type, and textMarker when its text is not empty. A marker of any other type only counts
     * through its text. Overlays that are not paths, markers or groups are ignored.
     */
    public void index(Overlay overlay) {
        // A null overlay throws here instead of falling through the instanceof checks unnoticed.
        Preconditions.checkNotNull(overlay, "overlay cannot be null");
        if (overlay instanceof PolygonPath || overlay instanceof MultiPolygonPath) {
            polygonPath = (Path) overlay;
        } else if (overlay instanceof PolylinePath) {
            linePath = (Path) overlay;
        } else if (overlay instanceof Marker) {
            if (overlay instanceof IconMarker) {
                iconMarker = (IconMarker) overlay;
            } else if (overlay instanceof CircleMarker) {
                circleMarker = (CircleMarker) overlay;
            }
            Marker marker = (Marker) overlay;
            if (!marker.getText().isEmpty()) {
                textMarker = marker;
            }
        } else if (overlay instanceof OverlayGroup) {
            indexAll(((OverlayGroup) overlay).getOverlays());
        }
    }

    public void indexAll(Iterable<? extends Overlay> overlays) {
        for (Overlay overlay : overlays) {
            index(overlay);
        }
    }

    public CircleMarker getCircleMarker() {
        return circleMarker;
    }

    public IconMarker getIconMarker() {
        return iconMarker;
    }

    public Path getPolygonPath() {
        return polygonPath;
    }

    public Path getLinePath() {
        return linePath;
    }

    public Marker getTextMarker() {
        return textMarker;
    }
}
