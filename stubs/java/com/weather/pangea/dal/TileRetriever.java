// Stand-in for the Pangea map SDK's TileRetriever (not served): fetches tiles.
package com.weather.pangea.dal;

import java.io.IOException;
import java.util.List;

public interface TileRetriever {
    Object fetch(List<TileDownloadParameters> downloads) throws IOException, ValidationException;
}
