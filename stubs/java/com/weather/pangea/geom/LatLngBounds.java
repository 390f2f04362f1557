// Stand-in for the Pangea map SDK's LatLngBounds (not served): a box from its north-east and south-west corners.
package com.weather.pangea.geom;

public final class LatLngBounds {
    private final LatLng northEast;
    private final LatLng southWest;

    public LatLngBounds(LatLng northEast, LatLng southWest) {
        this.northEast = northEast;
        this.southWest = southWest;
    }

    public LatLng getNorthEast() {
        return northEast;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public double getWidth() {
        return northEast.getLongitude() - southWest.getLongitude();
    }

    public double getHeight() {
        return northEast.getLatitude() - southWest.getLatitude();
    }

    /** Whether other lies wholly inside this box (edges included). */
    public boolean contains(LatLngBounds other) {
        return other.southWest.getLatitude() >= southWest.getLatitude() && other.northEast.getLatitude() <= northEast.getLatitude()
                && other.southWest.getLongitude() >= southWest.getLongitude() && other.northEast.getLongitude() <= northEast.getLongitude();
    }

    /** Whether the two boxes share any point. */
    public boolean intersects(LatLngBounds other) {
        return other.southWest.getLatitude() <= northEast.getLatitude() && other.northEast.getLatitude() >= southWest.getLatitude()
                && other.southWest.getLongitude() <= northEast.getLongitude() && other.northEast.getLongitude() >= southWest.getLongitude();
    }
}
