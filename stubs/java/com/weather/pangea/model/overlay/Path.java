// Stand-in for the Pangea map SDK's Path (not served): a line or area overlay and its styles.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

public abstract class Path extends AbstractOverlay {
    private final StrokeStyle strokeStyle;
    private final FillStyle fillStyle;

    /** fillStyle: null for a path that is not filled. */
    protected Path(String id, List<LatLng> geoPoints, StrokeStyle strokeStyle, FillStyle fillStyle) {
        super(id, geoPoints);
        this.strokeStyle = strokeStyle;
        this.fillStyle = fillStyle;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }

    /** An area (it has a fill style) rather than a line. */
    public boolean isFilled() {
        return fillStyle != null;
    }
}
