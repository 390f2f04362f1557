// Stand-in for the Pangea map SDK's DataChoroplethLayerBuilder (not served): settings of a data-driven choropleth layer.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.layer.data.DataLayerBuilder;

public class DataChoroplethLayerBuilder extends DataLayerBuilder {
}
