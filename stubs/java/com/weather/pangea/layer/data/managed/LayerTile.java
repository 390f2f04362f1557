// Stand-in for the Pangea map SDK's LayerTile (not served): one tile of a layer and its data; no member is called here.
package com.weather.pangea.layer.data.managed;

public class LayerTile<DataT> {
}
