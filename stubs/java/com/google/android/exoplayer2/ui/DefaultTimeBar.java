// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ui;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.concurrent.CopyOnWriteArraySet;
/** Draws nothing; keeps position, duration, ad markers and scrub listeners. */
public class DefaultTimeBar extends View implements TimeBar {
    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private long position, bufferedPosition, duration;
    private long[] adGroupTimesMs = new long[0];
    private boolean[] playedAdGroups = new boolean[0];
    private int adGroupCount;
    public DefaultTimeBar(Context context, AttributeSet attrs) { super(context, attrs); }
    @Override public void addListener(OnScrubListener listener) { listeners.add(listener); }
    @Override public void removeListener(OnScrubListener listener) { listeners.remove(listener); }
    @Override public void setPosition(long position) { this.position = position; }
    @Override public void setBufferedPosition(long bufferedPosition) { this.bufferedPosition = bufferedPosition; }
    @Override public void setDuration(long duration) { this.duration = duration; }
    @Override public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
        this.adGroupTimesMs = adGroupTimesMs; this.playedAdGroups = playedAdGroups; this.adGroupCount = adGroupCount;
    }
    private int bufferedColor; // tvrow
    public void setBufferedColor(int bufferedColor) { this.bufferedColor = bufferedColor; } // tvrow
}
