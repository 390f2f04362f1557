package raltenex;

import com.weather.pangea.renderer.v2.Layer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.TileFilter;

/**
 * A base class for various GPU layers which receive a common set of initial commands to tune
 * the native visual appearance.
 */
public class BaseLayer<LayerT extends Layer> {

    public final float opacity;
    public final TileFilter tileFilter;

    public BaseLayer(float opacity, TileFilter tileFilter) {
        this.opacity = opacity;
        this.tileFilter = tileFilter;
    }

    /**
     * Opacity is always set; the tile filter only when one was supplied, leaving the layer's
     * existing filter otherwise.
     */
    public void applyStyle(LayerT layer, RendererCommandQueue queue) {
        layer.setOpacity(queue, opacity);
        if (tileFilter != null) {
            layer.setTileFilter(queue, tileFilter);
        }
    }
}
