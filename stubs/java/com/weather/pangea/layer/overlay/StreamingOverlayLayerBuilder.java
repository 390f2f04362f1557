// Stand-in for the Pangea map SDK's StreamingOverlayLayerBuilder (not served): builds a layer of streamed overlays, with the member called here.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.layer.Layer;

public interface StreamingOverlayLayerBuilder {
    Layer build();
}
