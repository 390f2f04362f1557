// Stand-in for the Pangea map SDK's Feature (not served): a map feature, with the members called here.
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collections;
import java.util.Map;

public class Feature {
    private final String id;
    private final Long validTime;
    private final Map<String, Object> properties;
    private final LatLngBounds bounds;
    private Overlay overlay;

    /** bounds: the box around the feature's geometry. */
    public Feature(String id, Long validTime, Map<String, Object> properties, LatLngBounds bounds) {
        this.id = id;
        this.validTime = validTime;
        this.properties = properties == null ? Collections.<String, Object>emptyMap() : properties;
        this.bounds = bounds;
    }

    /** The feature's id; features of one id are versions of the same thing; may be null. */
    public String getId() {
        return id;
    }

    /** The time the feature is valid for, in epoch milliseconds; null when it has none. */
    public Long getValidTime() {
        return validTime;
    }

    /** The feature's properties by name (never null). */
    public Map<String, Object> getProperties() {
        return properties;
    }

    /** The box around the feature's geometry. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /** Whether the feature's geometry box shares a point with the given bounds. */
    public boolean intersects(LatLngBounds other) {
        return bounds.intersects(other);
    }

    /** The overlay styled for this feature; null until one is set or after clearOverlay. */
    public Overlay getOverlay() {
        return overlay;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    public void clearOverlay() {
        overlay = null;
    }
}
