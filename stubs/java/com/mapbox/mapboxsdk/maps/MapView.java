// Stand-in for the Mapbox map view (the served Mapbox Maps SDK 9.x needs its native renderer, which does not load on the JVM): a plain view that keeps camera-change listeners; no map is drawn.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    public interface OnCameraDidChangeListener {
        void onCameraDidChange(boolean animated);
    }

    private final List<OnCameraDidChangeListener> cameraDidChangeListeners = new ArrayList<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraDidChangeListeners.add(listener);
    }

    public void removeOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraDidChangeListeners.remove(listener);
    }

    /** Tells the listeners that the camera moved. */
    protected void onCameraDidChange(boolean animated) {
        for (OnCameraDidChangeListener listener : new ArrayList<>(cameraDidChangeListeners)) {
            listener.onCameraDidChange(animated);
        }
    }

    /**
     * This and the lifecycle calls below do no map work here; Mapbox's map view needs them
     * forwarded to run and release its map.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        cameraDidChangeListeners.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
