// Stand-in for the Pangea map SDK's Marker (not served): an overlay at one point, with an optional text label.
package com.weather.pangea.model.overlay;

public abstract class Marker extends AbstractOverlay {
    private final String text;

    protected Marker(String text) {
        this.text = text == null ? "" : text;
    }

    /** The marker's label; empty (never null) when it has none. */
    public String getText() {
        return text;
    }
}
