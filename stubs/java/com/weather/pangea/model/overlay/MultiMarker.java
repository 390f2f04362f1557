// Stand-in for the Pangea map SDK's MultiMarker (not served): one marker shown at several points.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

public class MultiMarker extends Marker {
    public MultiMarker(String id, List<LatLng> points, String text, TextStyle textStyle) {
        super(id, points, text, textStyle);
    }
}
