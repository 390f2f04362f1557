// Stand-in for the WSI map SDK's view controller (not served): sets how fast the raster frames loop.
package com.wsi.mapsdk.map;

public final class WSIMapViewController {
    private final WSIMap map;

    WSIMapViewController(WSIMap map) {
        this.map = map;
    }

    /** Loop speed of the raster layer at layerIndex (-1: the active one): whole loop, first and last frame dwell. */
    public void setRasterLayerFrameLoopingSpeed(int layerIndex, long loopDurationMillis, long firstFrameDelayMillis,
            long lastFrameDelayMillis) {
        map.setFrameLoopingSpeed(loopDurationMillis, firstFrameDelayMillis, lastFrameDelayMillis);
    }
}
