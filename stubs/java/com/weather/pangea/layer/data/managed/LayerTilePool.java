// Stand-in for the Pangea map SDK's LayerTilePool (not served): keeps one tile instance per tile, with the members called here.
package com.weather.pangea.layer.data.managed;

import java.util.Collection;
import java.util.List;

public interface LayerTilePool<DataT> {
    /** The pooled instances of the given tiles, adding those not yet pooled. */
    Collection<LayerTile<DataT>> getOrAddAllTiles(List<LayerTile<DataT>> tiles);

    /** Drops every pooled tile not in tiles. */
    void retainAll(Collection<LayerTile<DataT>> tiles);

    void clearAdded();

    void clearErrors();
}
