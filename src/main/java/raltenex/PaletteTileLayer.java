/*
 * Styles a client-side rendering layer by sending its palette, an optional value range, and then
 * the base opacity and tile filter through one command queue.
 */
package raltenex;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.ClientSideRenderingLayer;
import com.weather.pangea.renderer.v2.Palette;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.TileFilter;
import com.weather.pangea.util.Range;

public class PaletteTileLayer extends BaseLayer<ClientSideRenderingLayer> {

    public final Palette palette;
    public final Range<Float> valueRange;

    public PaletteTileLayer(float opacity, TileFilter tileFilter, Palette palette, Range<Float> valueRange) {
        super(opacity, tileFilter);
        this.palette = Preconditions.checkNotNull(palette, "palette cannot be null");
        this.valueRange = valueRange;
    }

    @Override
    public void applyStyle(ClientSideRenderingLayer layer, RendererCommandQueue queue) {
        layer.setPalette(queue, palette);

        // A null range turns tile data filtering off. Otherwise the range is sent before filtering
        // is enabled; for example, 0 to 50 queues setTileDataRange(0, 50) and then enables
        // filtering.
        if (valueRange == null) {
            layer.enableTileDataFiltering(queue, false);
        } else {
            layer.setTileDataRange(queue, valueRange.start, valueRange.end);
            layer.enableTileDataFiltering(queue, true);
        }

        // Opacity and the optional tile filter from the base class are queued last.
        super.applyStyle(layer, queue);
    }
}
