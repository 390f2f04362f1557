// Stand-in for the Pangea map SDK's GeoImage (not served): an image laid over a map area, with the members called here.
package com.weather.pangea.model.image;

import com.weather.pangea.geom.LatLngBounds;

public class GeoImage {
    private final LatLngBounds bounds;
    private final float opacity;

    public GeoImage(LatLngBounds bounds, float opacity) {
        this.bounds = bounds;
        this.opacity = opacity;
    }

    /** The map area the image covers. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /** 0 (transparent) to 1. */
    public float getOpacity() {
        return opacity;
    }
}
