// Stand-in for the Pangea map SDK's Polyline (not served): a line through points, in order.
package com.weather.pangea.geom;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
