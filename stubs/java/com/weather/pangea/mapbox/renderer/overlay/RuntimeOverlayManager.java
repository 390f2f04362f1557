// Stand-in for the Pangea map SDK's RuntimeOverlayManager (not served): keeps a map's overlays as Mapbox style
// layers and features; the members its two implementations here override.
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collection;
import java.util.Iterator;

public interface RuntimeOverlayManager {
    void setOverlays(Collection<? extends Overlay> overlays);

    void addAllOverlays(Collection<? extends Overlay> overlays);

    void removeAllOverlays(Collection<? extends Overlay> overlays);

    void clear();

    /** Draws what changed since the last call. */
    void processUpdates();

    void forceUpdate();

    void setOpacity(float opacity);

    /** The map's style loaded (or went away: null). */
    void setStyle(Style style, MapboxMap map);

    /** Search units, top overlay first / last, of overlays visible at the zoom level. */
    Iterator<OverlaySearchUnit> searchIterator(float zoomLevel, boolean showHalo);

    Iterator<OverlaySearchUnit> reverseSearchIterator(float zoomLevel, boolean showHalo);

    LayerGroup getLayerGroup();

    void destroy();
}
