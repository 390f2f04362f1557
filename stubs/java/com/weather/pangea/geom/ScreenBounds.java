// Stand-in for the Pangea map SDK's ScreenBounds (not served): the visible part of the map; no member is called here.
package com.weather.pangea.geom;

public class ScreenBounds {
}
