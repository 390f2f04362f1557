// Stand-in for the Pangea map SDK's PointFeature (not served): a feature at one point.
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;

import java.util.Map;

public class PointFeature extends Feature {
    public PointFeature(String id, Long validTime, Map<String, Object> properties, LatLng point) {
        super(id, validTime, properties, new LatLngBounds(point, point));
    }
}
