// Stand-in for the Pangea map SDK's FeaturePool (not served): shares one instance among equal features, with the member called here.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

public interface FeaturePool {
    /** The pool's instance equal to feature (feature itself when it is the first). */
    Feature getPooledFeature(Feature feature);
}
