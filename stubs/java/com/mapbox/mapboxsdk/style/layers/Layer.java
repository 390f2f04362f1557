// Stand-in for Mapbox's style Layer (the served Mapbox Maps SDK 9.x needs its native renderer, which does not load on the JVM): one layer of a map style; no member is called here.
package com.mapbox.mapboxsdk.style.layers;

public abstract class Layer {
}
