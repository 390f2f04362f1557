// Stand-in for the Pangea map SDK's ChoroplethFeatureHandler (not served): takes the region features a choropleth layer shows.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

public interface ChoroplethFeatureHandler {
    /** The full set of region features now on screen; replaces the one before. */
    void handleFeatures(Collection<Feature> features);
}
