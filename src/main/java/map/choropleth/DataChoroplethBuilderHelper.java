package map.choropleth;

import com.weather.pangea.layer.choropleth.DataChoroplethLayerBuilder;
import com.weather.pangea.layer.data.DataLayerBuilder;

/**
 * Holds no state. It exists only to set the tiled flag through a static call.
 */
public final class DataChoroplethBuilderHelper {
    /*
     * Sets whether the builder's layer is tiled and returns it as a DataLayerBuilder.
     */
    public static DataLayerBuilder setTiled(
            DataChoroplethLayerBuilder builder,
            boolean tiled) {
        return builder.setTiled(tiled);
    }
}
