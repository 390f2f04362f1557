// Stand-in for the Pangea map SDK's PolylinePath (not served): a line through the given points.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

public class PolylinePath extends Path {
    public PolylinePath(String id, List<LatLng> points, StrokeStyle strokeStyle) {
        super(id, points, strokeStyle, null);
    }
}
