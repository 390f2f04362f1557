/*
 * Splits features into multi-item clusters and the features left on their own, using a
 * ClusterAlgorithm at a given zoom. Only PointFeatures are handed to the algorithm, so every other
 * feature passes through unclustered. With no algorithm, every feature comes back unclustered.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * The feature clustering step
 */
public class FeatureClusterer {
    public final ClusterAlgorithm clusterAlgorithm;

    public FeatureClusterer(ClusterAlgorithm algorithm) {
        clusterAlgorithm = algorithm;
    }

    /**
     * Perform the default clustering of the given features
     *
     * @param features the features to cluster
     * @param zoom     the map zoom level
     * @return The clustered features
     */
    public ClusterResult cluster(Collection<Feature> features, int zoom) throws InterruptedException {
        // A null algorithm disables clustering: the result holds a copy of all features and no
        // clusters.
        if (clusterAlgorithm == null) {
            return new ClusterResult(new ArrayList<>(features), Collections.emptyList());
        }

        Collection<PointFeature> pointFeatures = new ArrayList<>();
        for (Feature feature : features) {
            if (feature instanceof PointFeature) {
                pointFeatures.add((PointFeature) feature);
            }
        }

        // Thread.interrupted() clears the flag as it checks, so callers learn of the interrupt
        // only through the thrown exception.
        if (Thread.interrupted()) {
            throw new InterruptedException("Interrupted while creating clusters");
        }

        Collection<Cluster<PointFeature>> clusteredFeatures = clusterAlgorithm.cluster(pointFeatures, zoom);
        Collection<Cluster<PointFeature>> clusters = new ArrayList<>();
        Collection<PointFeature> clusteredPoints = new HashSet<>();

        for (Cluster<PointFeature> cluster : clusteredFeatures) {
            // Single-item clusters are discarded, so their lone point stays in the plain feature
            // list; for example, clusters {a,b} and {c} give one cluster and leave c as a feature.
            if (cluster.size() > 1) {
                clusters.add(cluster);
                clusteredPoints.addAll(cluster.getItems());
            }
        }

        Collection<Feature> result = new ArrayList<>(features.size() - clusteredPoints.size());

        // Add unclustered entities to the result list
        for (Feature feature : features) {
            // Keeps the input order; membership is tested through the HashSet, so it relies on the
            // features' equals and hashCode.
            if (!clusteredPoints.contains(feature)) {
                result.add(feature);
            }
        }

        return new ClusterResult(result, clusters);
    }

    public static class ClusterResult {
        public final Collection<Cluster<PointFeature>> clusters;
        public final Collection<Feature> features;

        public ClusterResult(Collection<Feature> features, Collection<Cluster<PointFeature>> clusters) {
            // Stored as unmodifiable views, so holders of the result cannot change the collections
            // through them.
            this.features = Collections.unmodifiableCollection(features);
            this.clusters = Collections.unmodifiableCollection(clusters);
        }

        public Collection<Feature> getFeatures() {
            return features;
        }

        public Collection<Cluster<PointFeature>> getClusters() {
            return clusters;
        }
    }
}
