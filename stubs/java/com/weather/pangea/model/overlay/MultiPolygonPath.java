// Stand-in for the Pangea map SDK's MultiPolygonPath (not served): a path kind; no member is called here.
package com.weather.pangea.model.overlay;

public class MultiPolygonPath extends Path {
}
