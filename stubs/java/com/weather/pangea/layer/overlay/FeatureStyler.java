// Stand-in for the Pangea map SDK's FeatureStyler (not served): makes the overlay that draws a feature.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

public interface FeatureStyler {
    Overlay style(Feature feature, ScreenBounds screenBounds);
}
