/*
 * Holds one DeepLinkHandler, which turns a deep link's video string into a smart-play request
 * through BelsarioContext.
 */
package tv.belsario.ui;

import android.app.Activity;

import tv.belsario.api.BelsarioContext;
import tv.belsario.api.BelsarioRequest;
import tv.belsario.utils.Logger;

/** Playback entries into the SDK; a deep link names one video (its guid) to smart-play. */
public class PlaybackFlow {

    private final DeepLinkHandler deepLinkHandler = new DeepLinkHandler();

    public DeepLinkHandler getDeepLinkHandler() {
        return deepLinkHandler;
    }

    public static class DeepLinkHandler {
        /** Smart-plays the linked video (the guid stands for the app's video object) from its start. */
        public void onDeepLink(String video, Activity activity) {
            Logger.d("DeepLinkHandler", "Deep link to " + video);
            // The same string fills both request fields, and the 0L position starts playback at
            // the beginning.
            BelsarioContext.getInstance().smartPlay(activity, new BelsarioRequest(video, video, 0L));
        }
    }
}
