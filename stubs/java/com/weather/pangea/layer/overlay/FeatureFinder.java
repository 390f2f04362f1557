// Stand-in for the Pangea map SDK's FeatureFinder (not served): a layer whose touched items can be found; no member is called here.
package com.weather.pangea.layer.overlay;

public interface FeatureFinder {
}
