/*
 * Feeds choropleth features from tiled data into a ChoroplethFeatureHandler. Whenever the
 * on-screen tiles change, setCurrentTiles merges the features of all target tiles into one list
 * and hands it to the handler in a single call. The bounds, options, screen bounds, time and zoom
 * offset setters each pass this processor and the new value to LayerProcessorDefaults.
 */
package map.choropleth;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.choropleth.ChoroplethFeatureHandler;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import layer.tile.cache.LayerProcessorDefaults;

public class ChoroplethTileProcessor implements TiledLayerProcessor<Collection<Feature>> {
    public final ChoroplethFeatureHandler handler;

    public ChoroplethTileProcessor(ChoroplethFeatureHandler handler){
        this.handler = handler;
    }

    @Override
    public void setCurrentTiles(OnScreenLayerTiles<Collection<Feature>> onScreenLayerTiles) {
        // Only the target tiles are read from the on-screen set.
        Collection<LayerTile<Collection<Feature>>> tiles = onScreenLayerTiles.getTargetTiles();
        // A plain list keeps duplicates: a feature present in two tiles is passed on twice.
        Collection<Feature> features = new ArrayList<>();
        for(LayerTile<Collection<Feature>> tile : tiles){
            Collection<Feature> result = tile.getData();
            // Tiles whose data is null add nothing, so with no data in any tile the handler
            // receives an empty list.
            if(result != null){
                features.addAll(result);
            }
        }

        // The handler is called on every update, even when the merged list is empty.
        handler.handleFeatures(features);
    }

    @Override
    public void setLayerBounds(LatLngBounds bounds) {
        LayerProcessorDefaults.applyBounds(this, bounds);
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> layerTimeInfos) {
    }

    @Override
    public void setProductInfoMap(Map map) {
        LayerProcessorDefaults.applyOptions(this, map);
    }

    @Override
    public void setScreenBounds(ScreenBounds bounds) {
        LayerProcessorDefaults.applyScreenBounds(this, bounds);
    }

    @Override
    public void setTime(LayerTimeInfo timeInfo) {
        LayerProcessorDefaults.applyTimeInfo(this, timeInfo);
    }

    @Override
    public void setZoomOffset(int zoomOffset) {
        LayerProcessorDefaults.applyLevel(this, zoomOffset);
    }
}
