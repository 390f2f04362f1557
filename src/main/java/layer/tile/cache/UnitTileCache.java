/*
 * Caches layer tiles per TileDownloadUnit. Each unit is expanded once into world tiles, registered
 * through the LayerTilePool and memoised in unitTiles. Every lookup goes through getUnitTiles, so
 * querying a new unit also fills the cache. The retain methods prune entries, and cleanupTiles
 * then passes the pool the tiles still cached.
 */
package layer.tile.cache;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import androidx.core.util.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.LayerTilePool;
import com.weather.pangea.layer.data.managed.LayerTileSupport;
import com.weather.pangea.layer.data.managed.OkLayerTiles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of OkLayerTiles which caches tiles by {@link TileDownloadUnit}.
 */
public class UnitTileCache<DataT> implements OkLayerTiles<DataT> {

    public final LayerTilePool<DataT> tilePool;
    public final LayerTileSupport tileSupport;
    /**
     * Keys rely on TileDownloadUnit equals and hashCode; each value is whatever collection the
     * pool returned for that unit.
     */
    public final Map<TileDownloadUnit, Collection<LayerTile<DataT>>> unitTiles;

    public UnitTileCache(LayerTilePool<DataT> pool, LayerTileSupport layerTileSupport) {
        this.unitTiles = new HashMap<>();

        this.tilePool = Preconditions.checkNotNull(pool, "pool cannot be null");
        this.tileSupport = Preconditions.checkNotNull(layerTileSupport, "layerTileSupport cannot be null");
    }

    /**
     * Returns the cached tiles and creates them only on first request; a unit's tiles are not
     * recomputed until a retain method drops the unit.
     */
    public final Collection<LayerTile<DataT>> getUnitTiles(TileDownloadUnit unitTemplate) {
        Collection<LayerTile<DataT>> tiles = unitTiles.get(unitTemplate);
        if (tiles == null) {
            List worldTiles = tileSupport.getWorldTiles(0, Collections.singleton(unitTemplate));
            tiles = tilePool.getOrAddAllTiles(worldTiles);
            unitTiles.put(unitTemplate, tiles);
        }
        return tiles;
    }

    @Override
    public void cleanupTiles() {
        // Uses unitTiles as it stands at call time, so tiles of dropped units leave the kept set
        // only if retainDownloadUnits or retainTimes runs first.
        tilePool.retainAll(getAllTiles());
    }

    @Override
    public void clearAdded() {
        tilePool.clearAdded();
    }

    @Override
    public void clearErrors() {
        tilePool.clearErrors();
    }

    @Override
    public Collection<LayerTile<DataT>> createTiles(Collection<TileDownloadUnit> tileDownloadUnits) {
        // Builds tiles without caching them or touching the pool.
        return tileSupport.getWorldTiles(0, tileDownloadUnits);
    }

    @Override
    public Collection<LayerTile<DataT>> getAllTiles() {
        final Collection<LayerTile<DataT>> tiles = new ArrayList<>();

        // A tile stored under two units is added twice, because the list is not deduplicated.
        for (Collection<LayerTile<DataT>> values : unitTiles.values()) {
            tiles.addAll(values);
        }

        return tiles;
    }

    @Override
    public Collection<LayerTile<DataT>> getMissingTiles(Collection<TileDownloadUnit> tileDownloadUnits) {
        Collection<LayerTile<DataT>> allTiles = getTiles(tileDownloadUnits);
        return tileSupport.getMissingTiles(allTiles);
    }

    @Override
    public Collection<LayerTile<DataT>> getTiles(Collection<TileDownloadUnit> tileDownloadUnits) {
        Collection<LayerTile<DataT>> allTiles = new ArrayList<>(tileDownloadUnits.size());

        for (TileDownloadUnit unitTemplate : tileDownloadUnits) {
            Collection<LayerTile<DataT>> tiles = getUnitTiles(unitTemplate);
            allTiles.addAll(tiles);
        }

        return allTiles;
    }

    @Override
    public Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<TileDownloadUnit> tileDownloadUnits) {
        Collection<LayerTile<DataT>> allTiles = getTiles(tileDownloadUnits);
        return tileSupport.getTilesThatCanBeShown(allTiles);
    }

    @Override
    public void retainDownloadUnits(Collection<TileDownloadUnit> latestDownloadUnits) {
        // Removes map entries whose unit is absent from the argument; an empty collection clears
        // the whole cache.
        unitTiles.keySet().retainAll(latestDownloadUnits);
    }

    @Override
    public void retainTimes(Collection<RequestTime> currentTimes) {
        // Removal goes through the iterator so the key set can shrink mid-loop without
        // ConcurrentModificationException. For example, units at times t1 and t2 with currentTimes
        // {t2} keep only the t2 unit.
        for (Iterator<TileDownloadUnit> iterator = unitTiles.keySet().iterator(); iterator.hasNext(); ) {
            TileDownloadUnit tileDownloadUnit = iterator.next();
            if (! currentTimes.contains(tileDownloadUnit.getTileRequestTime()))
                iterator.remove();
        }
    }
}
