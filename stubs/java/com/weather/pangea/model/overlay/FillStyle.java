// Stand-in for the Pangea map SDK's FillStyle (not served): how an area is filled (here always opaque black, no pattern).
package com.weather.pangea.model.overlay;

public class FillStyle {
    public int getColor() {
        return 0xFF000000;
    }

    public float getOpacity() {
        return 1f;
    }

    /** The image the area is tiled with; null for a plain colour. */
    public Icon getPattern() {
        return null;
    }
}
