// Stand-in for the Pangea map SDK's FeatureFilterer (not served): the filtering step of the feature pipeline.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;

import java.util.List;

public interface FeatureFilterer {
    /** The features to show on the given screen. */
    List<Feature> filter(List<Feature> features, ScreenBounds screenBounds) throws InterruptedException;
}
