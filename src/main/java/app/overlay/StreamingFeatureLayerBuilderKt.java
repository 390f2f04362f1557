package app.overlay;

import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.overlay.StreamingFeatureLayerBuilder;

public final class StreamingFeatureLayerBuilderKt {
    /**
     *
     * Build a layer using the contents of the StreamingFeatureLayerBuilder
     *
     */
    public static Layer buildLayer(StreamingFeatureLayerBuilder receiver) {
        // Pure delegation; the result is exactly what the builder's build returns.
        return receiver.build();
    }
}
