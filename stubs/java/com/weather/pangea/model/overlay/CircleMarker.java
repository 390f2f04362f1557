// Stand-in for the Pangea map SDK's CircleMarker (not served): a marker kind, with the members called here.
package com.weather.pangea.model.overlay;

public class CircleMarker extends Marker {
    public CircleMarker(String text) {
        super(text);
    }
}
