// Stand-in for the Pangea map SDK's overlay base (not served): an overlay's id, points, zoom range and the item it was made for.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractOverlay implements Overlay {
    private final String id;
    private final List<LatLng> geoPoints;
    private float minimumZoom = 0;
    private float maximumZoom = 24;
    private Object data;
    private boolean dirty;

    protected AbstractOverlay(String id, List<LatLng> geoPoints) {
        this.id = id;
        this.geoPoints = new ArrayList<>(geoPoints);
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public float getMinimumZoom() {
        return minimumZoom;
    }

    @Override
    public float getMaximumZoom() {
        return maximumZoom;
    }

    @Override
    public List<LatLng> getGeoPoints() {
        return geoPoints;
    }

    @Override
    public LatLng getGeoCenter() {
        double south = 90;
        double north = -90;
        double west = 180;
        double east = -180;
        for (LatLng point : geoPoints) {
            south = Math.min(south, point.getLatitude());
            north = Math.max(north, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new LatLng((south + north) / 2, (west + east) / 2);
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void clearDirty() {
        dirty = false;
    }

    protected void markDirty() {
        dirty = true;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
