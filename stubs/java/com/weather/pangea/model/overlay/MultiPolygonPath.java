// Stand-in for the Pangea map SDK's MultiPolygonPath (not served): several filled polygons as one overlay.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class MultiPolygonPath extends Path {
    private final List<Polygon> polygons;

    public MultiPolygonPath(String id, List<Polygon> polygons, StrokeStyle strokeStyle, FillStyle fillStyle) {
        super(id, outerPoints(polygons), strokeStyle, fillStyle);
        this.polygons = polygons;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    private static List<LatLng> outerPoints(List<Polygon> polygons) {
        List<LatLng> points = new ArrayList<>();
        for (Polygon polygon : polygons) {
            points.addAll(polygon.getPolylines().get(0).getPoints());
        }
        return points;
    }
}
