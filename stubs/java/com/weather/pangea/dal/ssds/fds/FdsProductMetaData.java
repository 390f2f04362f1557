// Stand-in for the Pangea map SDK's FdsProductMetaData (not served): an FDS product's metadata, from its builder:
// data and details URLs, refresh time, pyramid (its first and last entries are the lowest and highest level of
// detail), subdomains and coverage; FDS tiles are 512 pixels, no coverage URL, no validity span.
package com.weather.pangea.dal.ssds.fds;

import app.fds.FdsProductMetaDataBuilder;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.product.ProductMetaData;

import java.util.List;

public final class FdsProductMetaData implements ProductMetaData {
    private final FdsProductMetaDataBuilder values;
    private final List<Integer> pyramid;
    private final List<String> subdomains;

    public FdsProductMetaData(FdsProductMetaDataBuilder builder) {
        this.values = builder;
        this.pyramid = builder.getPyramid();
        this.subdomains = builder.getSubdomains();
    }

    /** The subdomains the data URL's {subdomain} can take. */
    public List<String> getSubdomains() {
        return subdomains;
    }

    @Override
    public LatLngBounds getCoverageBounds() {
        return values.getCoverageBounds();
    }

    @Override
    public String getCoverageUrl() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return values.getDataUrl();
    }

    @Override
    public String getDetailsUrl() {
        return values.getDetailsUrl();
    }

    @Override
    public int getMaximumLevelOfDetail() {
        return pyramid.isEmpty() ? 0 : pyramid.get(pyramid.size() - 1);
    }

    @Override
    public int getMinimumLevelOfDetail() {
        return pyramid.isEmpty() ? 0 : pyramid.get(0);
    }

    @Override
    public List<Integer> getPyramid() {
        return pyramid;
    }

    @Override
    public long getRefreshTimeMs() {
        return values.getRefreshTimeMs();
    }

    @Override
    public int getTileHeight() {
        return 512;
    }

    @Override
    public int getTileWidth() {
        return 512;
    }

    @Override
    public long getValidBackward() {
        return 0;
    }

    @Override
    public long getValidForward() {
        return 0;
    }
}
