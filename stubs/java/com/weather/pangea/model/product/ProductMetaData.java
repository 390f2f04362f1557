// Stand-in for the Pangea map SDK's ProductMetaData (not served): a product's description, with the members called here.
package com.weather.pangea.model.product;

import com.weather.pangea.geom.LatLngBounds;

import java.util.List;

public interface ProductMetaData {
    /** The area the product has data for. */
    LatLngBounds getCoverageBounds();

    String getCoverageUrl();

    String getDataUrl();

    String getDetailsUrl();

    int getMaximumLevelOfDetail();

    int getMinimumLevelOfDetail();

    /** The levels of detail the product has tiles for, lowest first. */
    List<Integer> getPyramid();

    long getRefreshTimeMs();

    int getTileHeight();

    int getTileWidth();

    /** How long (ms) a time stays valid before and after itself. */
    long getValidBackward();

    long getValidForward();
}
