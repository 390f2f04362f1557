// Stand-in for the Pangea map SDK's LayerFactory (not served): makes the Mapbox style layers that draw overlay
// features from a source, with the given id and filter or a new random id.
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.UUID;

public class LayerFactory {
    public CircleLayer createCircleLayer(String layerId, String sourceId, Expression filter) {
        return new CircleLayer(layerId, sourceId).withFilter(filter);
    }

    public SymbolLayer createSymbolLayer(String layerId, String sourceId, Expression filter) {
        return new SymbolLayer(layerId, sourceId).withFilter(filter);
    }

    public LineLayer createLineLayer(String layerId, String sourceId, Expression filter) {
        return new LineLayer(layerId, sourceId).withFilter(filter);
    }

    public CircleLayer createCircleLayer(String sourceId) {
        return new CircleLayer(newId(), sourceId);
    }

    public SymbolLayer createSymbolLayer(String sourceId) {
        return new SymbolLayer(newId(), sourceId);
    }

    public LineLayer createLineLayer(String sourceId) {
        return new LineLayer(newId(), sourceId);
    }

    public FillLayer createFillLayer(String sourceId) {
        return new FillLayer(newId(), sourceId);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }
}
