// Stand-in for the Pangea map SDK's DataLayerBuilder (not served): builds a data layer; no member is called here.
package com.weather.pangea.layer.data;

public interface DataLayerBuilder {
}
