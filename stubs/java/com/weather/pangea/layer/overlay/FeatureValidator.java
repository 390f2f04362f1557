// Stand-in for the Pangea map SDK's FeatureValidator (not served): says whether a feature is valid at a time.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

public interface FeatureValidator {
    boolean isValid(Feature feature, long timeMillis);
}
