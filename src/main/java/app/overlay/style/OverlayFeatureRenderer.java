/*
 * Turns overlays into GeoJSON features through a pluggable FeatureGenerator and keeps them in the
 * inherited feature source. A cache maps each leaf overlay to its current feature, and groups are
 * flattened recursively. Without a generator, registering, syncing and regenerating do nothing.
 * Setting the generator registers every inherited overlay, or regenerates every cached feature
 * when a different generator replaces one. Changing opacity rebuilds every cached feature, because
 * the opacity is passed into feature generation.
 */
package app.overlay.style;

import com.mapbox.geojson.Feature;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;

public class OverlayFeatureRenderer extends AbstractOverlayCollection {

    /**
     * Passed to the generator for every feature, and kept between 0 and 1 by setOpacity.
     */
    public float opacity = 1.0f;

    /**
     * Null until setGenerator is called and again after detach.
     */
    public FeatureGenerator generator;

    public OverlayFeatureRenderer() {
        super(new FeatureSource());
    }

    @Override
    public void registerOverlays(Iterable<? extends Overlay> overlays) {
        if (generator == null) {
            return;
        }
        // Groups are never cached themselves; only their leaves get features. Every visited
        // overlay, group or leaf, has its dirty flag cleared.
        for (Overlay overlay : overlays) {
            if (overlay instanceof OverlayGroup) {
                registerOverlays(((OverlayGroup) overlay).getOverlays());
            } else {
                Feature feature = null ;
                Feature old = null;
                // A clean overlay reuses its cached feature. A dirty one, or one with no cache
                // entry, gets a new feature, and any feature it replaces is removed from the
                // source first.
                if (!overlay.isDirty()) {
                    feature = featureCache.get(overlay);
                }
                if (feature == null) {
                    feature = generator.toFeature(overlay, opacity);
                    old = featureCache.put(overlay, feature);
                }
                if (old != null) {
                    source.removeFeature(old);
                }
                source.addFeature(feature);
            }
            overlay.clearDirty();
        }
    }

    @Override
    public void detach() {
        // Clearing the generator after the superclass detach turns later register and sync calls
        // into no-ops.
        super.detach();
        generator = null;
    }

    @Override
    public boolean syncOverlays(Iterable<? extends Overlay> overlays) {
        if (generator == null) {
            return false;
        }
        return regenerateDirty(generator, overlays);
    }

    /**
     * Regenerates only dirty overlays and reports whether any were found at this level. A clean
     * group's children are not visited. Unlike regenerateAll, it does not call source.update().
     */
    public final boolean regenerateDirty(FeatureGenerator geoJsonGenerator, Iterable<? extends Overlay> overlays) {
        boolean anyUpdated = false;
        for (Overlay overlay : overlays) {
            if (overlay.isDirty()) {
                anyUpdated = true;
                if (overlay instanceof OverlayGroup) {
                    // Only the children are regenerated; the group's own dirty flag is then cleared.
                    regenerateDirty(geoJsonGenerator, ((OverlayGroup) overlay).getOverlays());
                    overlay.clearDirty();
                } else {
                    Feature feature = geoJsonGenerator.toFeature(overlay, opacity);
                    Feature old = featureCache.put(overlay, feature);
                    source.replaceFeature(old, feature);
                    overlay.clearDirty();
                }
            }
        }
        return anyUpdated;
    }


    /**
     * Null is rejected. A first or unchanged generator registers every overlay and updates the
     * source once. A different generator rebuilds all cached features instead.
     */
    public void setGenerator(FeatureGenerator newGeoJsonGenerator) {
        FeatureGenerator previous = generator;
        generator = Preconditions.checkNotNull(newGeoJsonGenerator, "newGeoJsonGenerator cannot be null");

        if (previous != null && previous != generator) {
            regenerateAll(featureCache.keySet());
        } else {
            registerOverlays(overlays);
            source.update();
        }
    }

    /**
     * Rebuilds each given overlay's feature whether or not it is dirty, without clearing dirty
     * flags. It updates the source once after the loop.
     */
    public final void regenerateAll(Iterable<? extends Overlay> overlays) {
        if (generator == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            Feature feature = generator.toFeature(overlay, opacity);
            Feature old = featureCache.put(overlay, feature);
            source.replaceFeature(old, feature);
        }
        source.update();
    }


    /**
     * Values outside 0 to 1 throw. Every cached feature is rebuilt so the new opacity takes
     * effect.
     */
    public void setOpacity(float opacity) {
        Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
        regenerateAll(featureCache.keySet());
    }
}
