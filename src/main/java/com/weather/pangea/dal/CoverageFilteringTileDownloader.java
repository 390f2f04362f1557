/*
 * Filters tile downloads so that only tiles covered by their product's tile coverage reach the
 * delegate, while the base class reports the rest with NO_DATA status. fetchContext runs once per
 * batch and fetches a single coverage object. matches then casts that object and checks each tile
 * against it. An empty batch gives a null context, which the base class treats as everything
 * matching.
 */
package com.weather.pangea.dal;

import com.weather.pangea.geom.TileCoverage;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.product.ProductInfo;

import java.io.IOException;
import java.util.List;

import com.weather.pangea.dal.TileDownloader;

/**
 * A {@code TileDownloader} that filters out downloads whose tiles are not
 * covered by the tile coverage of their product.
 */
public class CoverageFilteringTileDownloader<TileDataT> extends FilteringTileDownloader<TileDataT> {

    public final TileCoverageRetriever coverageRetriever;

    public CoverageFilteringTileDownloader(final TileCoverageRetriever coverageRetriever,
                                           final TileDownloader<TileDataT> delegate) {
        super(delegate, TileResult.Status.NO_DATA);
        this.coverageRetriever = Preconditions.checkNotNull(coverageRetriever, "coverageRetriever cannot be null");
    }

    @Override
    public boolean matches(
            final TileDownloadParameters tileDownloadParameters,
            final Object context) {
        // The cast relies on the context being the object coverageRetriever.fetch returned in
        // fetchContext. The base class calls matches only with a non-null context.
        final TileCoverage tileCoverage = (TileCoverage)context;
        return tileCoverage.isCovered(tileDownloadParameters.getTile());
    }

    @Override
    public Object fetchContext(final List<TileDownloadParameters> tileDownloads)
            throws IOException, ValidationException {
        // A null context makes partitionDownloads return the list unfiltered. With an empty list
        // there is nothing to check, so no coverage request is made.
        if (tileDownloads.isEmpty()) {
            return null;
        }

        // the coverage is fetched for the product of the first download only
        final TileDownloadParameters tileDownloadParameters = tileDownloads.iterator().next();
        final ProductInfo productInfo = tileDownloadParameters.getProductInfo();
        final CoverageRequest coverageRequest =
                new CoverageRequest(productInfo, tileDownloadParameters.getProductDownloadUnit());
        return coverageRetriever.fetch(coverageRequest);
    }
}
