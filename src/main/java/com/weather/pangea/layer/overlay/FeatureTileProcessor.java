package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import androidx.core.util.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.LayerTileWithPlaceholder;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.overlay.TimeFilter;
import layer.tile.cache.LayerProcessorDefaults;

/**
 * An implementation of TiledLayerProcessor for Features. Collects the features of the on-screen tiles, filters them
 * by time, deduplicates them and delivers them to a {@link FeatureHandler}.
 */
public class FeatureTileProcessor implements TiledLayerProcessor<Collection<Feature>> {
    public OnScreenLayerTiles<Collection<Feature>> tiles;
    public Layer layer;
    public final FeatureHandler featureHandler;
    public final FeatureValidator featureValidator;
    public final TimeFilter featureTimeDeduplicator;
    public LayerTimeInfo timeInfo;

    public FeatureTileProcessor(FeatureHandler featureHandler,
                                FeatureValidator featureValidator,
                                TimeFilter featureTimeDeduplicator) {
        this.featureHandler =
                Preconditions.checkNotNull(featureHandler, "featureHandler can not be null");
        this.featureValidator =
                Preconditions.checkNotNull(featureValidator, "featureValidator can not be null");
        this.featureTimeDeduplicator =
                Preconditions.checkNotNull(featureTimeDeduplicator, "featureTimeDedupper can not be null");
    }

    public static boolean isInBounds(LatLngBounds bounds, Feature feature) throws Exception {
        return feature.getBounds().intersects(bounds);
    }

    public static boolean hasData(LayerTileWithPlaceholder tileWithPlaceholder)
            throws Exception {
        return tileWithPlaceholder.getAvailableTile() != null
                && tileWithPlaceholder.getAvailableTile().getData() != null;
    }

    /**
     * Sorts in descending zoom order, so features from more detailed tiles come first. For
     * example, zoom 8 comes before zoom 5. Assumes the available tile is non-null, which hasData
     * guarantees.
     */
    public static int compareZoom(LayerTileWithPlaceholder t1,
                                  LayerTileWithPlaceholder t2) {

        int zoom1 = t1.getAvailableTile().getCoordinate().getZoom();
        int zoom2 = t2.getAvailableTile().getCoordinate().getZoom();
        if (zoom2 < zoom1) {
            return -1;
        } else if (zoom2 == zoom1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The tile data is cast to Iterable of Feature, matching the Collection of Feature type this
     * processor handles.
     */
    public static ObservableSource<Feature> flattenFeatures(LayerTileWithPlaceholder tileWithPlaceholder)
            throws Exception {
        Observable<Feature> inputFeatures =
                Observable.fromIterable((Iterable<Feature>) tileWithPlaceholder.getAvailableTile().getData());
        // If this is just a placeholder, filter out any features that are outside the expected tile's bounds
        if (!tileWithPlaceholder.isRealTile()) {
            LatLngBounds targetBounds = tileWithPlaceholder.getExpectedTile().getCoordinate().getBounds();
            inputFeatures = inputFeatures.filter(feature -> isInBounds(targetBounds, feature));
        }
        return inputFeatures;
    }

    private boolean isValidAt(long animTime, Feature f) throws Exception {
        return featureValidator.isValid(f, animTime);
    }

    private Collection<Feature> deduplicate(long animTime, List<Feature> features) throws Exception {
        return featureTimeDeduplicator.filter(features, animTime);
    }



    public void setLayer(Layer layer) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
    }

    public final void processTiles(OnScreenLayerTiles<Collection<Feature>> onScreenTiles, LayerTimeInfo layerTimeInfo) {
        // Mark every tile that is incoming as added
        for (LayerTile<Collection<Feature>> tile : onScreenTiles.getTargetTiles()) {
            // Every target tile is marked added, even tiles whose data has not arrived yet.
            tile.markAdded();
        }

        // Filter out placeholders with no data. These features
        // will be delivered to the featureHandler at once.
        Observable<Feature> newFeatures =
                Observable.fromIterable(onScreenTiles.getTilesWithPlaceholders())
                          .filter(FeatureTileProcessor::hasData)

                                // Sort from the highest zoom to the lowest
                          .sorted(FeatureTileProcessor::compareZoom)

                                // Flatten into a collection of individual features
                          .flatMap(FeatureTileProcessor::flattenFeatures);

        dispatchFeatures(newFeatures, layerTimeInfo);
    }

    /**
     * This method is responsible for delivering the correct set of features to featureHandler given
     * newFeatures which is an Observable of all features across all tiles for a particular layer
     * @param newFeatures - corresponding to all the features from across all tiles
     * @param layerTimeInfo - corresponding to the animation time for which the features must be filtered prior to
     *                        dispatching to featureHandler
     */
    public final void dispatchFeatures(Observable<Feature> newFeatures, final LayerTimeInfo layerTimeInfo) {
        final long animTime = layerTimeInfo.getAnimationTime();
        // Complete the pipeline
        Preconditions.checkState(layer != null, "Layer must be set before any updates");

        final RequestTime timeToRequest = layerTimeInfo.getTimeToRequest();
        // Filtering by time validity only happens when the requested time has a range. Otherwise
        // every feature passes.
        final boolean hasTimeRange = timeToRequest != null && timeToRequest.getTimeRange() != null;
        final Observable<Feature> filteredResult =
                hasTimeRange ? newFeatures.filter(f -> isValidAt(animTime, f)) : newFeatures;

        // Blocks the calling thread until all features are collected, then deduplicates them for
        // the animation time.
        final Collection<Feature> deDup = filteredResult.toList()
                                                        .map(features -> deduplicate(animTime, features))

                                                        // Blocks until the features are collected
                                                        .blockingGet();

        // Every call passes the full deduplicated set, replacing the earlier one.
        featureHandler.handleFeatures(deDup, layer);
    }


    /**
     * @see TiledLayerProcessor#setCurrentTiles(OnScreenLayerTiles)
     */
    @Override
    public void setCurrentTiles(OnScreenLayerTiles<Collection<Feature>> currentTiles) {
        this.tiles = Preconditions.checkNotNull(currentTiles, "tiles cannot be null");
        // Since tiles can arrive before timeInfo (or) vice-versa, both must be set in order
        // to process tiles.
        if (this.timeInfo != null) {
            processTiles(currentTiles, this.timeInfo);
        }
    }

    @Override
    public void setLayerBounds(LatLngBounds layerBounds) {
        LayerProcessorDefaults.applyBounds(this, layerBounds);
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> layerTimes) {

    }

    @Override
    public void setProductInfoMap(Map products) {
        LayerProcessorDefaults.applyOptions(this, products);
    }

    @Override
    public void setZoomOffset(int offset) {
        LayerProcessorDefaults.applyLevel(this, offset);
    }

    @Override
    public void setScreenBounds(ScreenBounds screenBounds) {
        // Only forwarded to the handler and never stored, so changing the bounds alone does not
        // reprocess tiles.
        featureHandler.setScreenBounds(screenBounds);
    }

    @Override
    public void setTime(LayerTimeInfo layerTimeInfo) {
        this.timeInfo = Preconditions.checkNotNull(layerTimeInfo, "timeInfo cannot be null");
        // Since tiles can arrive before timeInfo (or) vice-versa, both must be set in order
        // to process tiles.
        if (this.tiles != null) {
            processTiles(this.tiles, timeInfo);
        }
    }

}
