package layer.tile.cache;

import com.weather.pangea.layer.data.managed.TileManager;

import java.util.Collection;

/**
 * Static hooks for a {@link TileManager}; both do nothing.
 */
final public class TileManagerHelpers {

    /**
     * Accepts any manager and units and does nothing with them, including null.
     */
    public static void updateManager(TileManager manager, Collection tileDownloadUnits) {
    }

    public static void resetManager(TileManager manager) {
    }

}
