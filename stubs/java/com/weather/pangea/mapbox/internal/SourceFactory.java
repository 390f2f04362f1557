// Stand-in for the Pangea map SDK's SourceFactory (not served): makes the Mapbox sources that overlay features go to.
package com.weather.pangea.mapbox.internal;

import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

public class SourceFactory {
    /** An empty GeoJSON source with the given id. */
    public GeoJsonSource createGeoJsonSource(String sourceId) {
        return new GeoJsonSource(sourceId);
    }
}
