/*
 * Turns cluster results into overlays and hands each list to a single consumer. A feature keeps
 * the overlay it was first given, so restyling reuses it. Cluster overlays are cached by cluster
 * in overlaysByCluster and reused when an equal cluster appears in the next result. subscribe
 * replaces any earlier subscription, and setScreenBounds must be called before the first result is
 * styled, or styleResult fails its state check.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

/**
 * Responsible for creating and styling overlays
 */
public class OverlayGenerator {
    public final FeatureStyler featureStyler;
    public final ClusterStyler clusterStyler;
    /**
     * Holds only the clusters of the most recently styled result; lookups use the clusters' equals
     * and hashCode.
     */
    public final Map<Cluster<PointFeature>, Overlay> overlaysByCluster = new HashMap<>();
    public ScreenBounds screenBounds;
    public Disposable styleDisposable = Disposables.empty();

    /**
     * Creates a new instance
     *
     * @param featureStyler The feature styler
     * @param clusterStyler The cluster stylre
     */
    public OverlayGenerator(FeatureStyler featureStyler, ClusterStyler clusterStyler) {
        this.featureStyler = Preconditions.checkNotNull(featureStyler, "featureStyler cannot be null");
        this.clusterStyler = Preconditions.checkNotNull(clusterStyler, "clusterStyler cannot be null");
    }


    private List<Overlay> styleResult(FeatureClusterer.ClusterResult result) throws Exception {
        // A failure here errors the subscription, so the consumer stops receiving results.
        Preconditions.checkState(screenBounds != null, "Cannot style before screen bounds has been set");
        Collection<Feature> filteredResult = result.getFeatures();
        Collection<Cluster<PointFeature>> clustered = result.getClusters();
        // The returned list holds the feature overlays first, then the cluster overlays.
        List<Overlay> styledResult = new ArrayList<>(filteredResult.size() + clustered.size());
        // Create styled models
        styledResult.addAll(styleFeatures(filteredResult, screenBounds));
        styledResult.addAll(styleClusters(clustered, screenBounds));
        return styledResult;
    }

    public void subscribe(Observable<FeatureClusterer.ClusterResult> pipelineResults,
                          Consumer<List<Overlay>> consumer) {
        // Only one pipeline is styled at a time; a second subscribe cancels the first.
        styleDisposable.dispose();
        styleDisposable = pipelineResults.map(this::styleResult).subscribe(consumer);
    }

    /**
     * Clears the cached cluster overlays and the overlays of the given features
     * @param features Features for which to clear the overlays
     */
    public void clearOverlays(Iterable<Feature> features) {
        // Clearing the feature overlays makes the next styleFeature call create fresh ones through
        // the styler.
        overlaysByCluster.clear();
        for (Feature feature: features) {
            feature.clearOverlay();
        }
    }

    /**
     * Dispose all resources
     */
    public void dispose() {
        styleDisposable.dispose();
    }


    public final Collection<Overlay> styleFeatures(Collection<Feature> features, ScreenBounds screenBounds) {
        Collection<Overlay> styledFeatures = new ArrayList<>(features.size());
        for (Feature feature : features) {
            styledFeatures.add(styleFeature(feature, screenBounds));
        }
        return styledFeatures;
    }

    public final Collection<Overlay> styleClusters(Collection<Cluster<PointFeature>> clusters, ScreenBounds screenBounds) {
        Collection<Overlay> styledClusters = new ArrayList<>(clusters.size());
        for (Cluster<PointFeature> entry : clusters) {
            styledClusters.add(styleCluster(entry, screenBounds));
        }
        // Clear previous overlays by cluster, they were reused in styleCluster() if they existed
        overlaysByCluster.clear();
        // Rebuilding the map after styling keeps only this result's clusters, so a cluster absent
        // from one result loses its cached overlay.
        for (Overlay overlay : styledClusters) {
            // The key is the overlay data that styleCluster just set, so it is the current cluster
            // instance.
            overlaysByCluster.put((Cluster<PointFeature>) overlay.getData(), overlay);
        }
        return styledClusters;
    }

    public void setScreenBounds(ScreenBounds screenBounds) {
        this.screenBounds = Preconditions.checkNotNull(screenBounds, "screenBounds cannot be null");
    }

    public final Overlay styleCluster(Cluster<PointFeature> cluster, ScreenBounds screenBounds) {
        // See if there's a corresponding overlay with the same clustered items, if so use that
        Overlay existingOverlay = overlaysByCluster.get(cluster);
        Overlay overlay;
        // Reuse keeps the same overlay across results, so the styler is called only for clusters
        // that were not in the previous result.
        if (existingOverlay != null) {
            // Use existing
            overlay = existingOverlay;
        } else {
            // Create new
            overlay = clusterStyler.style(cluster, screenBounds);
        }

        // Set even when an existing overlay is reused
        overlay.setData(cluster);
        return overlay;
    }

    public final Overlay styleFeature(Feature feature, ScreenBounds screenBounds) {
        Overlay overlay = feature.getOverlay();
        // The styler runs once per feature until clearOverlays resets it; later screen bounds do
        // not restyle an existing overlay.
        if (overlay == null) {
            overlay = featureStyler.style(feature, screenBounds);
            feature.setOverlay(overlay);
            overlay.setData(feature);
        }

        return overlay;
    }
}
