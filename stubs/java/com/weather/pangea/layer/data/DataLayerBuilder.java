// Stand-in for the Pangea map SDK's DataLayerBuilder (not served): settings of a data layer, with the member called here.
package com.weather.pangea.layer.data;

public class DataLayerBuilder {
    private boolean tiled;

    /** Whether the layer's data comes in map tiles. */
    public DataLayerBuilder setTiled(boolean tiled) {
        this.tiled = tiled;
        return this;
    }

    public boolean isTiled() {
        return tiled;
    }
}
