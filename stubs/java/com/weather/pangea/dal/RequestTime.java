// Stand-in for the Pangea map SDK's RequestTime (not served): the time a tile is requested for, with the member called here.
package com.weather.pangea.dal;

import com.weather.pangea.util.Range;

public class RequestTime {
    private final Range<Long> timeRange;

    /** timeRange: the span of valid times the request covers, or null for a single time. */
    public RequestTime(Range<Long> timeRange) {
        this.timeRange = timeRange;
    }

    public Range<Long> getTimeRange() {
        return timeRange;
    }
}
