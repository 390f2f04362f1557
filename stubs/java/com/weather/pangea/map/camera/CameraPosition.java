// Stand-in for the Pangea map SDK's camera position (not served): target and zoom.
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;

public final class CameraPosition {
    private final LatLng target;
    private final double zoom;

    CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }
}
