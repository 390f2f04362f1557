// Stand-in for the Pangea map SDK's OkLayerTiles (not served): a layer's tile store, as its implementations here define it.
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;

import java.util.Collection;

public interface OkLayerTiles<DataT> {
    void cleanupTiles();

    void clearAdded();

    void clearErrors();

    Collection<LayerTile<DataT>> createTiles(Collection<TileDownloadUnit> tileDownloadUnits);

    Collection<LayerTile<DataT>> getAllTiles();

    Collection<LayerTile<DataT>> getMissingTiles(Collection<TileDownloadUnit> tileDownloadUnits);

    Collection<LayerTile<DataT>> getTiles(Collection<TileDownloadUnit> tileDownloadUnits);

    Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<TileDownloadUnit> tileDownloadUnits);

    void retainDownloadUnits(Collection<TileDownloadUnit> latestDownloadUnits);

    void retainTimes(Collection<RequestTime> currentTimes);
}
