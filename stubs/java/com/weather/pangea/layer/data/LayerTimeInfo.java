// Stand-in for the Pangea map SDK's LayerTimeInfo (not served): a layer's times; no member is called here.
package com.weather.pangea.layer.data;

public class LayerTimeInfo {
}
