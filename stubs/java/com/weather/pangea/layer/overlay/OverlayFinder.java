// Stand-in for the Pangea map SDK's OverlayFinder (not served): finds the overlays under a touch; no member is called here.
package com.weather.pangea.layer.overlay;

public interface OverlayFinder {
}
