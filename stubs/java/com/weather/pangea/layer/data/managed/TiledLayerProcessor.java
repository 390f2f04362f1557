// Stand-in for the Pangea map SDK's TiledLayerProcessor (not served): turns a layer's on-screen tiles into what it shows.
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.data.LayerTimeInfo;

import java.util.Collection;
import java.util.Map;

public interface TiledLayerProcessor<DataT> {
    void setCurrentTiles(OnScreenLayerTiles<DataT> currentTiles);

    void setLayerBounds(LatLngBounds layerBounds);

    void setLayerTimes(Collection<RequestTime> layerTimes);

    void setProductInfoMap(Map products);

    void setZoomOffset(int offset);

    void setScreenBounds(ScreenBounds screenBounds);

    void setTime(LayerTimeInfo layerTimeInfo);
}
