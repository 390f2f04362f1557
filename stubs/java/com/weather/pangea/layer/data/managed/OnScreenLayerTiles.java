// Stand-in for the Pangea map SDK's OnScreenLayerTiles (not served): the tiles a layer wants on screen and what stands in for them.
package com.weather.pangea.layer.data.managed;

import java.util.Collection;

public class OnScreenLayerTiles<DataT> {
    private final Collection<LayerTile<DataT>> targetTiles;
    private final Collection<LayerTileWithPlaceholder<DataT>> tilesWithPlaceholders;

    public OnScreenLayerTiles(Collection<LayerTile<DataT>> targetTiles,
                              Collection<LayerTileWithPlaceholder<DataT>> tilesWithPlaceholders) {
        this.targetTiles = targetTiles;
        this.tilesWithPlaceholders = tilesWithPlaceholders;
    }

    /** The tiles wanted on screen, loaded or not. */
    public Collection<LayerTile<DataT>> getTargetTiles() {
        return targetTiles;
    }

    /** Each wanted tile with the tile shown for it until it loads. */
    public Collection<LayerTileWithPlaceholder<DataT>> getTilesWithPlaceholders() {
        return tilesWithPlaceholders;
    }
}
