// Stand-in for the Pangea map SDK's data GarveRel layer builder (not served): a data layer's settings
// (garverel/ext sets whether it is tiled).
package com.weather.pangea.layer.image;

import com.weather.pangea.layer.data.DataLayerBuilder;

public class DataGarveRelLayerBuilder extends DataLayerBuilder {
}
