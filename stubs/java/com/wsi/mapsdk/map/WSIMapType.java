// Stand-in for the WSI map SDK's base map types (not served).
package com.wsi.mapsdk.map;

public enum WSIMapType {
    SATELLITE_DARK
}
