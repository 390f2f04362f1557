// Stand-in for the Pangea map SDK's Marker (not served): an overlay at one point, with an optional text label.
package com.weather.pangea.model.overlay;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;

import java.util.List;

public abstract class Marker extends AbstractOverlay {
    private final String text;
    private TextStyle textStyle;

    protected Marker(String id, List<LatLng> geoPoints, String text, TextStyle textStyle) {
        super(id, geoPoints);
        this.text = text == null ? "" : text;
        this.textStyle = textStyle;
    }

    /** The marker's label; empty (never null) when it has none. */
    public String getText() {
        return text;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    /** The marker's (first) point. */
    public LatLng getGeoPoint() {
        return getGeoPoints().get(0);
    }

    protected void replaceTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    /** Offset from the point, in pixels (none here). */
    public PointF getOffset() {
        return new PointF();
    }

    /** Whether it may overlap other symbols (no, as Mapbox's default). */
    public boolean isOverlapAllowed() {
        return false;
    }

    /** Whether other symbols may be placed over it (no, as Mapbox's default). */
    public boolean isCollisionAllowed() {
        return false;
    }
}
