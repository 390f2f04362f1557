// Stand-in for the Pangea map SDK's Layer (not served): a layer of the map; no member is called here.
package com.weather.pangea.layer;

public interface Layer {
}
