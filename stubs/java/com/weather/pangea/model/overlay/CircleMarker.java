// Stand-in for the Pangea map SDK's CircleMarker (not served): a marker drawn as a circle.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.Collections;

public class CircleMarker extends Marker {
    public CircleMarker(String id, LatLng point, String text, TextStyle textStyle) {
        super(id, Collections.singletonList(point), text, textStyle);
    }

    /** Its fill and outline (plain defaults here) and radius in pixels (Mapbox's default, 5). */
    public FillStyle getFillStyle() {
        return new FillStyle();
    }

    public StrokeStyle getStrokeStyle() {
        return new StrokeStyleBuilder().build();
    }

    public float getRadius() {
        return 5f;
    }
}
