/*
 * Hosts a FoxMobilePlayer whose configuration arrives in the fragment's arguments and whose
 * listeners come from subclass getters. A caller fills the arguments with addBaseFragmentArgs, and
 * onCreate reads them back. onViewCreated builds a player for each new view, wires its loaders,
 * settings and listeners, and may start playback. The player's save state is snapshotted in onStop
 * and onSaveInstanceState and handed to the next player built, so a recreated view or fragment
 * resumes from it. The player reference exists only between onViewCreated and onDestroyView.
 */
package com.valroto.android.video.playback.player.ext.mobile;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.ParcelableParameters;
import com.valroto.android.video.player.ParcelablePlayItemParameters;
import com.valroto.android.video.player.PlayerParameters;
import com.valroto.android.video.player.R;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.views.FoxDeviceAdPlayerView;
import com.valroto.android.video.player.views.FoxDevicePlayerView;

/**
 * The phone's player screen: builds a FoxMobilePlayer on the fragment's content and ad views from
 * the parameters in its arguments, and plays the item it was given. Subclasses supply the
 * listeners.
 */
public abstract class FoxPlayerBaseFragment extends Fragment {

    /**
     * The two argument keys are written only by addBaseFragmentArgs and read only in onCreate. The
     * state key is used for the saved instance bundle.
     */
    private static final String ARGS_PARAMETERS = "ARGS_PARAMETERS";
    private static final String ARGS_PLAY_PARAMETERS = "ARGS_PLAY_PARAMETERS";
    private static final String FOX_PLAYER_STATE_KEY = "FOX_PLAYER_STATE";

    private PlayerParameters.Parameters parameters;
    private ParcelablePlayItemParameters playParameters;
    /**
     * The last known player state. It is restored in onCreate, refreshed in onStop and
     * onSaveInstanceState, and passed to the player constructor in onViewCreated.
     */
    private Parcelable playerState;
    private FoxMobilePlayer foxPlayer;

    /**
     * Must be called on the arguments bundle before the fragment is created, since onCreate and
     * onViewCreated rely on the player parameters being there. Play parameters are optional: when
     * they are null, nothing is stored under their key, onCreate reads null, and the player is
     * built without starting playback.
     */
    public static void addBaseFragmentArgs(final Bundle args,
                                           final DefaultPlayerFragmentParameters parameters,
                                           final DefaultPlayerFragmentPlayItemParameters playParameters) {
        args.putParcelable(ARGS_PARAMETERS, new ParcelableParameters(parameters));
        if (playParameters != null) {
            args.putParcelable(ARGS_PLAY_PARAMETERS, new ParcelablePlayItemParameters(playParameters));
        }
    }

    /**
     * The six listener getters are each called once, in onViewCreated, so a subclass must have its
     * values ready by then. Whatever they return, null included, is passed straight to the player.
     */
    public abstract FoxVideoAnalyticsListener getVideoAnalyticsListener();

    public abstract FoxClientProperties getClientProperties();

    public abstract FoxPlayer.EventListener getEventListener();

    public abstract FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener();

    public abstract FoxPlayer.OnFullScreenClickedListener getFullScreenClickedListener();

    public abstract FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener();

    @Nullable
    public FoxMobilePlayer getFoxPlayer() {
        return foxPlayer;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was given no arguments.
        final Bundle args = requireArguments();
        parameters = args.getParcelable(ARGS_PARAMETERS);
        playParameters = args.getParcelable(ARGS_PLAY_PARAMETERS);
        // Only a recreated fragment has saved state. On first creation playerState stays null and
        // the player starts without restored state.
        if (savedInstanceState != null) {
            playerState = savedInstanceState.getParcelable(FOX_PLAYER_STATE_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fox_player_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FoxDevicePlayerView devicePlayerView = view.findViewById(R.id.fox_device_player_view);
        final FoxDeviceAdPlayerView deviceAdPlayerView = view.findViewById(R.id.fox_device_ad_player_view);
        // The learn-more view is set on the ad view only when the parameters supply one.
        if (parameters.learnMoreView() != null) {
            deviceAdPlayerView.setLearnMoreView(parameters.learnMoreView());
        }

        // A new player is built for each view and bound to the view's lifecycle, not the
        // fragment's. playerState carries the previous view's state into it.
        foxPlayer = new FoxMobilePlayer(requireContext(), getViewLifecycleOwner().getLifecycle(), getVideoAnalyticsListener(),
                getClientProperties(), parameters.playBackInterceptor(), parameters.callTimeOutMs(), parameters.connectTimeOutMs(),
                parameters.readTimeOutMs(), devicePlayerView, deviceAdPlayerView, parameters.shouldEnableClosedCaptions(),
                null, playerState);

        // The two required loaders are checked after the player is constructed, and a missing one
        // makes onViewCreated throw.
        if (parameters.mediaMetadataLoader() == null) {
            throw new IllegalStateException("MediaMetadataLoader parameter is required");
        }
        foxPlayer.setMediaMetadataLoader(parameters.mediaMetadataLoader());

        if (parameters.mediaPlaybackLoader() == null) {
            throw new IllegalStateException("MediaPlaybackLoader parameter is required.");
        }
        foxPlayer.setMediaPlaybackLoader(parameters.mediaPlaybackLoader());
        // The remaining loaders are passed as given, null included.
        foxPlayer.setFilmStripLoader(parameters.filmStripLoader());
        foxPlayer.setBookmarkLoader(parameters.bookmarkLoader());
        foxPlayer.setNielsenDarEventLoader(parameters.nielsenDarLoader());
        foxPlayer.setConcurrencyMonitor(parameters.concurrencyMonitor());

        foxPlayer.setBookMarkIntervalMs(parameters.bookMarkIntervalMs());
        foxPlayer.setContentTickIntervalMs(parameters.contentTickIntervalMs());
        foxPlayer.setBufferDurationsMs(parameters.minBufferMs(), parameters.maxBufferMs(),
                parameters.bufferForPlaybackMs(), parameters.bufferForPlaybackAfterRebufferMs());

        foxPlayer.setDebugMode(parameters.shouldStartWithDebugInfo());
        foxPlayer.setShouldDisplayCurtainRiser(parameters.shouldDisplayCurtainRiser());
        foxPlayer.setShowFullscreenButton(parameters.shouldShowFullScreenButton());
        foxPlayer.setShowAudioOnlySwitch(parameters.shouldShowAudioOnlySwitch());
        foxPlayer.setShowBackButton(parameters.shouldShowBackButton());
        foxPlayer.setShowCastButton(parameters.shouldShowCastButton());
        foxPlayer.setShowMuteButton(parameters.shouldShowMuteButton());
        foxPlayer.setShowPreviewPassView(parameters.shouldShowPreviewPass());
        foxPlayer.setShowAdSkipButton(parameters.shouldShowAdSkipButton());
        foxPlayer.enableClosedCaptions(parameters.shouldEnableClosedCaptions());

        foxPlayer.setFullScreenClickedListener(getFullScreenClickedListener());
        foxPlayer.setBackButtonClickedListener(getBackButtonClickedListener());
        foxPlayer.setControlsVisibilityChangedListener(getControlsVisibilityChangedListener());
        // The subclass's listener is added first, then any listeners from the parameters in list
        // order. A null list adds none.
        foxPlayer.addEventListener(getEventListener());
        if (parameters.eventListeners() != null) {
            for (ParcelableEventListener listener : parameters.eventListeners()) {
                foxPlayer.addEventListener(listener);
            }
        }

        // Playback starts only when the play parameters carry stream media, and the restart flag
        // is applied before play is called.
        if (playParameters != null && playParameters.getStreamMedia() != null) {
            foxPlayer.setFromRestart(playParameters.shouldRestart());
            foxPlayer.play(playParameters.getStreamMedia());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // While a player exists, its current state is taken. After onDestroyView the player is
        // null, so the snapshot taken in onStop is saved instead.
        if (foxPlayer != null) {
            playerState = foxPlayer.getSaveState();
        }
        outState.putParcelable(FOX_PLAYER_STATE_KEY, playerState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The state is taken on every stop, so it survives even when the view is destroyed before
        // onSaveInstanceState runs.
        if (foxPlayer != null) {
            playerState = foxPlayer.getSaveState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is dropped with the view. A later onViewCreated builds a new one from
        // playerState.
        foxPlayer = null;
    }
}
