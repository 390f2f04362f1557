// Stand-in for the Pangea map SDK's TileRetriever (not served): fetches tiles.
package com.weather.pangea.dal;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public interface TileRetriever<TileDataT> {
    Collection<TileResult<TileDataT>> fetch(List<TileDownloadParameters> tileDownloads) throws IOException, ValidationException;

    void prefetch(List<TileDownloadParameters> tileDownloads);
}
