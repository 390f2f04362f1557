// Stand-in for the Pangea map SDK's LayerTileSupport (not served): makes and sorts a layer's tiles, with the members called here.
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadUnit;

import java.util.Collection;
import java.util.List;

public interface LayerTileSupport {
    /** The tiles covering the world at the given zoom offset for each download unit. */
    List getWorldTiles(int zoomOffset, Collection<TileDownloadUnit> tileDownloadUnits);

    /** Those of tiles whose data is still missing. */
    <DataT> Collection<LayerTile<DataT>> getMissingTiles(Collection<LayerTile<DataT>> tiles);

    /** Those of tiles that can be shown now. */
    <DataT> Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<LayerTile<DataT>> tiles);
}
