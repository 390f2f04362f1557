// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ui;
public interface TimeBar {
    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);
        void onScrubMove(TimeBar timeBar, long position);
        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
    void addListener(OnScrubListener listener);
    void removeListener(OnScrubListener listener);
    void setEnabled(boolean enabled);
    void setPosition(long position);
    void setBufferedPosition(long bufferedPosition);
    void setDuration(long duration);
    void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount);
}
