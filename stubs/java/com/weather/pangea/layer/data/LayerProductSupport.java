// Stand-in for the Pangea map SDK's LayerProductSupport (not served): maps a time to a layer's request time and download units.
package com.weather.pangea.layer.data;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;

import java.util.List;

public interface LayerProductSupport {
    /** The data time to request for timeMillis; null when the products have none. */
    RequestTime getRequestTime(long timeMillis);

    List<TileDownloadUnit> getDownloadUnits(long timeMillis);
}
