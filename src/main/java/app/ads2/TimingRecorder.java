/*
 * Keeps named timing marks and records events against them through a TimingTracker.
 */
package app.ads2;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class TimingRecorder {
    public final Map<String, TimingMark> timers;
    public final TimingTracker listener;

    public TimingRecorder(TimingTracker listener) {
        this.listener = listener;
        timers = new HashMap<>();
    }

    public final void putTimer(String timerName, TimingMark timer) {
        timers.put(timerName, timer);
    }

    /**
     * Records the time against timerName's mark when both the tracker and the mark exist. It then
     * stores a fresh mark under eventName, so a later event can measure from this one. With no
     * tracker, a null mark is stored.
     */
    public final void recordEvent(String eventName, String timerName, long time) {
        TimingTracker listener = this.listener;
        TimingMark timer = timers.get(timerName);
        String[] names = {eventName};
        if (listener != null && timer != null) listener.record(timer, time, names);
        Map<String, TimingMark> timers = this.timers;
        TimingTracker listener2 = this.listener;
        timers.put(eventName, listener2 == null ? null : listener2.mark(time));
    }

    public final TimingTracker getListener() {
        return listener;
    }
}
