package com.valroto.android.video.player.loaders;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Still usable, but reports results through MediaPlaybackLoader's listener type, so the two stay
 * coupled.
 */
@Deprecated
public interface PlaybackLoader
{
    /**
     * Asynchronously load the playback for a {@link StreamMedia}
     *
     * @param streamMedia {@link StreamMedia}
     * @param continuousPlay flag to toggle a video player to continuous play mode
     * @param listener {@link MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener} to report the loading success/failure
     */
    void loadPlayback(StreamMedia streamMedia, boolean continuousPlay, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener listener);
}
