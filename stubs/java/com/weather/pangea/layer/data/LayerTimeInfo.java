// Stand-in for the Pangea map SDK's LayerTimeInfo (not served): the time a layer shows, the time it requests and its download units.
package com.weather.pangea.layer.data;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;

import java.util.List;
import java.util.Objects;

public final class LayerTimeInfo {
    private final long animationTime;
    private final RequestTime timeToRequest;
    private final List<TileDownloadUnit> downloadUnits;

    public LayerTimeInfo(long animationTime, RequestTime timeToRequest, List<TileDownloadUnit> downloadUnits) {
        this.animationTime = animationTime;
        this.timeToRequest = timeToRequest;
        this.downloadUnits = downloadUnits;
    }

    public long getAnimationTime() {
        return animationTime;
    }

    /** The data time to request for the animation time; null when the product has none. */
    public RequestTime getTimeToRequest() {
        return timeToRequest;
    }

    public List<TileDownloadUnit> getDownloadUnits() {
        return downloadUnits;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LayerTimeInfo)) {
            return false;
        }
        LayerTimeInfo other = (LayerTimeInfo) o;
        return animationTime == other.animationTime && Objects.equals(timeToRequest, other.timeToRequest)
                && Objects.equals(downloadUnits, other.downloadUnits);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationTime, timeToRequest, downloadUnits);
    }
}
