package app.overlay;

import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.overlay.StreamingOverlayLayerBuilder;

public final class StreamingOverlayLayerBuilderKt {
    /**
     *
     * Build a layer using the contents of the StreamingOverlayLayerBuilder
     *
     */
    public static Layer buildLayer(StreamingOverlayLayerBuilder receiver) {
        // Pure delegation; the result is exactly what the builder's build returns.
        return receiver.build();
    }
}
