// Stand-in for the Pangea map SDK's Overlay (not served): something drawn on the map, with the members called here.
package com.weather.pangea.model.overlay;

public interface Overlay {
    /** The item the overlay was made for (a feature or a cluster). */
    Object getData();

    void setData(Object data);
}
