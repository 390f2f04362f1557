// Stand-in for the Pangea map SDK's Locatable (not served): something placed on the map by its bounds.
package com.weather.pangea.geom;

public interface Locatable {
    LatLngBounds getBounds();
}
