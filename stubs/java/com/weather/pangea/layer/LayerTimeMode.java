// Stand-in for the Pangea map SDK's LayerTimeMode (not served): how a layer follows the map's time; no value is named here.
package com.weather.pangea.layer;

public enum LayerTimeMode {
}
