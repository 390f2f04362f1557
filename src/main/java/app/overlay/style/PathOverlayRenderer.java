/*
 * Draws path overlays with one line layer each. The layer gets a random id and is styled from the
 * path's stroke through LayerStyler.applyLineStyle. The renderer-wide opacity set by setOpacity is
 * applied only on the next styling call.
 */
package app.overlay.style;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.mapbox.renderer.overlay.LayerFactory;
import com.weather.pangea.model.overlay.Path;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PathOverlayRenderer implements OverlayRenderer2<Path> {

    public final SymbolCache symbolCache;
    public final Context context;
    public final LayerFactory layerFactory;
    public float opacity = 1.0f;

    public PathOverlayRenderer(SymbolCache symbolCache, Context context, LayerFactory layerFactory) {
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.layerFactory = Preconditions.checkNotNull(layerFactory, "factory cannot be null");
    }

    @Override
    public boolean isVisible(Path path, float parentOpacity) {
        // Visible only when stroke opacity is strictly greater than the parent opacity. For
        // example, 0.5 against 0.3 is visible, but 0.5 against 0.5 is not.
        return path.getStrokeStyle().getOpacity() > parentOpacity;
    }

    @Override
    public List<Layer> style(Path path,Style mapStyle,String sourceId, Expression filter) {
        // A random UUID gives each path's layer a distinct id.
        String id = UUID.randomUUID().toString();
        Layer mLayer = layerFactory.createLineLayer(id,sourceId,filter);
        List<Layer> layers = Collections.singletonList(mLayer);
        updateStyling(path, layers, mapStyle);
        return layers;
    }

    @Override
    public void updateStyling(Path path, List<Layer> layer, Style mapStyle) {
        // Expects the list built by style, whose first element is a LineLayer; another layer type
        // fails the cast.
        LineLayer lineLayer = (LineLayer) layer.get(0);
        LayerStyler.applyLineStyle (lineLayer,
                path.getStrokeStyle(),  mapStyle, symbolCache,context, opacity);
    }

    @Override
    public void setOpacity(float opacity) {
        // Stores the value only. Existing layers keep their old opacity until updateStyling runs
        // again.
        Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
    }
}
