// Stand-in for the Pangea map SDK's TileDownloader (not served): downloads tiles, reporting one result per tile.
package com.weather.pangea.dal;

import java.util.List;

import io.reactivex.Observer;

public interface TileDownloader<TileDataT> {
    void download(List<TileDownloadParameters> tileDownloads, Observer<TileResult<TileDataT>> observer);

    void prefetch(List<TileDownloadParameters> tileDownloads);
}
