// Stand-in for the Pangea map SDK's LatLngBounds (not served): a box from its north-east and south-west corners.
package com.weather.pangea.geom;

public final class LatLngBounds {
    /** The whole world. */
    public static final LatLngBounds WORLD = new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));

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

    /** Whether point lies inside this box (edges included). */
    public boolean contains(LatLng point) {
        return point.getLatitude() >= southWest.getLatitude() && point.getLatitude() <= northEast.getLatitude()
                && point.getLongitude() >= southWest.getLongitude() && point.getLongitude() <= northEast.getLongitude();
    }

    /** This box grown (factor above 1) or shrunk about its centre, each side by the factor. */
    public LatLngBounds scale(double factor) {
        double halfHeight = getHeight() * factor / 2;
        double halfWidth = getWidth() * factor / 2;
        double centerLat = southWest.getLatitude() + getHeight() / 2;
        double centerLng = southWest.getLongitude() + getWidth() / 2;
        return new LatLngBounds(new LatLng(centerLat + halfHeight, centerLng + halfWidth),
                new LatLng(centerLat - halfHeight, centerLng - halfWidth));
    }

    /** Whether the two boxes share any point. */
    public boolean intersects(LatLngBounds other) {
        return other.southWest.getLatitude() <= northEast.getLatitude() && other.northEast.getLatitude() >= southWest.getLatitude()
                && other.southWest.getLongitude() <= northEast.getLongitude() && other.northEast.getLongitude() >= southWest.getLongitude();
    }
}
