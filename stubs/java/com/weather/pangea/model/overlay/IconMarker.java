// Stand-in for the Pangea map SDK's IconMarker (not served): a marker kind, with the members called here.
package com.weather.pangea.model.overlay;

public class IconMarker extends Marker {
    public IconMarker(String text) {
        super(text);
    }
}
