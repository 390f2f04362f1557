// Stand-in for Mapbox's Projection (the served Mapbox Maps SDK 9.x needs its native renderer, which does not load on the JVM): web-mercator map-to-view conversion for a camera
// (centre, zoom) and a view size, north up, 512-pixel tiles as Mapbox uses; no map is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    private final LatLng center;
    private final double zoom;
    private final int width;
    private final int height;

    public Projection(LatLng center, double zoom, int width, int height) {
        this.center = center;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    /** The view point (pixels from the top-left) where location lies. */
    public PointF toScreenLocation(LatLng location) {
        double worldSize = 512 * Math.pow(2, zoom);
        return new PointF((float) ((x(location) - x(center)) * worldSize + width / 2.0),
                (float) ((y(location) - y(center)) * worldSize + height / 2.0));
    }

    private static double x(LatLng location) {
        return (location.getLongitude() + 180) / 360;
    }

    private static double y(LatLng location) {
        double sin = Math.sin(Math.toRadians(location.getLatitude()));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
