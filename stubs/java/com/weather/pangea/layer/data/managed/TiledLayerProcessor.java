// Stand-in for the Pangea map SDK's TiledLayerProcessor (not served): turns a layer's tiles into drawables; no member is called here.
package com.weather.pangea.layer.data.managed;

public interface TiledLayerProcessor {
}
