// Stand-in for the Pangea map SDK's ClusterAlgorithm (not served): groups items that lie close at a zoom level.
package com.weather.pangea.geom.cluster;

import java.util.Collection;

public interface ClusterAlgorithm {
    /** Every item in exactly one cluster; a lone item is a cluster of size 1. */
    <ItemT> Collection<Cluster<ItemT>> cluster(Collection<ItemT> items, int zoom);
}
