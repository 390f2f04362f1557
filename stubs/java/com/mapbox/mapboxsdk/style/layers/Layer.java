// Stand-in for Mapbox's style Layer (Mapbox is not served): one layer of a map style; no member is called here.
package com.mapbox.mapboxsdk.style.layers;

public abstract class Layer {
}
