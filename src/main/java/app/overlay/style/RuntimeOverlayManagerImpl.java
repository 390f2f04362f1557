/*
 * Keeps a set of overlays in an OverlayFeatureRenderer store and keeps their map layers in step
 * through an OverlayLayers renderer. Overlays can be set, added, removed or cleared at any time,
 * but layers are built only while a style is present. setStyle with a style attaches the store,
 * hands it a FeatureGenerator and renders every held overlay; setStyle with null detaches the
 * store and resets the symbol cache and renderer. processUpdates re-renders all overlays when the
 * store reports changes. Search iterators are built from the renderer and the stored overlays.
 */
package app.overlay.style;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleOrder;
import com.weather.pangea.mapbox.renderer.overlay.RuntimeOverlayManager;
import com.weather.pangea.mapbox.renderer.overlay.DataDrivenSearchableOverlayIterator;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collection;
import java.util.Iterator;

/**
 * A changing source of overlays.
 *
 * @see RuntimeOverlayManager
 * @see LayerGroup
 */
public class RuntimeOverlayManagerImpl implements RuntimeOverlayManager {
    public final com.weather.pangea.mapbox.renderer.overlay.OverlayLayers renderer;
    public final SymbolCache symbolCache;
    public final Context context;
    public Style style;
    public final OverlayFeatureRenderer overlayStore;

    public RuntimeOverlayManagerImpl(Context context, OverlayStyleOrder overlayStyleOrder) {
        // The shorter constructors supply a new SymbolCache, a new store and a renderer bound to
        // that store's source id, so the layers read from the source the store fills.
        this(Preconditions.checkNotNull(context, "context cannot be null"), overlayStyleOrder, new SymbolCache(), new OverlayFeatureRenderer());
    }

    public RuntimeOverlayManagerImpl(Context context, OverlayStyleOrder overlayStyleOrder, SymbolCache symbolCache, OverlayFeatureRenderer overlayStore) {
        this(context, symbolCache, overlayStore, new com.weather.pangea.mapbox.renderer.overlay.OverlayLayers(overlayStore.getSourceId(), overlayStyleOrder));
    }

    public RuntimeOverlayManagerImpl(Context context, SymbolCache symbolCache, OverlayFeatureRenderer overlayStore, com.weather.pangea.mapbox.renderer.overlay.OverlayLayers renderer) {
        this.context = context;
        this.symbolCache = symbolCache;
        this.overlayStore = overlayStore;
        this.renderer = renderer;
    }

    @Override
    public void setOpacity(float opacity) {
        Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
        overlayStore.setOpacity(opacity);
    }

    @Override
    public void setOverlays(Collection<? extends Overlay> newOverlays) {
        // Layers are rebuilt only when the store reports that the new list differs from the
        // current one, so passing the same list again skips rendering.
        if (overlayStore.replaceOverlays(newOverlays)) {
            renderOverlays(newOverlays);
        }
    }

    @Override
    public void addAllOverlays(Collection<? extends Overlay> overlaysToAdd) {
        overlayStore.addOverlays(overlaysToAdd);
        // Only the added overlays are rendered; layers for overlays already held are left as they
        // are.
        renderOverlays(overlaysToAdd);
    }

    @Override
    public void removeAllOverlays(Collection<? extends Overlay> overlaysToRemove) {
        // No rendering happens here: removal only drops the overlays' features from the source.
        overlayStore.removeOverlays(overlaysToRemove);
    }

    public final void renderOverlays(Iterable<? extends Overlay> overlays) {
        if (style != null) {
            // Each call builds a new index from just the given overlays.
            OverlayIndex index = new OverlayIndex();
            index.indexAll(overlays);
            renderer.applyOverlayStyles(index, style, symbolCache, context);
        }
    }

    @Override
    public void processUpdates() {
        if (overlayStore.updateOverlays()) {
            renderOverlays(overlayStore.getOverlays2());
        }
    }

    @Override
    public void destroy() {
        if (style != null) {
            // When no style is set, nothing is released.
            symbolCache.destroy();
            overlayStore.removeFromStyle(style);
        }
    }

    @Override
    public void clear() {
        overlayStore.clearOverlays();
    }

    @Override
    public void setStyle(Style style, MapboxMap mapboxMap) {
        this.style = style;
        // With a null style, the store drops its style and features, the symbol cache is reset and
        // the renderer is refreshed.
        if (style == null) {
            overlayStore.detach();
            symbolCache.reset();
            renderer.refresh();
        } else {
            FeatureGenerator generator = new FeatureGenerator(symbolCache, style, context);
            overlayStore.attachToStyle(mapboxMap, style);
            // The generator is bound to this style, so each new style gets a new generator before
            // overlays are rendered.
            overlayStore.setGenerator(generator);
            renderOverlays(overlayStore.getOverlays2());
        }
    }

    @Override
    public Iterator<OverlaySearchUnit> searchIterator(float zoomLevel, boolean isInterpolationOn) {
        return DataDrivenSearchableOverlayIterator.createSearchIterator(renderer, overlayStore.getOverlays2(), zoomLevel, isInterpolationOn);
    }

    @Override
    public Iterator<OverlaySearchUnit> reverseSearchIterator(float zoomLevel, boolean isInterpolationOn) {
        return DataDrivenSearchableOverlayIterator.createReverseSearchIterator(renderer, overlayStore.getOverlays2(), zoomLevel, isInterpolationOn);
    }

    @Override
    public LayerGroup getLayerGroup() {
        return renderer.getLayerGroup();
    }

    @Override
    public void forceUpdate() {
        overlayStore.updateIfChanged();
    }
}
