/*
 * Defers the start of an ad until the ExoPlayer reports it is ready. It holds the arguments for
 * VDMSVideoOnDemandListener.initAdStart, waits for the first onPlayerStateChanged callback, passes
 * those arguments on only when that state is STATE_READY, and then detaches itself from the
 * player. All other Player.Listener callbacks are empty or only forward to other callbacks.
 */
package com.valroto.android.video.player;

import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;

class VodInitAdStartListener implements Player.Listener {

    private final VDMSVideoOnDemandListener listener;
    /**
     * Boxed, so a null start position is carried unchanged into initAdStart, while contentPosition
     * stays a primitive.
     */
    private final Long position;
    private final long contentPosition;
    private final StreamBreak streamBreak;
    private final StreamAd ad;
    private final Integer adIndex;
    private final Integer adCount;

    VodInitAdStartListener(final VDMSVideoOnDemandListener listener,
                           final Long position,
                           final long contentPosition,
                           final StreamBreak streamBreak,
                           final StreamAd ad,
                           final Integer adIndex,
                           final Integer adCount) {

        this.listener = listener;
        this.position = position;
        this.contentPosition = contentPosition;
        this.streamBreak = streamBreak;
        this.ad = ad;
        this.adIndex = adIndex;
        this.adCount = adCount;
    }

    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // Routes the newer loading callback into the deprecated one, whose body here is empty, so
        // loading changes have no effect.
        onLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onPlaybackStateChanged(int playbackState) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

    @Override
    public void onPlayerError(PlaybackException error) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the READY state starts the ad; any other first state, such as buffering, skips the
        // start for this instance.
        if (playbackState == Player.STATE_READY) {
            listener.initAdStart(position, contentPosition, streamBreak, ad, adIndex, adCount);
        }
        // Removal runs on every outcome, so this listener reacts to at most one state change, and
        // a later READY will not start the ad through it.
        listener.foxPlayer.getExoPlayer().removeListener(this);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    /**
     * The non-deprecated timeline callback forwards to the interface's default instead of being left
     * empty like the other callbacks.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {}

    /**
     * Receives each loading change forwarded from onIsLoadingChanged and discards it.
     */
    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {}

    @Deprecated
    public void onSeekProcessed() {}
}
