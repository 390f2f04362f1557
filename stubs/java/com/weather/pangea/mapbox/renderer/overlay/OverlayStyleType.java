// Stand-in for the Pangea map SDK's OverlayStyleType (not served): the kinds of overlay layers, for their drawing order.
package com.weather.pangea.mapbox.renderer.overlay;

public enum OverlayStyleType {
    POLYGON, POLYLINE, CIRCLE, ICON, TEXT
}
