// Stand-in for the Pangea map SDK's Polygon (not served): an outer ring followed by its holes.
package com.weather.pangea.geom;

import java.util.List;

public final class Polygon {
    private final List<Polyline> polylines;

    public Polygon(List<Polyline> polylines) {
        this.polylines = polylines;
    }

    /** The outer ring first, then the holes. */
    public List<Polyline> getPolylines() {
        return polylines;
    }
}
