// Stand-in for the Pangea map SDK's ProductMetaDataBuilder (not served): the values a product's metadata is built from
// (set on its fields; by default world coverage, 256-pixel tiles, no refresh).
package com.weather.pangea.model.product;

import com.weather.pangea.geom.LatLngBounds;

import java.util.Collections;
import java.util.List;

public class ProductMetaDataBuilder {
    public String dataUrl = null;
    public String coverageUrl = null;
    public String detailsUrl = null;
    public long refreshTimeMs = -1;
    public long validBackward = 0;
    public long validForward = 0;
    public int minimumLevelOfDetail = 0;
    public int maximumLevelOfDetail = 0;
    public List<Integer> pyramid = Collections.emptyList();
    public int tileWidth = 256;
    public int tileHeight = 256;
    public LatLngBounds coverageBounds = LatLngBounds.WORLD;

    public String getDataUrl() {
        return dataUrl;
    }

    public String getCoverageUrl() {
        return coverageUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public long getRefreshTimeMs() {
        return refreshTimeMs;
    }

    public long getValidBackward() {
        return validBackward;
    }

    public long getValidForward() {
        return validForward;
    }

    public int getMinimumLevelOfDetail() {
        return minimumLevelOfDetail;
    }

    public int getMaximumLevelOfDetail() {
        return maximumLevelOfDetail;
    }

    public List<Integer> getPyramid() {
        return pyramid;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public LatLngBounds getCoverageBounds() {
        return coverageBounds;
    }
}
