// Stand-in for the Pangea map SDK's TileManager (not served): keeps a layer's tiles loaded; no member is called here.
package com.weather.pangea.layer.data.managed;

public interface TileManager {
}
