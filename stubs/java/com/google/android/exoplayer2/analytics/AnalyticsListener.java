// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.analytics;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaLoadData;
public interface AnalyticsListener {
    final class EventTime {
        public final long realtimeMs; public final long currentPlaybackPositionMs;
        public EventTime(long realtimeMs, long currentPlaybackPositionMs) { this.realtimeMs = realtimeMs; this.currentPlaybackPositionMs = currentPlaybackPositionMs; }
    }
    default void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {}
    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {}
    default void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {}
    default void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {}
    default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
}
