// Stand-in for the Pangea map SDK's ChoroplethRegion (not served): one region of a choropleth map, as built here.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

public class ChoroplethRegion {
    public final String id;
    public final Collection<Feature> features;
    /** The rounded sum of the region's values; 0 when hasValue is false. */
    public final int count;
    public final boolean hasValue;
    public final Collection<Feature> labels;

    public ChoroplethRegion(String id, Collection<Feature> features, int count, boolean hasValue,
                            Collection<Feature> labels) {
        this.id = id;
        this.features = features;
        this.count = count;
        this.hasValue = hasValue;
        this.labels = labels;
    }
}
