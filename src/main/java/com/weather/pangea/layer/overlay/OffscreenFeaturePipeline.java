/*
 * Narrows each cluster result to the features and clusters near the current screen. Every
 * processed result is paired with the latest screen bounds. Pairs whose zoom differs from the
 * result's zoom are dropped, and the rest are filtered on the background scheduler. Because the
 * bounds subject is combined again here, panning at one zoom re-filters the last result without
 * rerunning the base filter, sort and cluster steps.
 */
package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.util.Predicate;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.weather.pangea.internal.Schedulers;

public class OffscreenFeaturePipeline extends FeatureFilterPipeline {

    private static final double BOUNDS_SCALE = 1.1;

    public OffscreenFeaturePipeline(FeatureFilterer featureFilterer,
                                    FeatureSorter sorter,
                                    FeatureClusterer clusterer) {
        super(featureFilterer, sorter, clusterer);
    }

    @Override
    public Observable<FeatureClusterer.ClusterResult> transformResults(
            Observable<Pair<FeatureClusterer.ClusterResult, ScreenBounds>> inputs) {
        // switchMap discards an earlier filtering pass when newer bounds or a newer result arrive.
        return Observable.combineLatest(inputs, screenBoundsSubject, Pair::new)
                         .filter(OffscreenFeaturePipeline::isSameZoom)
                         .switchMap(this::filterOnBackground);
    }



    public static boolean isSameZoom(Pair<Pair<FeatureClusterer.ClusterResult, ScreenBounds>, ScreenBounds> input)
            throws Exception {
        // Compares the zoom the result was clustered at with the zoom of the latest bounds; for
        // example, a result at zoom 5 paired with bounds at zoom 6 is withheld until a zoom-6
        // result arrives.
        return input.first.second.getZoom() == input.second.getZoom();

    }

    private ObservableSource<? extends FeatureClusterer.ClusterResult> filterOnBackground(
            Pair<Pair<FeatureClusterer.ClusterResult, ScreenBounds>, ScreenBounds> input) {
        // fromCallable runs filterVisible lazily, once per subscription, on the background
        // scheduler.
        return Observable.fromCallable(() -> filterVisible(input))
                         .subscribeOn(Schedulers.background());
    }

    public static boolean isFeatureInBounds(LatLngBounds bounds, Feature feature) {
        return feature.intersects(bounds);
    }

    public static boolean isClusterInBounds(LatLngBounds bounds, Cluster<PointFeature> cluster) {
        // A cluster is tested by its single geo point, while a feature uses its own intersects
        // test.
        return bounds.contains(cluster.getGeoPoint());
    }

    private FeatureClusterer.ClusterResult filterVisible(
            Pair<Pair<FeatureClusterer.ClusterResult, ScreenBounds>, ScreenBounds> input)
            throws Exception {
        FeatureClusterer.ClusterResult result = input.first.first;
        // These are the latest bounds, not the bounds the result was computed with.
        ScreenBounds offScreenBounds = input.second;
        // Filter out features/clusters that are off-screen (see 'BOUNDS_SCALE' for additional padding on actual screen)
        LatLngBounds bounds = offScreenBounds.getBounds().scale(BOUNDS_SCALE);
        Collection<Feature> visibleFeatures = filterItems(result.getFeatures(), feature -> isFeatureInBounds(bounds,
                                                                                                                  feature));
        Collection<Cluster<PointFeature>> visibleClusters = filterItems(result.getClusters(), cluster -> isClusterInBounds(bounds, cluster));
        return new FeatureClusterer.ClusterResult(visibleFeatures, visibleClusters);
    }

    public final <Type> List<Type> filterItems(Iterable<Type> itemsToFilter, Predicate<Type> predicate) {

        List<Type> result = new ArrayList<>();
        // Stop early when the thread has been interrupted
        for (Type item : itemsToFilter) {
            // Checked once per item; isInterrupted leaves the flag set, and on interrupt an empty
            // list is returned, never a partial one.
            if (Thread.currentThread().isInterrupted()) {
                LogUtil.d("OnScrFeatFilterPipe", "Got interrupted when filtering offscreen features/clusters");
                return Collections.emptyList();
            }
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

}
