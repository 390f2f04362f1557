// Stand-in for the Pangea map SDK's LayerGroupItem (not served): one style layer in the layer tree.
package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.Collections;
import java.util.List;

public class LayerGroupItem extends LayerGroupNode {
    private final Layer layer;

    public LayerGroupItem(Layer layer) {
        this.layer = layer;
    }

    @Override
    public List<String> getIds() {
        return Collections.singletonList(layer.getId());
    }
}
