// Stand-in for the Pangea map SDK's StrokeStyle (not served): how a line is drawn, as StrokeStyleBuilder makes it.
package com.weather.pangea.model.overlay;

import com.weather.pangea.util.measurements.Pixel;

import java.util.Collections;
import java.util.List;

public final class StrokeStyle {
    public enum JoinType { BEVEL, ROUND, MITER }

    public enum CapType { BUTT, ROUND, SQUARE }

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

    // Not set by StrokeStyleBuilder here: Mapbox's line defaults (no offset, miter joins with limit 2, butt caps,
    // solid, no pattern).
    public float getOffset() {
        return 0f;
    }

    public JoinType getJoin() {
        return JoinType.MITER;
    }

    public float getJoinLimit() {
        return 2f;
    }

    public CapType getCap() {
        return CapType.BUTT;
    }

    /** Dash and gap lengths in pixels; empty for a solid line. */
    public List<Integer> getDashPattern() {
        return Collections.emptyList();
    }

    public Icon getPattern() {
        return null;
    }
}
