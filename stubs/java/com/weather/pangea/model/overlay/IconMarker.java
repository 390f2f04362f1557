// Stand-in for the Pangea map SDK's IconMarker (not served): a marker drawn as an icon.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.Collections;

public class IconMarker extends Marker {
    private final Icon icon;

    public IconMarker(String id, LatLng point, Icon icon, String text, TextStyle textStyle) {
        super(id, Collections.singletonList(point), text, textStyle);
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    /** Icon scale (1: as drawn), rotation in degrees, opacity (0-1) and touch padding in pixels: plain values here. */
    public float getScaleFactor() {
        return 1f;
    }

    public float getRotation() {
        return 0f;
    }

    public float getOpacity() {
        return 1f;
    }

    public float getTouchPadding() {
        return 0f;
    }
}
