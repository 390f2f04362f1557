package com.weather.pangea.dal;

import com.weather.pangea.geom.LatLngBounds;

import com.weather.pangea.dal.TileDownloader;

/**
 * A {@code TileDownloader} that filters out downloads whose tile bounds
 * do not intersect both the product's coverage bounds and the layer bounds.
 *
 * @param <TileDataT>
 *            the type of tile data
 */
public class BoundsFilteringTileDownloader<TileDataT> extends FilteringTileDownloader<TileDataT> {

    public BoundsFilteringTileDownloader(TileDownloader<TileDataT> delegate) {
        // Tiles outside either bounds are reported as NO_DATA rather than failures.
        super(delegate, TileResult.Status.NO_DATA);
    }

    @Override
    public boolean matches(final TileDownloadParameters tileDownloadParameters, final Object context) {
        // Ignores the context; every tile is checked on its own parameters.
        final LatLngBounds tileBounds = tileDownloadParameters.getTile().getBounds();
        final LatLngBounds coverageBounds =
                tileDownloadParameters.getProductInfo().getMetaData().getCoverageBounds();
        final LatLngBounds layerBounds = tileDownloadParameters.getLayerBounds();

        // A tile must intersect both bounds; missing either one rejects it.
        return tileBounds.intersects(coverageBounds) && tileBounds.intersects(layerBounds);
    }
}
