/*
 * Cast UI controller that relays the session-connected event to an ExpandedControllerListener,
 * which must first be set through setControllerListener.
 */
package com.valroto.android.video.player.ext.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import java.util.Objects;

public class FoxUIController extends UIController {

    private FoxExpandedControlsActivity activity;
    private ExpandedControllerListener expandedControllerListener;
    @Override
    public void onSessionConnected(CastSession castSession) {
        // Before a listener is set the event is dropped, so a session that connects first is not
        // reported.
        if (expandedControllerListener != null) {
            expandedControllerListener.sessionConnected();
        }
    }
    public FoxUIController(FoxExpandedControlsActivity activity) {
        super();
        this.activity = activity;
    }
    /**
     * A null listener throws IllegalArgumentException and keeps the current listener.
     */
    public void setControllerListener(ExpandedControllerListener listener) throws IllegalArgumentException {

        if (Objects.equals(listener, null))
            throw new IllegalArgumentException("Film Strip argument is required");

        expandedControllerListener = listener;
    }
}
