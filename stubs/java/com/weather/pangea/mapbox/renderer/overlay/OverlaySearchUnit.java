// Stand-in for the Pangea map SDK's OverlaySearchUnit (not served): one step of an overlay search - the style layers
// to look in and the overlays drawn by them; a hit is a rendered feature whose "overlayId" names one of the overlays.
package com.weather.pangea.mapbox.renderer.overlay;

import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.model.overlay.Overlay;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OverlaySearchUnit {
    private final String[] layerIds;
    private final Map<String, Overlay> overlaysById = new LinkedHashMap<>();

    public OverlaySearchUnit(String[] layerIds, List<Overlay> overlays) {
        this.layerIds = layerIds;
        for (Overlay overlay : overlays) {
            overlaysById.put(overlay.getId(), overlay);
        }
    }

    /** The first of this unit's overlays rendered in area, or null. */
    public Overlay findOverlay(MapboxMap map, RectF area) {
        for (Feature feature : map.queryRenderedFeatures(area, layerIds)) {
            Overlay overlay = overlayOf(feature);
            if (overlay != null) {
                return overlay;
            }
        }
        return null;
    }

    /** Adds each of this unit's overlays rendered in area to result, once. */
    public void collectOverlays(MapboxMap map, RectF area, List<Overlay> result) {
        for (Feature feature : map.queryRenderedFeatures(area, layerIds)) {
            Overlay overlay = overlayOf(feature);
            if (overlay != null && !result.contains(overlay)) {
                result.add(overlay);
            }
        }
    }

    private Overlay overlayOf(Feature feature) {
        return feature.hasProperty("overlayId") ? overlaysById.get(feature.getStringProperty("overlayId")) : null;
    }
}
