// Stand-in for the Pangea map SDK's TileManager (not served): manages a layer's tiles; no member is called here.
package com.weather.pangea.layer.data.managed;

public interface TileManager {
}
