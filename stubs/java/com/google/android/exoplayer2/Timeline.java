// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override public int getWindowCount() { return 0; }
        @Override public int getPeriodCount() { return 0; }
        @Override public Period getPeriod(int periodIndex, Period period, boolean setIds) { throw new IndexOutOfBoundsException(); }
    };
    public static final class Period {
        public long durationUs = C.TIME_UNSET;
        public long positionInWindowUs;
        public long getDurationMs() { return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000; }
        public long getPositionInWindowMs() { return positionInWindowUs / 1000; }
    }
    public abstract int getWindowCount();
    public abstract int getPeriodCount();
    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);
    public final Period getPeriod(int periodIndex, Period period) { return getPeriod(periodIndex, period, false); }
    public final boolean isEmpty() { return getWindowCount() == 0; }
}
