package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Path;

import app.overlay.style.LayerStyler;
import app.overlay.style.OverlayIndex;

import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

/**
 * Encapsulates everything needed to style Overlays in Mapbox.
 * Supports creating layers, and applying layer properties given a model.
 */
public class OverlayLayers {
    /**
     * Creates every Mapbox layer; injectable through the three-argument constructor.
     */
    public final LayerFactory layerFactory;
    /**
     * Created once and reused: rebuildLayerGroup and refresh clear or invalidate it rather than
     * replacing it, so references from getLayerGroup stay valid.
     */
    public final LayerGroup layerGroup = new LayerGroup();
    public final OverlayStyleOrder styleOrder;
    public final String sourceId;

    public CircleLayer circleLayer;
    public SymbolLayer iconLayer;
    public SymbolLayer textLayer;

    public FillLayer polygonFillLayer;
    public FillLayer polygonPatternFillLayer;
    public LineLayer polygonStrokeLayer;
    public LineLayer polygonPatternStrokeLayer;

    public LineLayer lineColorLayer;
    public LineLayer linePatternLayer;


    /**
     * Null-checks the arguments, then uses the default LayerFactory.
     */
    public OverlayLayers(String sourceId, OverlayStyleOrder overlayStyleOrder) {
        this(Preconditions.checkNotNull(sourceId, "sourceId cannot be null"),
                Preconditions.checkNotNull(overlayStyleOrder, "overlayStyleOrder cannot be null"),
                new LayerFactory());
    }

    /**
     * No null checks here. A null layerFactory fails in createLayers, and a null styleOrder fails
     * in rebuildLayerGroup.
     */
    public OverlayLayers(final String sourceId, final OverlayStyleOrder styleOrder, LayerFactory layerFactory) {
        this.layerFactory = layerFactory;
        this.sourceId = sourceId;
        this.styleOrder = styleOrder;

        // Layers must exist before the group is built, or the group would wrap null layers.
        createLayers();
        rebuildLayerGroup();
        // Registered last, so an order change can never rebuild before the layer fields are set.
        styleOrder.setChangeListener(() -> rebuildLayerGroup());
    }

    /**
     * Clears first so repeated calls never duplicate entries. The layer sequence per type must
     * match DataDrivenSearchableOverlayIterator.getLayerIndices, since search units follow that
     * index order.
     */
    public final void rebuildLayerGroup() {
        layerGroup.clearChildren();
        for (final OverlayStyleType type : styleOrder.getOrder()) {
            switch (type) {
                case POLYGON:
                    // Within POLYGON the sequence is pattern fill, color fill, pattern stroke,
                    // then color stroke.
                    layerGroup.add(new LayerGroupItem(polygonPatternFillLayer));
                    layerGroup.add(new LayerGroupItem(polygonFillLayer));
                    layerGroup.add(new LayerGroupItem(polygonPatternStrokeLayer));
                    layerGroup.add(new LayerGroupItem(polygonStrokeLayer));
                    break;
                case POLYLINE:
                    layerGroup.add(new LayerGroupItem(linePatternLayer));
                    layerGroup.add(new LayerGroupItem(lineColorLayer));
                    break;
                case CIRCLE:
                    layerGroup.add(new LayerGroupItem(circleLayer));
                    break;
                case ICON:
                    layerGroup.add(new LayerGroupItem(iconLayer));
                    break;
                case TEXT:
                    layerGroup.add(new LayerGroupItem(textLayer));
                    break;
                default:
                    // Any OverlayStyleType added later needs a case here and in getLayerIndices.
                    throw new IllegalArgumentException("OverlayStyleType [" + type + "] isn't supported");
            }
        }
    }

    /**
     * Replaces all nine layer fields with new instances. The group still holds the old ones until
     * rebuildLayerGroup runs.
     */
    public final void createLayers() {
        createLineLayers();
        createPolygonLayers();
        createMarkerLayers();
    }

    public final void createMarkerLayers() {
        // Create marker layers.
        circleLayer = layerFactory.createCircleLayer(sourceId);
        circleLayer.setProperties(
                //Properties
                PropertyFactory.circleColor(Expression.get("fillColor")),
                PropertyFactory.circleOpacity(Expression.get("fillOpacity")),
                PropertyFactory.circleRadius(Expression.get("radius")),
                PropertyFactory.circleStrokeColor(Expression.get("strokeColor")),
                PropertyFactory.circleStrokeWidth(Expression.get("strokeWidth")),
                PropertyFactory.circleStrokeOpacity(Expression.get("strokeOpacity")));
        // Circles are selected by overlayType "circle"; the other properties are read per feature.
        circleLayer.setFilter(Expression.eq(Expression.get("overlayType"), "circle"));

        iconLayer = layerFactory.createSymbolLayer(sourceId);
        iconLayer.setProperties(
                //Properties
                PropertyFactory.iconOffset(Expression.get("offset")),
                PropertyFactory.iconAnchor(Expression.get("anchor")),
                PropertyFactory.iconImage("{icon}"),
                PropertyFactory.iconRotate(Expression.get("rotation")),
                PropertyFactory.iconSize(Expression.get("scale")),
                PropertyFactory.iconOpacity(Expression.get("opacity"))
        );

        iconLayer.setFilter(Expression.eq(Expression.get("overlayType"), "icon"));

        textLayer = layerFactory.createSymbolLayer(sourceId);
        textLayer.setProperties(
                //Properties
                PropertyFactory.textField(Expression.get("text")),
                PropertyFactory.textOpacity(Expression.get("textOpacity")),
                PropertyFactory.textColor(Expression.get("textColor")),
                PropertyFactory.textHaloColor(Expression.get("textHaloColor")),
                PropertyFactory.textHaloBlur(Expression.get("textHaloBlur")),
                PropertyFactory.textHaloWidth(Expression.get("textHaloWidth")),
                PropertyFactory.textOffset(Expression.get("textOffset")),
                PropertyFactory.textRotate(Expression.get("textRotation")),
                PropertyFactory.textSize(Expression.get("textSize")),
                PropertyFactory.textMaxWidth(Expression.get("textMaxWidth")),
                PropertyFactory.textAnchor(Expression.get("textAnchor")),
                PropertyFactory.textJustify(Expression.get("textJustify")));
        // Selects any feature carrying "text", whatever its overlayType, so a text label can
        // accompany a circle, icon or other feature.
        textLayer.setFilter(Expression.has("text"));
    }

    public final void createPolygonLayers() {
        polygonPatternStrokeLayer = layerFactory.createLineLayer(sourceId);
        polygonPatternStrokeLayer.setProperties(
                //Properties
                PropertyFactory.lineWidth(Expression.get("strokeWidth")),
                PropertyFactory.linePattern(Expression.get("strokePattern")),
                PropertyFactory.lineOpacity(Expression.get("strokeOpacity")),
                PropertyFactory.lineJoin(Expression.get("strokeJoin"))
        );
        // This filter and the polygonStrokeLayer filter split polygons on has("strokePattern"), so
        // each polygon stroke matches exactly one of the two layers.
        polygonPatternStrokeLayer.setFilter(
                Expression.all(Expression.eq(Expression.get("overlayType"), "polygon"),
                        Expression.has("strokePattern")));

        polygonStrokeLayer = layerFactory.createLineLayer(sourceId);
        polygonStrokeLayer.setProperties(
                //Properties
                PropertyFactory.lineWidth(Expression.get("strokeWidth")),
                PropertyFactory.lineColor(Expression.get("strokeColor")),
                PropertyFactory.lineOpacity(Expression.get("strokeOpacity")),
                PropertyFactory.lineJoin(Expression.get("strokeJoin"))
        );

        polygonStrokeLayer.setFilter(
                Expression.all(Expression.eq(Expression.get("overlayType"), "polygon"),
                        Expression.not(Expression.has("strokePattern"))));


        polygonPatternFillLayer = layerFactory.createFillLayer(sourceId);
        polygonPatternFillLayer.setProperties(
                //Properties
                PropertyFactory.fillPattern(Expression.get("fillPattern")),
                PropertyFactory.fillOpacity(Expression.get("fillOpacity"))
        );
        // Paired with polygonFillLayer on has("fillPattern"): a polygon fill goes to exactly one
        // of the two fill layers.
        polygonPatternFillLayer.setFilter(
                Expression.all(Expression.eq(Expression.get("overlayType"), "polygon"),
                        Expression.has("fillPattern")));

        polygonFillLayer = layerFactory.createFillLayer(sourceId);
        polygonFillLayer.setProperties(
                //Properties
                PropertyFactory.fillColor(Expression.get("fillColor")),
                PropertyFactory.fillOpacity(Expression.get("fillOpacity"))
        );
        polygonFillLayer.setFilter(
                Expression.all(Expression.eq(Expression.get("overlayType"), "polygon"),
                        Expression.not(Expression.has("fillPattern"))));

    }

    public final void createLineLayers() {
        linePatternLayer = layerFactory.createLineLayer(sourceId);
        linePatternLayer.setProperties(
                //Properties
                PropertyFactory.lineWidth(Expression.get("strokeWidth")),
                PropertyFactory.linePattern(Expression.get("strokePattern")),
                PropertyFactory.lineOpacity(Expression.get("strokeOpacity")),
                PropertyFactory.lineOffset(Expression.get("offset")),
                PropertyFactory.lineJoin(Expression.get("strokeJoin"))
        );
        // Lines split the same way: a line with "strokePattern" matches this layer, any other line
        // matches lineColorLayer.
        linePatternLayer.setFilter(
                Expression.all(Expression.eq(Expression.get("overlayType"), "line"),
                        Expression.has("strokePattern")));

        lineColorLayer = layerFactory.createLineLayer(sourceId);
        lineColorLayer.setProperties(
                //Properties
                PropertyFactory.lineWidth(Expression.get("strokeWidth")),
                PropertyFactory.lineColor(Expression.get("strokeColor")),
                PropertyFactory.lineOpacity(Expression.get("strokeOpacity")),
                PropertyFactory.lineOffset(Expression.get("offset")),
                PropertyFactory.lineJoin(Expression.get("strokeJoin"))
        );
        lineColorLayer.setFilter(
                Expression.all(Expression.eq(Expression.get("overlayType"), "line"),
                        Expression.not(Expression.has("strokePattern"))));
    }

    /**
     * Gets the internal {@link CircleLayer}. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)} to apply
     * properties to the CircleLayer.
     */
    public CircleLayer getCircleLayer() {
        return circleLayer;
    }

    /**
     * Gets the internal {@link SymbolLayer} for images. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)} to apply
     * properties to the SymbolLayer.
     */
    public SymbolLayer getIconLayer() {
        return iconLayer;
    }

    /**
     * Gets the internal {@link LayerGroup} for the Overlay layer hierarchy. The return value
     * should not be modified.
     */
    public LayerGroup getLayerGroup() {
        return layerGroup;
    }

    /**
     * Gets the {@link OverlayStyleOrder}. The ordering returned should not be modified directly.
     */
    public OverlayStyleOrder getStyleOrder() {
        return styleOrder;
    }

    /**
     * Gets the internal {@link FillLayer} for polygons. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)} to apply
     * properties to the FillLayer.
     */
    public FillLayer getPolygonFillLayer() {
        return polygonFillLayer;
    }

    /**
     * Gets the internal {@link FillLayer} for polygons with image fills. The return value should
     * not be modified. Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)}
     * to apply properties to the FillLayer.
     */
    public FillLayer getPolygonPatternFillLayer() {
        return polygonPatternFillLayer;
    }

    /**
     * Gets the internal {@link LineLayer} for polygons. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)}
     * to apply properties to the LineLayer.
     */
    public LineLayer getPolygonStrokeLayer() {
        return polygonStrokeLayer;
    }

    /**
     * Gets the internal {@link LineLayer} for patterned polygon strokes. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)} to apply
     * properties to the LineLayer.
     */
    public LineLayer getPolygonPatternStrokeLayer() {
        return polygonPatternStrokeLayer;
    }

    /**
     * Gets the internal {@link LineLayer} for lines. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)} to apply
     * properties to the LineLayer.
     */
    public LineLayer getLineColorLayer() {
        return lineColorLayer;
    }

    /**
     * Gets the internal {@link LineLayer} for patterned lines. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)} to apply
     * properties to the LineLayer.
     */
    public LineLayer getLinePatternLayer() {
        return linePatternLayer;
    }

    /**
     * Gets the internal {@link SymbolLayer} for text. The return value should not be modified.
     * Use {@link #applyOverlayStyles(OverlayIndex, Style, SymbolCache, Context)} to apply
     * properties to the SymbolLayer.
     */
    public SymbolLayer getTextLayer() {
        return textLayer;
    }

    /**
     * Re-creates all layers and rebuilds the layer group.
     */
    public void refresh() {
        // Invalidate before the fields are replaced, then rebuild so the group wraps the new
        // layers rather than the discarded ones.
        layerGroup.invalidate();
        createLayers();
        rebuildLayerGroup();
    }

    /**
     * Applies the draw styles from the {@link OverlayIndex} to the styled layers.
     * Styles that the OverlayIndex does not contain are skipped.
     * @param index which contains the styles to apply
     * @param style which contains the line patterns to construct line dash style
     * @param symbolCache which contains a cache of the symbols that could be displayed as pixel data
     */
    public void applyOverlayStyles(OverlayIndex index, Style style, SymbolCache symbolCache, Context context) {
        // Styling comes from one representative overlay per kind, so it applies to the whole
        // layer, not per feature. A kind missing from the index leaves that layer's earlier
        // styling untouched.
        Path linePath = index.getLinePath();
        if (linePath != null) {
            // Only the color line layers get dash styling. The pattern layers are not touched
            // here.
            LayerStyler.applyLineDash(lineColorLayer, linePath.getStrokeStyle(), style, symbolCache);
        }
        Path polygonPath = index.getPolygonPath();
        if (polygonPath != null) {
            LayerStyler.applyLineDash(polygonStrokeLayer, polygonPath.getStrokeStyle(), style, symbolCache);
        }
        CircleMarker circleMarker = index.getCircleMarker();
        if (circleMarker != null) {
            LayerStyler.applyCircleOffset(circleLayer, circleMarker, context);
        }
        IconMarker iconMarker = index.getIconMarker();
        if (iconMarker != null) {
            LayerStyler.applyIconCollision(iconLayer, iconMarker, context);
        }
        Marker textMarker = index.getTextMarker();
        if (textMarker != null) {
            // Both overlap flags come from the same representative text marker.
            LayerStyler.applyTextFont(textLayer, textMarker.getTextStyle());
            textLayer.setProperties(
                    PropertyFactory.textAllowOverlap(textMarker.isOverlapAllowed()),
                    PropertyFactory.textIgnorePlacement(textMarker.isCollisionAllowed()));
        }
    }
}
