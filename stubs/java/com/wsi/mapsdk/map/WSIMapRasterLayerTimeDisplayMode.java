// Stand-in for the WSI map SDK's raster layer time display mode (not served); the app only names the type.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerTimeDisplayMode {
}
