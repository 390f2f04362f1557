/*
 * Keeps the layer fixed to the time provider's current time. Each product info update builds a
 * LayerTimeInfo for now and pushes it into a BehaviorSubject, and two streams are derived from it:
 * animation times and the distinct request times. Time mode, time range changes, register and
 * unregister do nothing. The reported range is unbounded and never changes. destroy completes the
 * subject, which ends both derived streams.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import androidx.core.util.Preconditions;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation that only returns data for the "now" provided by the given {@code TimeProvider}.
 */
public class DefaultLayerTimeManager implements LayerTimeManager {

    public final LayerProductSupport productSupport;
    public final TimeProvider timeProvider;
    /**
     * As a BehaviorSubject it replays the latest time info to late subscribers. Nothing is emitted
     * before the first onProductInfoUpdate.
     */
    public final Subject<LayerTimeInfo> timeInfoSubject = BehaviorSubject.create();
    /**
     * Collects the tile request time of each download unit and drops duplicates while keeping
     * first-seen order; for example, units with times A, B, A give [A, B]. An info with no units
     * gives an empty list.
     */
    public static SingleSource<List<RequestTime>> toRequestTimes(final LayerTimeInfo timeInfo) throws Exception {
        return Observable.fromIterable(timeInfo.getDownloadUnits())
                .map(TileDownloadUnit::getTileRequestTime)
                .distinct()
                .toList();
    }

    /**
     * @param productSupport this maps requestTimes to download coordinates
     * @param timeProvider this provides the current time used in this time manager
     */
    public DefaultLayerTimeManager(final LayerProductSupport productSupport,
                                   final TimeProvider timeProvider) {
        this.productSupport = Preconditions.checkNotNull(productSupport, "productSupport cannot be null");
        this.timeProvider = Preconditions.checkNotNull(timeProvider, "timeProvider cannot be null");
    }

    @Override
    public void register() {
        // do nothing
    }

    @Override
    public void unregister() {
        // do nothing
    }

    @Override
    public void setLayerTimeMode(LayerTimeMode timeMode) {
        // do nothing
    }

    public static AnimationTimes toAnimationTimes(LayerTimeInfo timeInfo) throws Exception {
        // Passes the same time info as both of the first two arguments and null as the third.
        return new AnimationTimes(timeInfo, timeInfo, null);
    }

    public final LayerTimeInfo buildTimeInfo(long timeMillis) {
        final RequestTime requestTime = productSupport.getRequestTime(timeMillis);
        // When the product has no request time for this moment, no download units are requested.
        // The info then carries a null request time and an empty unit list.
        List<TileDownloadUnit> downloadUnits = requestTime != null ?
                productSupport.getDownloadUnits(timeMillis) :
                        Collections.emptyList();
        return new LayerTimeInfo(timeMillis, requestTime, downloadUnits);
    }

    @Override
    public Observable<AnimationTimes> getAnimationTimesStream() {
        // distinctUntilChanged skips a time info equal to the previous one, so repeated updates
        // that build an equal info do not re-emit animation times.
        return timeInfoSubject
                .distinctUntilChanged()
                .map(timeInfo -> toAnimationTimes(timeInfo));
    }

    @Override
    public Observable<? extends Collection<RequestTime>> getLayerTimesStream() {
        // The duplicate check runs on the mapped lists, so a new time info whose request times
        // match the previous list produces no emission.
        return timeInfoSubject
                .flatMapSingle(timeInfo -> toRequestTimes(timeInfo))
                .distinctUntilChanged();
    }

    @Override
    public void onProductInfoUpdate() {
        timeInfoSubject.onNext(buildTimeInfo(timeProvider.getCurrentTimeMillis()));
    }

    @Override
    public void destroy() {
        timeInfoSubject.onComplete();
    }

    @Override
    public LayerTimeInfo getTimeInfoFor(final long layerTimeMillis) {
        // The requested layer time is ignored, and the result is always built for the provider's
        // current time.
        return buildTimeInfo(timeProvider.getCurrentTimeMillis());
    }

    @Override
    public void modifyTimeRange(long min, long max) {
        // do nothing
    }

    @Override
    public Range<Long> getTimeRange() {
        // Spans the whole long range, so no time is outside it.
        return new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    @Override
    public Observable<Range<Long>> getRangeChangedStream() {
        return Observable.empty();
    }
}
