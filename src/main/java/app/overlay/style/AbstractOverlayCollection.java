package app.overlay.style;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base class for overlay collections backed by a {@link FeatureSource}.
 */
public abstract class AbstractOverlayCollection {
    public final List<Overlay> overlays = new ArrayList<>();
    public FeatureSource source;
    /**
     * Weak keys let entries go once an overlay is unreferenced; removeFeatures only finds features
     * cached here.
     */
    public final Map<Overlay, Feature> featureCache = new WeakHashMap<>();

    public AbstractOverlayCollection(FeatureSource source) {
        this.source = source;
    }

    /**
     * Registers the given {@link Overlay}s.
     *
     * @param overlays the {@code Overlay}s to register
     */
    public abstract void registerOverlays(Iterable<? extends Overlay> overlays);

    /**
     * Registers before storing and pushes to the source last, so the update sees the new features.
     */
    public void addOverlays(Collection<? extends Overlay> overlays) {
        registerOverlays(overlays);
        this.overlays.addAll(overlays);
        source.update();
    }

    public void attachToStyle(MapboxMap map, Style style) {
        source.attach(map, style);
    }

    /**
     * Clears the list and the source features but leaves featureCache entries in place.
     */
    public void clearOverlays() {
        overlays.clear();
        source.clearFeatures();
        source.update();
    }

    public String getSourceId() {
        return source.getSourceId();
    }

    /**
     * Read-only view of the live list, so callers see later changes but cannot modify it.
     */
    public List<Overlay> getOverlays2() {
        return Collections.unmodifiableList(overlays);
    }

    /**
     * Drops the cache as well, since features built for the old style are no longer in the source
     * after detach.
     */
    public void detach() {
        source.detach();
        featureCache.clear();
    }

    /**
     * Synchronizes the current overlays and updates the source if anything changed.
     *
     * @return {@code true} if anything changed; {@code false} otherwise.
     */
    public boolean updateOverlays() {
        boolean wasDirty = syncOverlays(overlays);
        if (wasDirty) {
            source.update();
        }
        return wasDirty;
    }

    /**
     * Synchronizes the given {@link Overlay}s.
     *
     * @param overlays the {@code Overlay}s to synchronize
     * @return {@code true} if anything changed; {@code false} otherwise.
     */
    public abstract boolean syncOverlays(Iterable<? extends Overlay> overlays);

    public void removeOverlays(Collection<? extends Overlay> overlaysToRemove) {
        overlays.removeAll(overlaysToRemove);
        removeFeatures(overlaysToRemove);
        source.update();
    }

    public void removeFromStyle(Style style) {
        source.removeFromStyle(style);
    }

    /**
     * Groups are walked recursively so nested overlays lose their features; overlays with no
     * cached feature are skipped.
     */
    public final void removeFeatures(Iterable<? extends Overlay> overlaysToRemove) {
        for (Overlay o : overlaysToRemove) {
            if (o instanceof OverlayGroup) {
                removeFeatures(((OverlayGroup) o).getOverlays());
            } else {
                Feature feature = featureCache.get(o);
                if (feature != null) {
                    source.removeFeature(feature);
                }
            }
        }
    }

    /**
     * Replaces the currently rendered Overlays with the given newOverlays and registers them.
     *
     * @param overlaysToShow A {@link Collection} of Overlays to draw that will replace the current list of Overlays.
     * @return A boolean that indicates whether this collection has modified its current list of Overlays or not.
     */
    public boolean replaceOverlays(Collection<? extends Overlay> overlaysToShow) {
        // Skips all work when the same overlays are already shown, which lets callers avoid
        // re-rendering.
        boolean overlaysWereModified = !CollectionUtils.containsSame(overlaysToShow, overlays);
        if (overlaysWereModified) {
            // Features are cleared before registering so the old overlays' features do not stay in
            // the source.
            source.clearFeatures();
            overlays.clear();
            overlays.addAll(overlaysToShow);
            registerOverlays(overlaysToShow);
            source.update();
        }
        return overlaysWereModified;
    }

    public void updateIfChanged() {
        source.updateIfChanged();
    }
}
