// Stand-in for the Pangea map SDK's FeatureSorter (not served): the sorting step of the feature pipeline.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.List;

public interface FeatureSorter {
    List<Feature> sort(List<Feature> features);
}
