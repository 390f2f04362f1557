// Stand-in for Mapbox's MapboxMap (the served Mapbox Maps SDK 9.x needs its native renderer, which does not load on the JVM): the map's controller, with the member called here; no map is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.RectF;

import com.mapbox.geojson.Feature;

import java.util.Collections;
import java.util.List;

public class MapboxMap {
    private final Projection projection;

    public MapboxMap(Projection projection) {
        this.projection = projection;
    }

    /** Converts between map and view coordinates for the current camera. */
    public Projection getProjection() {
        return projection;
    }

    /** The features the given style layers drew in area (view coordinates): none, since nothing is drawn here. */
    public List<Feature> queryRenderedFeatures(RectF area, String... layerIds) {
        return Collections.emptyList();
    }
}
