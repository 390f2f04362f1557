// Stand-in for the WSI map SDK's delegate (not served): the map's callbacks to the app.
package com.wsi.mapsdk.map;

public interface WSIMapDelegate {
    void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode mode);

    void onActiveRasterLayerTilesFrameChanged(int frameIndex, int frameCount, long frameTime, long validTime,
            WSIRasterLayerLoopTimes loopTimes);

    void onActiveRasterLayerChanged(WSIMapRasterLayer layer);

    void onActiveRasterLayerTilesUpdateFailed(String message);

    void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode mode);

    void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes);

    void onDataCompleted();

    void onDataFailed(String message);

    void onDataStartLoading();

    void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay);

    void onGeoOverlayUpdated(WSIMapGeoOverlay overlay);

    void onTimeChanged(String time, long timeMillis);
}
