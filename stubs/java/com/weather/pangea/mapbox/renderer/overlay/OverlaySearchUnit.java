// Stand-in for the Pangea map SDK's OverlaySearchUnit (not served): one step of an overlay search; no member is called here.
package com.weather.pangea.mapbox.renderer.overlay;

public class OverlaySearchUnit {
}
