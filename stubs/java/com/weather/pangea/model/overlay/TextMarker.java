// Stand-in for the Pangea map SDK's TextMarker (not served): a marker that is only its label.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.Collections;

public class TextMarker extends Marker {
    public TextMarker(String id, LatLng point, String text, TextStyle textStyle) {
        super(id, Collections.singletonList(point), text, textStyle);
    }

    /** Replaces the label's style; the marker then needs redrawing (dirty). */
    public void setTextStyle(TextStyle textStyle) {
        replaceTextStyle(textStyle);
        markDirty();
    }
}
