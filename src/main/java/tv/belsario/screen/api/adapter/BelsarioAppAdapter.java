/*
 * Default IAppAdapter that only logs each callback under one tag and takes no other action.
 * onStart logs the video's short one-line summary together with the start position, and onEvent
 * logs the event's toString form. A replacement implementation supplies real behaviour for
 * starting playback, sender activity changes and custom events.
 */
package tv.belsario.screen.api.adapter;

import tv.belsario.screen.api.messages.CustomEvent;
import tv.belsario.screen.api.messages.VideoInfo;
import tv.belsario.utils.Logger;

public class BelsarioAppAdapter implements IAppAdapter {
    
    private static final String LOG_TAG = "VZBSDK_AppAdapter";

    
    public BelsarioAppAdapter() {
    }

    @Override
    public void onSendersActive() {
        Logger.i(LOG_TAG, "onSendersActive");
    }

    @Override
    public void onSendersInactive() {
        Logger.i(LOG_TAG, "onSendersInactive");
    }

    @Override
    public void onStart(VideoInfo videoInfo, long position) {
        Logger.i(LOG_TAG, "Invoked onStart with video = " + videoInfo.toShortInlineString() + " at position " + position);
    }

    @Override
    public void onEvent(CustomEvent event) {
        Logger.i(LOG_TAG, "Invoked onEvent with event = " + event);
    }
}
