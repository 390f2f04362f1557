// Stand-in for the Pangea map SDK's TextStyle (not served): how a label is drawn. Only the offset is set here
// (TextStyleBuilder); the rest keeps Mapbox's text defaults: opaque black 16 px text, no halo, centred, 10 ems wide, 1.2 ems line height.
package com.weather.pangea.model.overlay;

import android.graphics.Point;

import java.util.Collections;
import java.util.List;

public class TextStyle {
    public enum Justification { LEFT, CENTER, RIGHT }

    private final Point offset;

    public TextStyle() {
        this(new Point());
    }

    TextStyle(Point offset) {
        this.offset = offset;
    }

    public TextStyleBuilder createBuilderFromStyle() {
        return new TextStyleBuilder(this);
    }

    /** Offset from the point, in pixels. */
    public Point getOffset() {
        return offset;
    }

    public int getColor() {
        return 0xFF000000;
    }

    public float getOpacity() {
        return 1f;
    }

    /** Text size in pixels. */
    public float getSize() {
        return 16f;
    }

    public int getHaloColor() {
        return 0;
    }

    public float getHaloBlur() {
        return 0f;
    }

    public float getHaloWidth() {
        return 0f;
    }

    public float getRotation() {
        return 0f;
    }

    /** Wrap width in pixels. */
    public float getMaxWidth() {
        return 160f;
    }

    /** Line height in pixels. */
    public float getLineHeight() {
        return 19.2f;
    }

    public Anchor getAnchor() {
        return Anchor.CENTER;
    }

    public Justification getJustification() {
        return Justification.CENTER;
    }

    /** Font names, first choice first; empty for the map's default. */
    public List<String> getFonts() {
        return Collections.emptyList();
    }
}
