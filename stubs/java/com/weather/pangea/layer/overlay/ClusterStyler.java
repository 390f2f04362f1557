// Stand-in for the Pangea map SDK's ClusterStyler (not served): makes the overlay that draws a cluster of point features.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Overlay;

public interface ClusterStyler {
    Overlay style(Cluster<PointFeature> cluster, ScreenBounds screenBounds);
}
