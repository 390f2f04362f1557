// Stand-in for the Pangea map SDK's Cluster (not served): items grouped into one map cluster, with the members called here.
package com.weather.pangea.geom.cluster;

import com.weather.pangea.geom.LatLng;

import java.util.Collection;

public interface Cluster<ItemT> {
    /** The number of items in the cluster. */
    int size();

    Collection<ItemT> getItems();

    /** Where the cluster is drawn. */
    LatLng getGeoPoint();
}
