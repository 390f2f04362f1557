// Stand-in for the Pangea map SDK's PolygonPath (not served): a filled polygon.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polygon;

public class PolygonPath extends Path {
    private final Polygon polygon;

    public PolygonPath(String id, Polygon polygon, StrokeStyle strokeStyle, FillStyle fillStyle) {
        super(id, polygon.getPolylines().get(0).getPoints(), strokeStyle, fillStyle);
        this.polygon = polygon;
    }

    public Polygon getPolygon() {
        return polygon;
    }
}
