// Stand-in for Mapbox's MapboxMap (Mapbox is not served): the map's controller, with the member called here; no map is drawn.
package com.mapbox.mapboxsdk.maps;

public class MapboxMap {
    private final Projection projection;

    public MapboxMap(Projection projection) {
        this.projection = projection;
    }

    /** Converts between map and view coordinates for the current camera. */
    public Projection getProjection() {
        return projection;
    }
}
