// Stand-in for the Pangea map SDK's StrokeStyleBuilder (not served): builds a StrokeStyle (default: opaque black, 1 px).
package com.weather.pangea.model.overlay;

import com.weather.pangea.util.measurements.Pixel;

public class StrokeStyleBuilder {
    private int color = 0xFF000000;
    private float opacity = 1f;
    private Pixel width = new Pixel(1f);

    public StrokeStyleBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public StrokeStyleBuilder setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public StrokeStyleBuilder setWidth(Pixel width) {
        this.width = width;
        return this;
    }

    public StrokeStyle build() {
        return new StrokeStyle(color, opacity, width);
    }
}
