/*
 * Wraps another tile-result function. Before the wrapped function runs, the features of each
 * completed tile result are replaced with the pool's instances, so the wrapped function sees
 * pooled objects. Results with any other status pass through as they are.
 */
package app.overlay;

import com.weather.pangea.dal.TileResult;
import androidx.core.util.Preconditions;
import com.weather.pangea.layer.overlay.FeaturePool;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.Function;

import java.util.Collection;

public class PooledTileResultFunction
        implements Function<Collection<TileResult<Collection<Feature>>>, Collection<TileResult<Collection<Feature>>>> {
    /**
     * Source of shared Feature instances. getPooledFeature is called once per feature of each
     * completed tile.
     */
    public final FeaturePool pool;
    public final Function<Collection<TileResult<Collection<Feature>>>,
            Collection<TileResult<Collection<Feature>>>> wrappedFunction;

    public PooledTileResultFunction(FeaturePool featurePool, Function<Collection<TileResult<Collection<Feature>>>,
            Collection<TileResult<Collection<Feature>>>> wrappedFunction) {
        this.pool = Preconditions.checkNotNull(featurePool, "featurePool can not be null");
        this.wrappedFunction = Preconditions.checkNotNull(wrappedFunction, "wrappedFunction can not be null");
    }

    @Override
    public Collection<TileResult<Collection<Feature>>> apply(Collection<TileResult<Collection<Feature>>> collection) {
        // Pooling is applied to the input before the wrapped function runs, never to its output.
        return wrappedFunction.apply(CollectionUtils.mapList(collection, this::toPooledResult));
    }

    // Completed results get their features swapped for the pool's instances; others pass unchanged
    private TileResult toPooledResult(TileResult tileResult) {
        // The new result keeps the original tile and status, and only the data collection is
        // rebuilt.
        return
            tileResult.getStatus() == TileResult.Status.COMPLETE ?
                new TileResult<>(tileResult.getTileDownloaded(), tileResult.getStatus(),
                    CollectionUtils.mapList((Collection<Feature>) tileResult.getTileData(), pool::getPooledFeature)) :
                tileResult;
    }
}
