// Stand-in for the Pangea map SDK's LayerTimeManager (not served): decides which times a layer shows and requests.
package com.weather.pangea.layer.data;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;

import java.util.Collection;

public interface LayerTimeManager {
    void register();

    void unregister();

    void setLayerTimeMode(LayerTimeMode timeMode);

    Observable<AnimationTimes> getAnimationTimesStream();

    Observable<? extends Collection<RequestTime>> getLayerTimesStream();

    void onProductInfoUpdate();

    void destroy();

    LayerTimeInfo getTimeInfoFor(long layerTimeMillis);

    void modifyTimeRange(long min, long max);

    Range<Long> getTimeRange();

    Observable<Range<Long>> getRangeChangedStream();
}
