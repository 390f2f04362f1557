/*
 * Two-stage pipeline: a filter stage produces feature results, and a style stage turns them into
 * overlays that go to overlayConsumer. Features enter through setFeatures. replaceFeatures resets
 * filtering first, while updateFeatures clears the given features' overlays and resubscribes the
 * style stage to the filter results. Screen bounds go to both stages.
 */
package app.overlay;

import com.weather.pangea.geom.ScreenBounds;
import androidx.core.util.Preconditions;
import com.weather.pangea.layer.overlay.FeatureFilterPipeline;
import com.weather.pangea.layer.overlay.OverlayGenerator;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

import java.util.List;

import io.reactivex.functions.Consumer;

public class FeaturePipeline {
    public final FeatureFilterPipeline filterPipeline;
    public final OverlayGenerator stylePipeline;
    /**
     * Starts as a no-op consumer, so updateFeatures can run before setOverlayConsumer is called.
     */
    public Consumer<List<Overlay>> overlayConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();


    public FeaturePipeline(FeatureFilterPipeline filterPipeline, OverlayGenerator stylePipeline) {
        this.filterPipeline = Preconditions.checkNotNull(filterPipeline, "filterPipeline cannot be null");
        this.stylePipeline = Preconditions.checkNotNull(stylePipeline, "stylePipeline cannot be null");
    }

    /**
     * Disposes both stages, whereas stopFiltering disposes only the filter stage.
     */
    public void clear() {
        filterPipeline.dispose();
        stylePipeline.dispose();
    }

    public void stopFiltering() {
        filterPipeline.dispose();
    }

    public void replaceFeatures(Iterable<Feature> features) {
        filterPipeline.reset();
        updateFeatures(features);
    }

    public void updateFeatures(Iterable<Feature> features) {
        // Overlays for these features are cleared before the style stage resubscribes to the
        // filter results.
        stylePipeline.clearOverlays(features);
        stylePipeline.subscribe(filterPipeline.getResults(), overlayConsumer);
    }

    public void setFeatures(List<Feature> features) {
        filterPipeline.setFeatures(features);
    }

    public void setOverlayConsumer(Consumer<List<Overlay>> overlayConsumer) {
        this.overlayConsumer = Preconditions.checkNotNull(overlayConsumer, "overlayConsumer cannot be null");
        // Resubscribes at once, so the new consumer receives results without waiting for the next
        // update.
        stylePipeline.subscribe(filterPipeline.getResults(), overlayConsumer);
    }

    public void updateBounds(ScreenBounds bounds) {
        stylePipeline.setScreenBounds(bounds);
        filterPipeline.setScreenBounds(bounds);
    }
}
