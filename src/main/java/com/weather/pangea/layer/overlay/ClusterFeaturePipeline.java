/*
 * Keeps the base pipeline's filter, sort and cluster steps and emits only the cluster result,
 * dropping the screen bounds paired with it.
 */
package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.geom.ScreenBounds;

import io.reactivex.Observable;

public class ClusterFeaturePipeline extends FeatureFilterPipeline {
    public ClusterFeaturePipeline(FeatureFilterer featureFilterer,
                                  FeatureSorter sorter,
                                  FeatureClusterer clusterer) {
        super(featureFilterer, sorter, clusterer);
    }

    @Override
    public Observable<FeatureClusterer.ClusterResult> transformResults(
            Observable<Pair<FeatureClusterer.ClusterResult, ScreenBounds>> inputs) {
        // No bounds filtering is done here; each processed pair maps one to one to its result.
        return inputs.map(ClusterFeaturePipeline::extractResult);
    }

    public static FeatureClusterer.ClusterResult extractResult(Pair<FeatureClusterer.ClusterResult, ScreenBounds> input)
            throws Exception {
        return input.first;
    }
}
