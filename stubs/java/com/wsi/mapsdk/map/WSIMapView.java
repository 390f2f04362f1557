// Stand-in for the WSI map SDK's map view (not served; on the Mapbox view stand-in): holds a WSIMap that is ready once
// the view's first message has run. Nothing is drawn.
package com.wsi.mapsdk.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;

public class WSIMapView extends MapView {
    public interface OnMapReadyCallback {
        void onMapReady(WSIMap map);
    }

    private final WSIMap wsiMap = new WSIMap(this);
    private final WSIMapViewController wsiMapViewController = new WSIMapViewController(wsiMap);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private OnMapReadyCallback onMapReadyCallback;
    private Object calloutPresentation;

    public WSIMapView(Context context) {
        this(context, null);
    }

    public WSIMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler.post(this::markReady);
    }

    /** Sets the SDK up for the views to come; the stand-in has nothing to set up. */
    public static void initBeforeCreate(Context context) {
    }

    public WSIMap getWsiMap() {
        return wsiMap;
    }

    public WSIMapViewController getWsiMapViewController() {
        return wsiMapViewController;
    }

    public boolean isReady() {
        return ready;
    }

    public void setOnMapReadyCallback(OnMapReadyCallback callback) {
        onMapReadyCallback = callback;
    }

    public void setDelegate(WSIMapDelegate delegate) {
        wsiMap.setDelegate(delegate);
    }

    public Object getCalloutPresentation() {
        return calloutPresentation;
    }

    public void setCalloutPresentation(Object calloutPresentation) {
        this.calloutPresentation = calloutPresentation;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        wsiMap.stop();
        super.onDestroy();
    }

    void cameraMoved(boolean animated) {
        onCameraDidChange(animated);
    }

    private void markReady() {
        ready = true;
        if (onMapReadyCallback != null) {
            onMapReadyCallback.onMapReady(wsiMap);
        }
    }
}
