// Stand-in for the Pangea map SDK's VectorFinder (not served): finds the vectors under a touch; no member is called here.
package com.weather.pangea.layer.overlay;

public interface VectorFinder {
}
