/*
 * Supplies FoxPlayerBaseFragment's listeners by checking which listener interfaces the hosting
 * context implements when the fragment attaches. onAttach runs before onCreate and onViewCreated,
 * so the fields are set by the time the base class reads them to build the player. onDetach clears
 * them, so the fragment keeps no reference to a host it has left.
 */
package com.valroto.android.video.playback.player.ext.mobile;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;

/**
 * A phone player fragment that picks up its listeners from the host activity: each one the host
 * implements is used, the others stay null.
 */
public class FoxPlayerFragment extends FoxPlayerBaseFragment {

    private FoxPlayer.EventListener eventListener;
    private FoxPlayer.OnBackButtonClickedListener backButtonClickedListener;
    private FoxPlayer.OnFullScreenClickedListener fullScreenClickedListener;
    private FoxPlayer.OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private FoxVideoAnalyticsListener foxVideoAnalyticsListener;
    private FoxClientProperties foxClientProperties;

    /**
     * Each getter returns null when the host context does not implement that interface, and the
     * base class passes that null to the player unchanged.
     */
    @Override
    public FoxPlayer.EventListener getEventListener() {
        return eventListener;
    }

    @Override
    public FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener() {
        return backButtonClickedListener;
    }

    @Override
    public FoxPlayer.OnFullScreenClickedListener getFullScreenClickedListener() {
        return fullScreenClickedListener;
    }

    @Override
    public FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener() {
        return controlsVisibilityChangedListener;
    }

    @Override
    public FoxVideoAnalyticsListener getVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }

    @Override
    public FoxClientProperties getClientProperties() {
        return foxClientProperties;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each check is independent, so a host that implements several interfaces fills several
        // fields with the same object.
        if (context instanceof FoxPlayer.EventListener) {
            eventListener = (FoxPlayer.EventListener) context;
        }
        if (context instanceof FoxPlayer.OnBackButtonClickedListener) {
            backButtonClickedListener = (FoxPlayer.OnBackButtonClickedListener) context;
        }
        if (context instanceof FoxPlayer.OnFullScreenClickedListener) {
            fullScreenClickedListener = (FoxPlayer.OnFullScreenClickedListener) context;
        }
        if (context instanceof FoxPlayer.OnControlsVisibilityChangedListener) {
            controlsVisibilityChangedListener = (FoxPlayer.OnControlsVisibilityChangedListener) context;
        }
        if (context instanceof FoxVideoAnalyticsListener) {
            foxVideoAnalyticsListener = (FoxVideoAnalyticsListener) context;
        }
        if (context instanceof FoxClientProperties) {
            foxClientProperties = (FoxClientProperties) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fields are cleared after detach. A later attach sets them again from the new host.
        eventListener = null;
        backButtonClickedListener = null;
        fullScreenClickedListener = null;
        controlsVisibilityChangedListener = null;
        foxVideoAnalyticsListener = null;
        foxClientProperties = null;
    }
}
