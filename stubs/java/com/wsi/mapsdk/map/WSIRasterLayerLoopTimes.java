// Stand-in for the WSI map SDK's loop times (not served): the first and last frame times of the loop.
package com.wsi.mapsdk.map;

public final class WSIRasterLayerLoopTimes {
    public final long startTime;
    public final long endTime;

    WSIRasterLayerLoopTimes(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
