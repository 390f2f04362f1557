// Stand-in for the Pangea map SDK's TileDownloadUnit (not served): a set of tiles downloaded together, with the member called here.
package com.weather.pangea.dal;

public interface TileDownloadUnit {
    RequestTime getTileRequestTime();
}
