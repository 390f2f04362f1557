// Stand-in for the Pangea map SDK's ScreenBounds (not served): what the map shows, with the members called here.
package com.weather.pangea.geom;

public class ScreenBounds {
    private final LatLngBounds bounds;
    private final int zoom;

    public ScreenBounds(LatLngBounds bounds, int zoom) {
        this.bounds = bounds;
        this.zoom = zoom;
    }

    /** The geographic box on screen. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /** The map's whole zoom level. */
    public int getZoom() {
        return zoom;
    }
}
