// Stand-in for the Pangea map SDK's LayerTile (not served): one tile of a layer and its data, with the members called here.
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.geom.Tile;

public class LayerTile<DataT> {
    private final Tile coordinate;
    private DataT data;
    private boolean added;

    public LayerTile(Tile coordinate) {
        this.coordinate = coordinate;
    }

    public Tile getCoordinate() {
        return coordinate;
    }

    /** The tile's data; null until it has loaded. */
    public DataT getData() {
        return data;
    }

    public void setData(DataT data) {
        this.data = data;
    }

    /** Marks the tile as handed to the layer. */
    public void markAdded() {
        added = true;
    }

    public boolean isAdded() {
        return added;
    }
}
