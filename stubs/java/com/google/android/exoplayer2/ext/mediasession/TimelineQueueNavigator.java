// Stand-in for ExoPlayer 2's media session extension TimelineQueueNavigator (not served): the session's queue is
// the player's timeline, one item per window (described by the subclass); skips move the player to the next or
// previous window.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import java.util.ArrayList;
import java.util.List;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {
    private final MediaSessionCompat mediaSession;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** The description of the player's window at the index, for the session's queue. */
    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    /** Next and previous while the timeline has a window after / before the current one. */
    @Override public long getSupportedQueueNavigatorActions(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) return 0;
        long actions = 0;
        if (player.getCurrentWindowIndex() > 0) actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        if (player.getCurrentWindowIndex() + 1 < timeline.getWindowCount()) actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        return actions;
    }

    @Override public void onTimelineChanged(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        for (int i = 0; i < timeline.getWindowCount(); i++) {
            queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
        }
        mediaSession.setQueue(queue.isEmpty() ? null : queue);
    }

    @Override public void onSkipToPrevious(Player player) { player.previous(); }

    @Override public void onSkipToNext(Player player) { player.next(); }

    @Override public boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) { return false; }
}
