// Stand-in for the Pangea map SDK's CircleMarker (not served): a marker drawn as a circle.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.Collections;

public class CircleMarker extends Marker {
    public CircleMarker(String id, LatLng point, String text, TextStyle textStyle) {
        super(id, Collections.singletonList(point), text, textStyle);
    }
}
