/*
 * Builds hit-test search units, each pairing one map layer id with the overlays that layer could
 * draw visibly. The static factories flatten overlay groups, optionally dropping non-clickable
 * overlays. They turn the style order into a sequence of layer indices 0–8 and pass both to the
 * constructor; the reverse factory wraps both in ReverseListIterable. getNext consumes one index
 * at a time, takes that layer from OverlayLayers and filters the overlays by type and by opacity
 * against minOpacity. It skips layers with no matches and returns null once the indices run out.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.PolygonPath;
import com.weather.pangea.util.ReverseListIterable;

import java.util.Iterator;
import java.util.function.Consumer;

import app.overlay.style.OverlaySearchIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates OverlaySearchUnits for the overlays of each layer in an {@link OverlayLayers},
 * in the layer order of its {@link OverlayStyleOrder}.
 *
 * <p>
 * OverlayGroups are flattened, and overlays whose opacity is not above minOpacity are ignored.
 */
public class DataDrivenSearchableOverlayIterator extends OverlaySearchIterator implements Iterator<OverlaySearchUnit> {

    /**
     * Supplies the layer objects whose ids label each unit returned by getNext.
     */
    public final OverlayLayers layers;
    /**
     * Holds the already flattened overlays. Every filter method rescans the whole list, so one
     * POLYGON entry in the style order scans it four times.
     */
    public final Iterable<Overlay> overlays;
    /**
     * getNext advances this cursor and never resets it, so each index yields at most one unit over
     * the iterator's lifetime.
     */
    public final java.util.Iterator<Integer> layerIndices;
    /**
     * The threshold is strict: an overlay whose opacity equals minOpacity is excluded, so with 0 a
     * fully transparent overlay is never returned.
     */
    public final float minOpacity;

    public static java.util.Iterator<OverlaySearchUnit> createSearchIterator(final OverlayLayers layers,
                                                                             final Iterable<Overlay> overlays,
                                                                             final float minOpacity,
                                                                             final boolean clickable) {
        // Overlays keep their given order after flattening, and layer indices follow the style
        // order.
        return new DataDrivenSearchableOverlayIterator(layers, collectOverlays(overlays, new ArrayList<>(), clickable),
                getLayerIndices(layers.getStyleOrder()).iterator(), minOpacity);
    }

    public static java.util.Iterator<OverlaySearchUnit> createReverseSearchIterator(final OverlayLayers layers,
                                                                                    final Iterable<Overlay> overlays,
                                                                                    final float minOpacity,
                                                                                    final boolean clickable) {
        // The overlay list is collected once and then wrapped, together with the index list, in
        // ReverseListIterable.
        return new DataDrivenSearchableOverlayIterator(layers, new ReverseListIterable<>(collectOverlays(overlays, new ArrayList<>(), clickable)),
                new ReverseListIterable<>(getLayerIndices(layers.getStyleOrder())).iterator(), minOpacity);
    }

    // Returns raw overlays and flattens all OverlayGroups
    public static List<Overlay> collectOverlays(final Iterable<Overlay> overlaysToCollect, final List<Overlay> out, final boolean clickable) {
        // Flattening is depth-first and puts a group's children where the group stood, so [A, G(B,
        // C), D] becomes [A, B, C, D]. A group is never added itself, and only its children are
        // tested for clickability.
        for (Overlay o : overlaysToCollect) {
            if (o instanceof OverlayGroup) {
                collectOverlays(((OverlayGroup) o).getOverlays(), out, clickable);
            } else if (clickable && !o.isClickable()) {
                // skip overlays that cannot be clicked
            } else {
                // When clickable is false, every non-group overlay reaches this line.
                out.add(o);
            }
        }
        // Returns the same list passed as out, so recursive calls all append into one list.
        return out;
    }

    // Creates the list of layer indices in the OverlayStyleOrder which are used in getNext() to produce Units in this order
    public static List<Integer> getLayerIndices(OverlayStyleOrder styleOrder) {
        // A capacity of 9 fits the full index set when each style type appears once.
        List<Integer> result = new ArrayList<>(9);
        // Each type expands to a fixed block of indices in the same order that
        // OverlayLayers.rebuildLayerGroup adds layers. For example, an order of [CIRCLE, POLYGON]
        // gives [6, 0, 1, 2, 3].
        for (final OverlayStyleType type : styleOrder.getOrder()) {
            switch (type) {
                case POLYGON:
                    result.add(0); // polygonPatternFillLayer
                    result.add(1); // polygonFillLayer
                    result.add(2); // polygonPatternStrokeLayer
                    result.add(3); // polygonStrokeLayer
                    break;
                case POLYLINE:
                    result.add(4); // linePatternLayer
                    result.add(5); // lineColorLayer
                    break;
                case CIRCLE:
                    result.add(6); // circleLayer
                    break;
                case ICON:
                    result.add(7); // iconLayer
                    break;
                case TEXT:
                    result.add(8); // textLayer
                    break;
                default:
                    // An unhandled enum value fails here, when the factory runs, before any unit
                    // is produced.
                    throw new IllegalArgumentException("OverlayStyleType [" + type + "] isn't supported");
            }
        }
        return result;
    }

    public DataDrivenSearchableOverlayIterator(final OverlayLayers layers,
                                               final Iterable<Overlay> overlays,
                                               final java.util.Iterator<Integer> layerIndices,
                                               final float minOpacity) {
        this.layers = layers;
        this.overlays = overlays;
        this.layerIndices = layerIndices;
        this.minOpacity = minOpacity;
    }

    /**
     * Circle visibility is judged by the fill style's opacity only.
     */
    public final List<Overlay> getVisibleCircleMarkers() {
        List<Overlay> result = new ArrayList<>();
        for (final Overlay o : overlays) {
            if (o instanceof CircleMarker) {
                final CircleMarker circle = (CircleMarker) o;
                if (circle.getFillStyle().getOpacity() > minOpacity) {
                    result.add(circle);
                }
            }
        }
        return result;
    }

    /**
     * Icon visibility uses the marker's own opacity, not a fill or text style.
     */
    public final List<Overlay> getVisibleIconMarkers() {
        List<Overlay> result = new ArrayList<>();
        for (final Overlay o : overlays) {
            if (o instanceof IconMarker) {
                final IconMarker icon = (IconMarker) o;
                if (icon.getOpacity() > minOpacity) {
                    result.add(icon);
                }
            }
        }
        return result;
    }

    @Override
    public OverlaySearchUnit getNext() {
        // Looping instead of returning at once lets layers with no matching overlays be skipped
        // silently.
        while (layerIndices.hasNext()) {
            Layer layer = null;
            List<Overlay> overlays = null;

            // The switch unboxes idx, so a null element in the index iterator would throw a
            // NullPointerException.
            Integer idx = layerIndices.next();

            switch (idx) {
                case 0: // polygonPatternFillLayer
                    layer = layers.getPolygonPatternFillLayer();
                    overlays = getVisiblePolygonPaths();
                    break;
                case 1: // polygonFillLayer
                    layer = layers.getPolygonFillLayer();
                    overlays = getVisiblePolygonPaths();
                    break;
                case 2: // polygonPatternStrokeLayer
                    layer = layers.getPolygonPatternStrokeLayer();
                    overlays = getVisibleFilledPaths();
                    break;
                case 3: // polygonStrokeLayer
                    layer = layers.getPolygonStrokeLayer();
                    overlays = getVisibleFilledPaths();
                    break;
                case 4: // linePatternLayer
                    layer = layers.getLinePatternLayer();
                    overlays = getVisibleOutlinePaths();
                    break;
                case 5: // lineColorLayer
                    layer = layers.getLineColorLayer();
                    overlays = getVisibleOutlinePaths();
                    break;
                case 6: // circleLayer
                    layer = layers.getCircleLayer();
                    overlays = getVisibleCircleMarkers();
                    break;
                case 7: // iconLayer
                    layer = layers.getIconLayer();
                    overlays = getVisibleIconMarkers();
                    break;
                case 8: // textLayer
                    layer = layers.getTextLayer();
                    overlays = getVisibleTextMarkers();
                    break;
                default:
                    throw new IllegalArgumentException("Layer type [" + idx + "] isn't supported");
            }

            // Only a layer with at least one matching overlay yields a unit, and each unit carries
            // a single-element array of layer ids.
            if (!overlays.isEmpty()) {
                return new OverlaySearchUnit(new String[]{layer.getId()}, overlays);
            }
        }

        // Null marks that no indices remain to be searched.
        return null;
    }

    public final List<Overlay> getVisiblePolygonPaths() {
        List<Overlay> result = new ArrayList<>();
        for (final Overlay o : overlays) {
            // Both fill layer indices, 0 and 1, use this filter. The overlay must be a PolygonPath
            // or MultiPolygonPath, and it is judged by fill opacity.
            if ((o instanceof PolygonPath || o instanceof MultiPolygonPath) && ((Path) o).getFillStyle().getOpacity() > minOpacity) {
                result.add((Path) o);
            }
        }
        return result;
    }

    public final List<Overlay> getVisibleFilledPaths() {
        List<Overlay> result = new ArrayList<>();
        for (final Overlay o : overlays) {
            // Filled paths are judged by stroke opacity here. This serves both polygon stroke
            // layers, 2 and 3.
            if (o instanceof Path && ((Path) o).isFilled() && ((Path) o).getStrokeStyle().getOpacity() > minOpacity) {
                result.add((Path) o);
            }
        }
        return result;
    }

    public final List<Overlay> getVisibleOutlinePaths() {
        List<Overlay> result = new ArrayList<>();
        for (final Overlay o : overlays) {
            // Only unfilled paths qualify, which keeps the line layers 4 and 5 apart from the
            // polygon stroke layers.
            if (o instanceof Path && !((Path) o).isFilled() && ((Path) o).getStrokeStyle().getOpacity() > minOpacity) {
                result.add((Path) o);
            }
        }
        return result;
    }

    public final List<Overlay> getVisibleTextMarkers() {
        List<Overlay> result = new ArrayList<>();
        for (final Overlay o : overlays) {
            // Any Marker qualifies, circle and icon markers included, as long as its text style's
            // opacity is above minOpacity.
            if (o instanceof Marker && ((Marker) o).getTextStyle().getOpacity() > minOpacity) {
                result.add((Marker) o);
            }
        }
        return result;
    }

    @Override
    public void remove() {
        // Units are generated on demand and not stored, so there is nothing to remove.
        throw new UnsupportedOperationException("Cannot remove with a " + DataDrivenSearchableOverlayIterator.class.getSimpleName());
    }

    @Override
    public void forEachRemaining(Consumer<? super OverlaySearchUnit> consumer) {
        // Delegates unchanged to the superclass implementation.
        super.forEachRemaining(consumer);
    }

}
