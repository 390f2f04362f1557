// Stand-in for Mapbox's Style (the served Mapbox Maps SDK 9.x needs its native renderer, which does not load on the JVM): a map's loaded style; no member is called here.
package com.mapbox.mapboxsdk.maps;

public class Style {
}
