// Stand-in for the Pangea map SDK's StreamingFeatureLayerBuilder (not served): builds a layer of streamed features, with the member called here.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.layer.Layer;

public interface StreamingFeatureLayerBuilder {
    Layer build();
}
