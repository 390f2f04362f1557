/*
 * Both methods receive the app's video as an untyped Object. getVideoMetadata answers through the
 * callback, and playOnLocalDevice also gets a Context and a start position.
 */
package tv.belsario.api;

import android.content.Context;

import tv.belsario.utils.ICommandCallback;

/**
 * The app's side of smart play: it turns its own video object into Belsario's VideoMetadata, and
 * plays a video on the phone when the SDK falls back to the local device.
 */
public interface ISmartPlayAdapter {
    /** Answers callback with the VideoMetadata of appVideo, or fails it. */
    void getVideoMetadata(Object appVideo, ICommandCallback<VideoMetadata> callback);

    void playOnLocalDevice(Context context, Object appVideo, long startPosition, boolean loadOnViewLoaded);
}
