// Stand-in for the Pangea map SDK's DataChoroplethLayerBuilder (not served): builds a choropleth data layer.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.layer.data.DataLayerBuilder;

public interface DataChoroplethLayerBuilder extends DataLayerBuilder {
    /** Whether the layer's data comes in tiles; returns this builder. */
    DataLayerBuilder setTiled(boolean tiled);
}
