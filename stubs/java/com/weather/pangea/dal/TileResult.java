// Stand-in for the Pangea map SDK's TileResult (not served): the outcome of one tile download.
package com.weather.pangea.dal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TileResult<TileDataT> {
    public enum Status { COMPLETE, NO_DATA, FAILED }

    private final TileDownloadParameters tileDownloaded;
    private final Status status;
    private final TileDataT tileData;

    public TileResult(TileDownloadParameters tileDownloaded, Status status, TileDataT tileData) {
        this.tileDownloaded = tileDownloaded;
        this.status = status;
        this.tileData = tileData;
    }

    public TileDownloadParameters getTileDownloaded() {
        return tileDownloaded;
    }

    public Status getStatus() {
        return status;
    }

    /** The downloaded data; null unless the status is COMPLETE. */
    public TileDataT getTileData() {
        return tileData;
    }

    /** One data-less result with the given status for each download, in their order. */
    @SuppressWarnings("unchecked")
    public static <ResultT extends TileResult> List<ResultT> createResultFor(
            Collection<TileDownloadParameters> downloads, Status status) {
        List<ResultT> results = new ArrayList<>(downloads.size());
        for (TileDownloadParameters download : downloads) {
            results.add((ResultT) new TileResult<>(download, status, null));
        }
        return results;
    }
}
