// Stand-in for the Pangea map SDK's TileCoverage (not served): which tiles a product has data for.
package com.weather.pangea.geom;

public interface TileCoverage {
    boolean isCovered(Tile tile);
}
