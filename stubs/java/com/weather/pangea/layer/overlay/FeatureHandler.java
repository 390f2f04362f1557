// Stand-in for the Pangea map SDK's FeatureHandler (not served): takes the features a layer shows, with the members called here.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

public interface FeatureHandler {
    /** The full set of features the layer now shows; replaces the one before. */
    void handleFeatures(Collection<Feature> features, Layer layer);

    void setScreenBounds(ScreenBounds screenBounds);
}
