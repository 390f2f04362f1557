// Stand-in for the Pangea map SDK's RequestTime (not served): the time a tile is requested for (with the
// model run it comes from, its iteration and its span of valid times, each optional).
package com.weather.pangea.dal;

import com.weather.pangea.model.product.TimeRange;

import java.util.Objects;

public class RequestTime {
    private final Long runTime;
    private final long time;
    private final Long iteration;
    private final TimeRange timeRange;

    public RequestTime(Long runTime, long time, Long iteration, TimeRange timeRange) {
        this.runTime = runTime;
        this.time = time;
        this.iteration = iteration;
        this.timeRange = timeRange;
    }

    public Long getRunTime() {
        return runTime;
    }

    public long getTime() {
        return time;
    }

    public Long getIteration() {
        return iteration;
    }

    /** The span of valid times the request covers, or null for a single time. */
    public TimeRange getTimeRange() {
        return timeRange;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RequestTime)) {
            return false;
        }
        RequestTime that = (RequestTime) other;
        return time == that.time && Objects.equals(runTime, that.runTime) && Objects.equals(iteration, that.iteration)
                && Objects.equals(timeRange, that.timeRange);
    }

    @Override
    public int hashCode() {
        return Objects.hash(runTime, time, iteration, timeRange);
    }
}
