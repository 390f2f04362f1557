/*
 * Static hooks that take a TiledLayerProcessor with options, bounds, screen bounds, time info or a
 * level; every body is empty, so calls change nothing.
 */
package layer.tile.cache;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;

import java.util.Map;

/**
 * Static hooks for a {@link TiledLayerProcessor}; all of them do nothing.
 */
final public class LayerProcessorDefaults {

    /**
     * The raw Map and the other arguments are ignored, so null or any value is accepted without
     * effect.
     */
    public static void applyOptions(TiledLayerProcessor processor, Map options) {
    }

    public static void applyBounds(TiledLayerProcessor processor, LatLngBounds bounds) {
    }

    public static void applyScreenBounds(TiledLayerProcessor processor, ScreenBounds bounds) {
    }

    public static void applyTimeInfo(TiledLayerProcessor processor, LayerTimeInfo layerTimeInfo) {
    }

    public static void applyLevel(TiledLayerProcessor processor, int level) {
    }

}
