// Stand-in for the Pangea map SDK's StrokeStyle (not served): how a line is drawn, as StrokeStyleBuilder makes it.
package com.weather.pangea.model.overlay;

import com.weather.pangea.util.measurements.Pixel;

public final class StrokeStyle {
    private final int color;
    private final float opacity;
    private final Pixel width;

    StrokeStyle(int color, float opacity, Pixel width) {
        this.color = color;
        this.opacity = opacity;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public float getOpacity() {
        return opacity;
    }

    public Pixel getWidth() {
        return width;
    }
}
