// Stand-in for the WSI map SDK's WLatLngBounds (not served): the box around the points given to its builder.
package com.wsi.mapsdk.utils;

public final class WLatLngBounds {
    public final WLatLng southwest;
    public final WLatLng northeast;

    WLatLngBounds(WLatLng southwest, WLatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public WLatLng getCenter() {
        return new WLatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(WLatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public WLatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new WLatLngBounds(new WLatLng(south, west), new WLatLng(north, east));
        }
    }
}
