// Stand-in for the Pangea renderer's TileFilter (not served): which tiles a layer draws; no member is called here.
package com.weather.pangea.renderer.v2;

public interface TileFilter {
}
