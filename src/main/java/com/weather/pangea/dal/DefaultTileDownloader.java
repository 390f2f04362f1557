/*
 * Downloads tiles by handing the whole batch to the tile retriever in one call and pushing each
 * returned result to the observer. A retrieval failure is logged and turned into FAILED results
 * for every requested download, so the observer still receives one result set. Prefetch is
 * forwarded to the retriever unchanged.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.LogUtil;
import androidx.core.util.Preconditions;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import com.weather.pangea.dal.TileDownloader;

import io.reactivex.Observer;

/**
 * The default tile downloader. Uses its internal tile retriever to fetch the tiles.
 * @param <TileDataT> the tile data type
 */
public class DefaultTileDownloader<TileDataT> implements TileDownloader<TileDataT> {

    public final TileRetriever<TileDataT> tileRetriever;

    /**
     * @param tileRetriever the tile retriever to use
     */
    public DefaultTileDownloader(TileRetriever<TileDataT> tileRetriever) {
        this.tileRetriever = Preconditions.checkNotNull(tileRetriever, "tileRetriever cannot be null");
    }

    @Override
    public void download(
            List<TileDownloadParameters> tileDownloads,
            Observer<TileResult<TileDataT>> observer) {
        Collection<TileResult<TileDataT>> tileResults;
        // Both IOException and ValidationException end up as FAILED results instead of propagating
        // to the caller.
        try {
            tileResults = tileRetriever.fetch(tileDownloads);
        } catch (IOException | ValidationException e) {
            LogUtil.e("DefaultTileDownloader", "Failed to retrieve tiles", e);
            tileResults = TileResult.createResultFor(tileDownloads, TileResult.Status.FAILED);
        }

        // Only onNext is called here, never onComplete or onError, including after a failed fetch.
        for (TileResult<TileDataT> result : tileResults) {
            observer.onNext(result);
        }
    }

    @Override
    public void prefetch(final List<TileDownloadParameters> tileDownloads) {
        tileRetriever.prefetch(tileDownloads);
    }
}
