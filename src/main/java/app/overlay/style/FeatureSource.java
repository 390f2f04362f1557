/*
 * Holds the GeoJSON features for one map source and pushes the subset visible at the current zoom
 * into the style's GeoJSON source. attach must come first: it records the map and style and adds
 * the source under sourceId. Before attach, and after detach clears the style, update calls do
 * nothing. Changes to the feature list reach the map only on the next update or updateIfChanged.
 * visibleFeatures keeps the last pushed set, so updateIfChanged can skip a push that would change
 * nothing.
 */
package app.overlay.style;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import androidx.core.util.Preconditions;
import com.weather.pangea.mapbox.internal.SourceFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class FeatureSource {
    public final SourceFactory sourceFactory;
    public final String sourceId;

    public final List<Feature> features = new ArrayList<>();
    public Style style;
    public MapboxMap map;
    public final Collection<Feature> visibleFeatures = new ArrayList<>();

    public FeatureSource() {
        // A random UUID gives each default-built source its own id, so several sources can sit in
        // one style.
        this(new SourceFactory(), UUID.randomUUID().toString());
    }

    public FeatureSource(SourceFactory sourceFactory, String sourceId) {
        this.sourceFactory = sourceFactory;
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void addFeature(Feature feature) {
        Preconditions.checkNotNull(feature, "feature cannot be null");
        features.add(feature);
    }

    public void attach(MapboxMap mapbox, Style style) {
        this.map = mapbox;
        this.style = style;
        style.addSource(sourceFactory.createGeoJsonSource(sourceId));
    }

    public void clearFeatures() {
        features.clear();
    }

    public void detach() {
        this.style = null;
        clearFeatures();
    }

    public void removeFeature(Feature feature) {
        features.remove(feature);
    }

    public void removeFromStyle(Style style) {
        style.removeSource(sourceId);
    }

    public void replaceFeature(Feature oldFeature, Feature feature) {
        // A feature that is not in the list is ignored rather than appended.
        int index = features.indexOf(oldFeature);
        if (index >= 0) {
            features.set(index, feature);
        }
    }

    public void update() {
        updateSource(false);
    }

    public void updateIfChanged() {
        updateSource(true);
    }

    // Pushes the features visible at the current zoom to the source; with onlyIfChanged the push is skipped
    // when the visible set is the same as last time.
    public final void updateSource(boolean onlyIfChanged) {
        if (style != null) {
            GeoJsonSource source = (GeoJsonSource) style.getSource(sourceId);
            if (source != null) {
                // The camera zoom is truncated and then raised by one, so zoom 3.7 is tested as
                // level 4 against each feature's zoom range.
                int zoomLevel = (int) map.getCameraPosition().zoom + 1;
                List<Feature> featuresForZoom = filterByZoom(features, zoomLevel);
                if (!onlyIfChanged || !visibleFeatures.equals(featuresForZoom)) {
                    visibleFeatures.clear();
                    visibleFeatures.addAll(featuresForZoom);
                    source.setGeoJson(GeoJsonGenerator.toFeatureCollection(featuresForZoom));
                }
            }
        }
    }

    public final List<Feature> filterByZoom(Collection<Feature> featuresToFilter, int zoomLevel) {
        List<Feature> visibleFeatures = new ArrayList<>(featuresToFilter.size());
        for (Feature feature : featuresToFilter) {
            // Every feature must carry numeric minZoom and maxZoom properties, as
            // GeoJsonGenerator.toFeature adds them. Both bounds are inclusive, so minZoom 2 with
            // maxZoom 4 keeps levels 2, 3 and 4.
            if (zoomLevel >= feature.getNumberProperty("minZoom").intValue() && zoomLevel <= feature.getNumberProperty("maxZoom").intValue()) {
                visibleFeatures.add(feature);
            }
        }
        return visibleFeatures;
    }
}
