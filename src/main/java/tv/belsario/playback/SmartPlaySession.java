/*
 * Holds one smart play's video and resolves its metadata through the app's adapter. setAppVideo
 * must come first, because the adapter receives whatever appVideo holds when fetchMetadata runs.
 * On success the metadata is stored in the session before the caller is told, so getVideoMetadata
 * returns it from then on.
 */
package tv.belsario.playback;

import tv.belsario.api.BelsarioContext;
import tv.belsario.api.ISmartPlayAdapter;
import tv.belsario.api.VideoMetadata;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

/**
 * One smart play: the app's video object and, once the app's adapter resolved it, its
 * VideoMetadata.
 */
public class SmartPlaySession {

    private Object appVideo;
    private VideoMetadata videoMetadata;
    /**
     * Raw type. It keeps the callback most recently given to either fetchMetadata or setCallback.
     */
    private ICommandCallback callback;

    public Object getAppVideo() {
        return appVideo;
    }

    public void setAppVideo(Object appVideo) {
        this.appVideo = appVideo;
    }

    public VideoMetadata getVideoMetadata() {
        return videoMetadata;
    }

    public void setVideoMetadata(VideoMetadata videoMetadata) {
        this.videoMetadata = videoMetadata;
    }

    public ICommandCallback getCallback() {
        return callback;
    }

    public void setCallback(ICommandCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks the app's smart-play adapter for the video's metadata and tells callback the
     * VideoMetadata, or the error (no adapter: the SDK is not initialized).
     */
    @SuppressWarnings("unchecked")
    public void fetchMetadata(final ICommandCallback callback) {
        // Stored before the adapter check, so even a fetch that fails at once leaves this callback
        // in the session.
        this.callback = callback;
        ISmartPlayAdapter adapter = BelsarioContext.getInstance().getSmartPlayAdapter();
        if (adapter == null) {
            callback.onFailure(BelsarioError.newError(BelsarioError.GENERIC_ERROR, "No smart play adapter"));
            return;
        }
        adapter.getVideoMetadata(appVideo, new ICommandCallback<VideoMetadata>() {
            @Override
            public void onSuccess(VideoMetadata metadata) {
                // Assigned before callback.onSuccess, so a callback that reads getVideoMetadata
                // already sees the new value.
                videoMetadata = metadata;
                callback.onSuccess(metadata);
            }

            @Override
            public void onFailure(BelsarioError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public String toString() {
        return "SmartPlaySession{" + appVideo + "}";
    }
}
