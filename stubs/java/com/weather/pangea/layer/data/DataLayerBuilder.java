// Stand-in for the Pangea map SDK's DataLayerBuilder (not served): settings of a data layer, with the member called here.
package com.weather.pangea.layer.data;

public class DataLayerBuilder {
    /** Whether the layer's data comes in map tiles. */
    public DataLayerBuilder setTiled(boolean tiled) {
        return this;
    }
}
