// Stand-in for the Pangea map SDK's Tile (not served): one web-mercator map tile by x, y and zoom.
package com.weather.pangea.geom;

public final class Tile {
    private final int x;
    private final int y;
    private final int zoom;

    public Tile(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }

    /** The tile's box: x counts east from -180, y counts south from the mercator top (about 85.05 N). */
    public LatLngBounds getBounds() {
        double n = 1 << zoom;
        return new LatLngBounds(new LatLng(latitude(y / n), (x + 1) / n * 360 - 180),
                new LatLng(latitude((y + 1) / n), x / n * 360 - 180));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Tile && ((Tile) other).x == x && ((Tile) other).y == y && ((Tile) other).zoom == zoom;
    }

    @Override
    public int hashCode() {
        return (31 * x + y) * 31 + zoom;
    }

    private static double latitude(double fraction) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * fraction))));
    }
}
