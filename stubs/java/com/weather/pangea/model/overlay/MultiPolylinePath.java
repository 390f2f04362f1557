// Stand-in for the Pangea map SDK's MultiPolylinePath (not served): several lines as one overlay.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MultiPolylinePath extends Path {
    private final List<Polyline> polylines;

    public MultiPolylinePath(String id, List<Polyline> polylines, StrokeStyle strokeStyle) {
        super(id, allPoints(polylines), strokeStyle, null);
        this.polylines = polylines;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    private static List<LatLng> allPoints(List<Polyline> polylines) {
        List<LatLng> points = new ArrayList<>();
        for (Polyline polyline : polylines) {
            points.addAll(polyline.getPoints());
        }
        return points;
    }
}
