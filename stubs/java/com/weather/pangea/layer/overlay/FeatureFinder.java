// Stand-in for the Pangea map SDK's FeatureFinder (not served): finds the features under a touch; no member is called here.
package com.weather.pangea.layer.overlay;

public interface FeatureFinder {
}
