// Stand-in for the WSI map SDK's WLatLng (not served): a latitude/longitude pair.
package com.wsi.mapsdk.utils;

public final class WLatLng {
    public final double latitude;
    public final double longitude;

    public WLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
