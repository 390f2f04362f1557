/*
 * Declares the settings a player is configured with and the request to play one item. Parameters
 * gathers the bookmark, film strip, media metadata, media playback and nielsenDar loaders, a
 * concurrency monitor and event listeners. It also holds an OkHttp interceptor, buffer and HTTP
 * timeout values, UI switches and an ad learn-more view. Its three default methods let
 * implementers leave out the TV-screen options. PlayItemParameters names the stream media to play
 * and whether to restart it.
 */
package com.valroto.android.video.player;

import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.uicontrol.UiConfig;
import com.valroto.android.video.player.views.FoxDevicePlayerAdLearnMoreView;

import java.util.List;

import okhttp3.Interceptor;

public interface PlayerParameters {

    interface Parameters {
        int contentTickIntervalMs();

        ParcelableBookMarkLoader bookmarkLoader();
        ParcelableFilmStripLoader filmStripLoader();

        ParcelableMediaMetadataLoader mediaMetadataLoader();
        ParcelableMediaPlaybackLoader mediaPlaybackLoader();

        ParcelableNielsenDarLoader nielsenDarLoader();
        ParcelableConcurrencyMonitor concurrencyMonitor();

        List<ParcelableEventListener> eventListeners();

        /**
         * An OkHttp Interceptor, which lets the implementer inspect or alter the requests and
         * responses passing through the client it is added to.
         */
        Interceptor playBackInterceptor();

        // media buffer sizes
        int bookMarkIntervalMs();
        /**
         * FoxPlayerSaveState keeps these same four buffer values along with bookMarkIntervalMs.
         */
        int minBufferMs();
        int maxBufferMs();
        int bufferForPlaybackMs();
        int bufferForPlaybackAfterRebufferMs();

        // http timeout configuration schemes
        int connectTimeOutMs();
        int readTimeOutMs();
        int callTimeOutMs();

        // misc player options
        boolean shouldHandleOrientation();
        boolean shouldShowFullScreenButton();
        boolean shouldStartWithDebugInfo();
        boolean shouldDisplayCurtainRiser();
        boolean shouldBlurCurtainRiser();
        boolean shouldShowAudioOnlySwitch();
        boolean shouldShowBackButton();
        boolean shouldShowCastButton();
        boolean shouldEnableClosedCaptions();
        boolean shouldEnableEnhancedClosedCaptions();
        boolean shouldShowMuteButton();
        boolean shouldShowPlayerControls();
        boolean shouldShowPreviewPass();
        boolean shouldShowAdSkipButton();

        FoxDevicePlayerAdLearnMoreView learnMoreView();

        // tvfrag: options the TV player screen reads
        /** Seek and ad controls of the TV player; null keeps its own defaults. */
        default UiConfig uiConfig() { return null; }
        /** The player plays a live preview inline, not on its own screen. */
        default Boolean isLivePreview() { return false; }
        /** The player starts muted. */
        default boolean shouldMutePlayback() { return false; }
    }

    /**
     * ParcelablePlayItemParameters implements this interface and carries both values across a
     * Parcel. The StreamMedia it returns is its ParcelableStreamMedia wrapper.
     */
    interface PlayItemParameters {
        StreamMedia getStreamMedia();
        boolean shouldRestart();
    }
}
