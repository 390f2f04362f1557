// Stand-in for the WSI map SDK's raster layer display modes (not served): one frame, or the frames in a loop.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerDataDisplayMode {
    STATIC,
    LOOPING
}
