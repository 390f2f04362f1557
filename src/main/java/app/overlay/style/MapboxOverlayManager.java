/*
 * Manages map overlays by keeping an ordered list of top-level overlays, a weak map from each
 * overlay to its OverlayLayers, and one shared FeatureSource that holds their features. Layers are
 * built only while a Style is attached: setStyle with a style attaches the source and builds nodes
 * for every listed overlay, and setStyle with null drops layers, nodes and cached symbols.
 * Mutating calls such as add, remove, clear and set change the list and then call
 * renderContext.update once. processUpdates asks the dispatcher to restyle dirty overlays and
 * updates the source only when something changed. Groups recurse into their children, and each
 * group gets its own LayerGroup.
 */
package app.overlay.style;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.mapbox.renderer.overlay.LayerFactory;
import com.weather.pangea.mapbox.renderer.overlay.OverlayRuntimeStylers;
import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;
import com.weather.pangea.mapbox.renderer.overlay.RuntimeOverlayManager;
import com.weather.pangea.mapbox.renderer.overlay.SearchableOverlayIterator;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MapboxOverlayManager implements RuntimeOverlayManager {
	public final LayerGroup layerGroup;
	/**
	 * Weak keys let an overlay's entry disappear once nothing else references the overlay; every
	 * lookup treats a missing entry as "no layers yet" or "nothing to remove".
	 */
	public final Map<Overlay, OverlayLayers> overlayNodes;
	/**
	 * Top-level overlays in insertion order. This list, not the map, drives the rebuild on a new
	 * style and the search iterators; children of groups are not stored here.
	 */
	public final List<Overlay> overlays;
	public final SymbolCache symbolCache;
	/**
	 * Every lookup uses getClass(), so this map is keyed by exact class, and a subclass without
	 * its own entry gets no styler.
	 */
	public final Map<Class<? extends Overlay>, OverlayRenderer2<?>> stylers;
	/**
	 * Null while no map style is attached.
	 */
	public Style style;

	public final FeatureSource renderContext;
	public final StylerDispatcher stylerDispatcher;

	@Override
	public void forceUpdate() {
		renderContext.forceUpdate();
	}

	@Override
	public void addAllOverlays(Collection<? extends Overlay> newOverlays) {
		addOverlays(newOverlays);
		renderContext.update();
	}

	@Override
	public void setStyle(Style style, MapboxMap map) {
		this.style = style;
		// The overlay list survives a null style, so a later non-null style rebuilds nodes for
		// every kept overlay.
		if (style == null) {
			layerGroup.invalidate();
			overlayNodes.clear();
			symbolCache.reset();
			renderContext.detach();
		} else {
			renderContext.attach(map, style);
			addOverlaysToGroup(overlays, style, layerGroup);
			renderContext.update();
		}
	}

	@Override
	public Iterator<OverlaySearchUnit> searchIterator(float zoomLevel, boolean showHalo) {
		return SearchableOverlayIterator.createIterator(overlays, overlayNodes, stylers, 300, zoomLevel, showHalo);
	}

	@Override
	public void clear() {
		clearAllOverlays();
		renderContext.update();
	}

	@Override
	public Iterator<OverlaySearchUnit> reverseSearchIterator(float zoomLevel, boolean showHalo) {
		return SearchableOverlayIterator.createReverseIterator(overlays, overlayNodes, stylers, 300, zoomLevel, showHalo);
	}

	@Override
	public void destroy() {
		// The list and the features are cleared before the source comes off the style; nulling the
		// style makes a second call skip the removal.
		clearAllOverlays();
		if (style != null) {
			renderContext.removeFromStyle(style);
			style = null;
		}
	}

	@SuppressWarnings("unchecked")
	public final void applyStylesRecursive(Iterable<Overlay> overlays, Style style) {
		for (Overlay overlay: overlays) {
			OverlayLayers nodes = overlayNodes.get(overlay);
			if (nodes != null) {
				if (overlay.isDirty()) {
					OverlayRenderer2 styler = stylers.get(overlay.getClass());
					nodes.update(overlay, style, renderContext, styler);
				} else {
					nodes.refreshFeature(renderContext);
				}
			}

			if (overlay instanceof OverlayGroup) {
				applyStylesRecursive(((OverlayGroup) overlay).getOverlays(), style);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public final void addOverlay(Overlay overlay, Style style, LayerGroup layerGroup) {
		final OverlayLayers nodes;
		if (overlay instanceof OverlayGroup) {
			// A group gets an empty node whose own LayerGroup receives the children's layers, so
			// the layer tree nests like the overlay tree.
			nodes = OverlayLayers.empty();
			final LayerGroup groupLayer = nodes.getGroup();
			addOverlaysToGroup(((OverlayGroup) overlay).getOverlays(), style, groupLayer);
		} else {
			OverlayRenderer2 styler = stylers.get(overlay.getClass());
			// With no styler for the overlay's class, the overlay never enters the map and no
			// layers are added.
			if (styler == null) {
				return;
			}
			nodes = OverlayLayers.create(overlay, style, renderContext.getSourceId(), renderContext, styler);
		}
		overlayNodes.put(overlay, nodes);
		nodes.addTo(layerGroup, renderContext);
	}

	public final void addOverlays(Collection<? extends Overlay> newOverlays) {
		// Overlays are listed even without a style, so setStyle can build them later.
		overlays.addAll(newOverlays);
		if (style != null) {
			addOverlaysToGroup(newOverlays, style, layerGroup);
		}
	}

	@Override
	public LayerGroup getLayerGroup() {
		return layerGroup;
	}

	public final void addOverlaysToGroup(Iterable<? extends Overlay> overlays, Style style, LayerGroup lg) {
		// Each overlay's dirty flag is cleared after its node is created or updated, including an
		// overlay skipped for lacking a styler.
		for (Overlay overlay : overlays) {
			final OverlayLayers nodes = overlayNodes.get(overlay);
			if (nodes == null) {
				// we don't already have Nodes, so create new Nodes for this Overlay
				addOverlay(overlay, style, lg);
			} else {
				updateOverlay(overlay, nodes, style, lg);
			}

			// clear the dirty flag as the overlay is now up to date
			overlay.clearDirty();
		}
	}

	public final void clearAllOverlays() {
		layerGroup.clearChildren();
		overlays.clear();
		renderContext.clearFeatures();
	}

	public final void updateOverlay(Overlay o, OverlayLayers nodes, Style style, LayerGroup lg) {
		// A group is never restyled itself; its children are restyled whether or not the group is
		// dirty.
		if (o instanceof OverlayGroup) {
			applyStylesRecursive(((OverlayGroup)o).getOverlays(), style);
		} else if (o.isDirty()) {
			@SuppressWarnings("unchecked")
			OverlayRenderer2 styler = stylers.get(o.getClass());
			nodes.update(o, style, renderContext, styler);
		}
		// Add the layers to the LayerGroup
		nodes.addTo(lg, renderContext);
	}

	/**
	 * Removes only features and keeps the nodes in the map, walking into nested groups at any
	 * depth.
	 */
	public final void hideOverlays(Iterable<? extends Overlay> overlays) {
		for (Overlay o : overlays) {
			OverlayLayers nodes = overlayNodes.get(o);
			if (nodes != null) {
				nodes.removeFeature(renderContext);
			}

			// recursively hide children
			if (o instanceof OverlayGroup) {
				hideOverlays(((OverlayGroup) o).getOverlays());
			}

		}
	}

	public final void removeOverlayNodes(Iterable<? extends Overlay> overlays) {
		for (Overlay overlay : overlays) {
			OverlayLayers nodes = overlayNodes.get(overlay);
			if (nodes != null) {
				nodes.remove(renderContext);
			}
			// Children of a removed group are hidden, with their nodes kept, rather than removed.
			if (overlay instanceof OverlayGroup) {
				hideOverlays(((OverlayGroup) overlay).getOverlays());
			}
		}
	}

	public MapboxOverlayManager(Context context) {
		this.layerGroup = new LayerGroup();
		this.overlayNodes = new WeakHashMap<>();
		this.overlays = new ArrayList<>();
		this.symbolCache = new SymbolCache();
		this.stylers = OverlayRuntimeStylers.createStylerMap(symbolCache, context, new LayerFactory());
		this.renderContext = new FeatureSource();
		// The dispatcher shares the same styler map, so both paths use one set of stylers.
		this.stylerDispatcher = new StylerDispatcher(stylers);
	}

	@Override
	public void processUpdates() {
		if (style != null) {
			// The source updates only when the dispatcher reports that at least one overlay was
			// restyled.
			if (stylerDispatcher.updateDirtyOverlays(overlays, style, overlayNodes, renderContext)) {
				renderContext.update();
			}
		}
	}

	@Override
	public void removeAllOverlays(Collection<? extends Overlay> overlaysToRemove) {
		// Layers come off before the overlays leave the list, and the source is updated once at
		// the end.
		removeOverlayNodes(overlaysToRemove);
		overlays.removeAll(overlaysToRemove);
		renderContext.update();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setOpacity(float opacity) {
		// The bounds are inclusive, so both 0 and 1 pass.
		Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
		// Each styler keeps the value for later styling, and then every non-group node is restyled
		// at once with the current style field; groups are skipped because they have no styler of
		// their own.
		for (OverlayRenderer2<?> styler : stylers.values()) {
			styler.setOpacity(opacity);
		}
		for (Map.Entry<Overlay, OverlayLayers> entry : overlayNodes.entrySet()) {
			if (entry.getKey() instanceof OverlayGroup) {
				continue;
			}
			OverlayRenderer2 styler = stylers.get(entry.getKey().getClass());
			//noinspection ConstantConditions
			entry.getValue().restyle(entry.getKey(), style, styler);
		}
	}

	@Override
	public void setOverlays(Collection<? extends Overlay> newOverlays) {
		// When CollectionUtils.containsSame finds the same overlays, nothing is rebuilt and no
		// update is pushed.
		if (!CollectionUtils.containsSame(newOverlays, overlays)) {
			clearAllOverlays();
			addOverlays(newOverlays);
			renderContext.update();
		}
	}

}
