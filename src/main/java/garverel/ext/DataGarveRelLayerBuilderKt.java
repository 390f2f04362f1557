package garverel.ext;

import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.layer.image.DataGarveRelLayerBuilder;

public final class DataGarveRelLayerBuilderKt {
  /**
   * @param tiled Whether or not this is a tiled garverel
   * @return this LayerBuilder
   */
  public static DataLayerBuilder setTiled(DataGarveRelLayerBuilder $receiver, boolean tiled) {
    // Forwards to the builder and returns its result as a DataLayerBuilder for chaining.
    return $receiver.setTiled(tiled);
  }
}
