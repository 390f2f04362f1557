// Stand-in for the Pangea map SDK's Overlay (not served): something drawn on the map, with the members called here.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

public interface Overlay {
    /** The item the overlay was made for (a feature or a cluster). */
    Object getData();

    void setData(Object data);

    String getId();

    /** The zoom range the overlay shows in. */
    float getMinimumZoom();

    float getMaximumZoom();

    /** The overlay's points, in order. */
    List<LatLng> getGeoPoints();

    /** The centre of the box around the overlay's points. */
    LatLng getGeoCenter();

    /** Changed since it was last drawn. */
    boolean isDirty();

    void clearDirty();

    /** Whether touches find it. */
    boolean isClickable();
}
