/*
 * Builds and restyles the single symbol layer that draws an icon marker with its text, reading
 * from the given source under the given filter. style creates the layer and styles it at once
 * through updateStyling, which later restyle calls reuse with the same list. updateStyling applies
 * the text style, then the icon through the symbol cache and style, then the text field. Both
 * styling steps are scaled by the opacity from setOpacity.
 */
package app.overlay.style;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.mapbox.renderer.overlay.LayerFactory;
import com.weather.pangea.model.overlay.IconMarker;

import java.util.ArrayList;
import java.util.List;

import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

public class IconMarkerStyler implements OverlayRenderer2<IconMarker> {
    public final SymbolCache symbolCache;
    public final Context context;
    public final LayerFactory layerFactory;
    public float opacity = 1f;


    public IconMarkerStyler(SymbolCache symbolCache, Context context, LayerFactory layerFactory) {
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.layerFactory = Preconditions.checkNotNull(layerFactory, "factory cannot be null");
    }

    @Override
    public boolean isVisible(IconMarker overlay, float extraRenderDistance) {
        // Only the marker's own opacity is compared; this styler's opacity does not enter the
        // check. So a marker at 0.5 passes a threshold of 0.3 even when the styler opacity is 0.
        return overlay.getOpacity() > extraRenderDistance;
    }

    @Override
    public List<Layer> style(IconMarker iconMarker, Style style, String sourceId, Expression filter) {
        List<Layer> layers = new ArrayList<>();
        layers.add(layerFactory.createSymbolLayer(iconMarker.getId() + "-layer", sourceId, filter));
        updateStyling(iconMarker, layers, style);
        return layers;
    }

    @Override
    public void updateStyling(IconMarker overlay, List<Layer> layers, Style style) {
        SymbolLayer symbolLayer = (SymbolLayer) layers.get(0);
        LayerStyler.applyTextStyle(symbolLayer, overlay.getTextStyle(), context, opacity);
        LayerStyler.applyIconMarker(symbolLayer, overlay, context, style, symbolCache, opacity);
        symbolLayer.setProperties(PropertyFactory.textField(overlay.getText()));
    }

    @Override
    public void setOpacity(float opacity) {
        Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
    }
}
