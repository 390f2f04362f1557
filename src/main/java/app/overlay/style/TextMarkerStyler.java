/*
 * Builds one SymbolLayer per TextMarker and styles it from the marker's text style, scaled by an
 * opacity the styler holds. style creates the layer with an id derived from the marker id and then
 * delegates to updateStyling, which expects that layer at index 0. Before styling, updateStyling
 * writes the marker's own offset into its text style, so every call changes the overlay.
 */
package app.overlay.style;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.renderer.overlay.LayerFactory;
import com.weather.pangea.model.overlay.TextMarker;

import java.util.ArrayList;
import java.util.List;

import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

/**
 * Styler creates and styles Text Layers
 */
public class TextMarkerStyler implements OverlayRenderer2<TextMarker> {
    /**
     * Shared by every marker this styler styles; it stays 1 until setOpacity is called.
     */
    public float opacity = 1.0f;
    public final Context context;
    public final LayerFactory layerFactory;

    /**
     * Constructs the {@link OverlayRenderer2} which is responsible for creating and styling {@link com.mapbox.mapboxsdk.style.layers.Layer}s
     * for the text of a {@link TextMarker}.
     *
     * @param context the context
     * @param layerFactory the factory for creating {@link com.mapbox.mapboxsdk.style.layers.Layer}s
     */
    public TextMarkerStyler(Context context, LayerFactory layerFactory) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.layerFactory = Preconditions.checkNotNull(layerFactory, "factory cannot be null");
    }

    @Override
    public boolean isVisible(TextMarker marker, float opacity) {
        // True only when the text opacity is strictly greater, so 0.5 against 0.5 is not visible.
        return marker.getTextStyle().getOpacity() > opacity;
    }

    @Override
    public List<Layer> style(TextMarker marker, Style style, String sourceId, Expression filter) {
        List<Layer> layers = new ArrayList<>();
        SymbolLayer l = layerFactory.createSymbolLayer(marker.getId() + "-layer", sourceId, filter);
        layers.add(l);
        updateStyling(marker, layers, style);
        return layers;

    }

    @Override
    public void updateStyling(TextMarker overlay, List<Layer> layers, Style style) {
        Layer l = layers.get(0);
        SymbolLayer symbolLayer = (SymbolLayer) l;
        PointF offset = overlay.getOffset();
        // Truncates toward zero, so (2.6, -1.4) becomes (2, -1).
        Point offsetPoint = new Point((int)offset.x, (int)offset.y);

        // Copies the text style through a builder with only the offset replaced, then reads it
        // back, so the styling below uses the new offset.
        overlay.setTextStyle(overlay.getTextStyle().createBuilderFromStyle()
                .setOffset(offsetPoint)
                .build());

        LayerStyler.applyTextStyle(symbolLayer, overlay.getTextStyle(), context, opacity);
        symbolLayer.setProperties(PropertyFactory.textField(overlay.getText()));
    }

    @Override
    public void setOpacity(float opacity) {
        // The bounds are inclusive, and a value outside them throws before the field changes.
        Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
    }
}
