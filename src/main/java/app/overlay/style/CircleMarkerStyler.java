/*
 * Builds and restyles the two map layers that draw a circle marker: a circle layer and a symbol
 * layer for its text, both reading from the given source under the given filter. style creates the
 * pair and styles it at once through updateStyling, which callers can run again on the same list
 * later. updateStyling expects the circle layer at index 0 and the text layer at index 1. The
 * opacity from setOpacity scales every styling call and the visibility check.
 */
package app.overlay.style;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.renderer.overlay.LayerFactory;
import com.weather.pangea.model.overlay.CircleMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

public class CircleMarkerStyler implements OverlayRenderer2<CircleMarker> {
    public final Context context;
    public final LayerFactory layerFactory;
    public float opacity = 1f;

    public CircleMarkerStyler(Context context, LayerFactory layerFactory) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.layerFactory = Preconditions.checkNotNull(layerFactory, "factory cannot be null");
    }

    @Override
    public boolean isVisible(CircleMarker overlay, float extraRenderDistance) {
        // Visible when the fill opacity times this styler's opacity exceeds the threshold; for
        // example, fill 0.8 at opacity 0.5 gives 0.4, which passes a threshold of 0.3 but not 0.4.
        return overlay.getFillStyle().getOpacity() * opacity > extraRenderDistance;
    }

    @Override
    public List<Layer> style(CircleMarker circleMarker, Style style, String sourceId, Expression filter) {
        List<Layer> layers = new ArrayList<>();
        layers.add(layerFactory.createCircleLayer(circleMarker.getId() + "-circle-layer", sourceId, filter));
        layers.add(layerFactory.createSymbolLayer(circleMarker.getId() + "-text-layer", sourceId, filter));
        // An unmodifiable list stops callers from reordering or resizing it, which keeps the index
        // lookups in updateStyling valid.
        layers = Collections.unmodifiableList(layers);
        updateStyling(circleMarker, layers, style);
        return layers;
    }

    @Override
    public void updateStyling(CircleMarker overlay, List<Layer> layers, Style style) {
        CircleLayer circleLayer = (CircleLayer) layers.get(0);
        LayerStyler.applyCircleStyle(circleLayer, overlay, context, opacity);
        SymbolLayer symbolLayer = (SymbolLayer) layers.get(1);
        LayerStyler.applyTextStyle(symbolLayer, overlay.getTextStyle(), context, opacity);
        symbolLayer.setProperties(PropertyFactory.textField(overlay.getText()));
    }

    @Override
    public void setOpacity(float opacity) {
        Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
    }
}
