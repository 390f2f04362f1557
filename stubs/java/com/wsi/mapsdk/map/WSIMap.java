// Stand-in for the WSI map SDK's map (not served; the renderer is not rebuilt): keeps the map type, the camera, the
// active raster layer and its frames, steps the frames while looping and reports to the delegate. Nothing is drawn.
package com.wsi.mapsdk.map;

import android.os.Handler;
import android.os.Looper;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CameraPositionBuilder;
import com.wsi.mapsdk.utils.WLatLng;
import com.wsi.mapsdk.utils.WLatLngBounds;

import java.util.Collections;
import java.util.List;

public final class WSIMap {
    private final WSIMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WSIMapRasterLayer> availableRasterLayers =
            Collections.singletonList(new WSIMapRasterLayer("Radar"));
    private WSIMapType mapType;
    private CameraPosition cameraPosition = new CameraPositionBuilder().build();
    private WSIMapDelegate delegate;
    private WSIMapRasterLayer activeRasterLayer;
    private WSIMapRasterLayerDataDisplayMode dataDisplayMode = WSIMapRasterLayerDataDisplayMode.STATIC;
    private long loopSpanMillis;
    private long timeStepMillis;
    private long loopDurationMillis;
    private long firstFrameDelayMillis;
    private long lastFrameDelayMillis;
    private int frameIndex;
    private final Runnable nextFrame = this::showNextFrame;

    WSIMap(WSIMapView view) {
        this.view = view;
    }

    public void setMapType(WSIMapType mapType) {
        this.mapType = mapType;
    }

    public List<WSIMapRasterLayer> getAvailableRasterLayers() {
        return availableRasterLayers;
    }

    public WSIMapRasterLayer getActiveRasterLayer() {
        return activeRasterLayer;
    }

    public void setActiveRasterLayer(WSIMapRasterLayer layer, WSIMapView mapView) {
        activeRasterLayer = layer;
        frameIndex = frameCount() - 1;
        if (delegate != null) {
            delegate.onActiveRasterLayerChanged(layer);
        }
    }

    /** Frames of the loop: the span before now, stepped by the time step. */
    public void setTimeLimitsForLooping(long spanMillis, long maxSpanMillis) {
        loopSpanMillis = spanMillis;
        frameIndex = frameCount() - 1;
    }

    public void setTimeStepForLooping(long stepMillis) {
        timeStepMillis = stepMillis;
        frameIndex = frameCount() - 1;
    }

    void setFrameLoopingSpeed(long durationMillis, long firstDelayMillis, long lastDelayMillis) {
        loopDurationMillis = durationMillis;
        firstFrameDelayMillis = firstDelayMillis;
        lastFrameDelayMillis = lastDelayMillis;
    }

    public WSIMapRasterLayerDataDisplayMode getActiveRasterLayerDataDisplayMode() {
        return dataDisplayMode;
    }

    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode mode) {
        if (mode == dataDisplayMode) {
            return;
        }
        dataDisplayMode = mode;
        handler.removeCallbacks(nextFrame);
        if (mode == WSIMapRasterLayerDataDisplayMode.LOOPING) {
            frameIndex = 0;
            handler.postDelayed(nextFrame, frameDelay());
        } else {
            frameIndex = frameCount() - 1;
        }
        if (delegate != null) {
            delegate.onActiveRasterLayerDataDisplayModeChanged(mode);
        }
    }

    public void setDelegate(WSIMapDelegate delegate) {
        this.delegate = delegate;
        if (delegate != null && activeRasterLayer != null) {
            handler.post(this::reportFrame);
        }
    }

    /** Time of the frame on show, in epoch milliseconds; 0 without an active raster layer. */
    public long getFrameTime() {
        if (activeRasterLayer == null) {
            return 0L;
        }
        return firstFrameTime() + frameIndex * step();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraPosition position, int durationMillis) {
        cameraPosition = position;
        view.cameraMoved(durationMillis > 0);
    }

    public void animateCamera(WLatLngBounds bounds, int padding) {
        WLatLng center = bounds.getCenter();
        cameraPosition = new CameraPositionBuilder().setTarget(new LatLng(center.latitude, center.longitude))
                .setZoom(cameraPosition.getZoom()).build();
        view.cameraMoved(false);
    }

    void stop() {
        handler.removeCallbacksAndMessages(null);
        delegate = null;
    }

    private long step() {
        return timeStepMillis > 0 ? timeStepMillis : Math.max(loopSpanMillis, 1L);
    }

    private int frameCount() {
        return (int) (loopSpanMillis / step()) + 1;
    }

    private long firstFrameTime() {
        long latest = System.currentTimeMillis() / step() * step();
        return latest - (frameCount() - 1) * step();
    }

    private long frameDelay() {
        long delay = loopDurationMillis > 0 ? loopDurationMillis / frameCount() : 500L;
        if (frameIndex == 0) {
            delay += firstFrameDelayMillis;
        } else if (frameIndex == frameCount() - 1) {
            delay += lastFrameDelayMillis;
        }
        return delay;
    }

    private void showNextFrame() {
        frameIndex = (frameIndex + 1) % frameCount();
        reportFrame();
        handler.postDelayed(nextFrame, frameDelay());
    }

    private void reportFrame() {
        if (delegate == null || activeRasterLayer == null) {
            return;
        }
        long frameTime = getFrameTime();
        long first = firstFrameTime();
        delegate.onActiveRasterLayerTilesFrameChanged(frameIndex, frameCount(), frameTime, frameTime,
                new WSIRasterLayerLoopTimes(first, first + (frameCount() - 1) * step()));
    }
}
