// Stand-in for Mapbox's Style (Mapbox is not served): a map's loaded style; no member is called here.
package com.mapbox.mapboxsdk.maps;

public class Style {
}
