// Stand-in for the WSI map SDK's raster layer (not served): a named layer with a transparency in percent.
package com.wsi.mapsdk.map;

public final class WSIMapRasterLayer {
    private final String name;
    private int transparency;

    WSIMapRasterLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }
}
