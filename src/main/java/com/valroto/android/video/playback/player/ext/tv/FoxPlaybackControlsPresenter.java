/*
 * Extends FoxControlBarPresenter with only a constructor and the BoundData holder. The holder's
 * two fields are package-private and have no setters, so only code in this package can fill them.
 */
package com.valroto.android.video.playback.player.ext.tv;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

/**
 * Fox copy of leanback's package-private PlaybackControlsPresenter: the control bar of the playback
 * row, bound to a {@link BoundData}.
 */
public class FoxPlaybackControlsPresenter extends FoxControlBarPresenter {

    /** What a control bar shows: the actions, and the presenter of each action's button. */
    public static class BoundData {
        ObjectAdapter adapter;
        Presenter presenter;
    }

    public FoxPlaybackControlsPresenter(int layoutResourceId) {
        super(layoutResourceId);
    }
}
