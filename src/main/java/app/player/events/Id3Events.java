package app.player.events;

import com.valroto.android.video.player.Id3Listener;

import java.util.Date;

// Default no-op implementations of the ID3 tag listener callbacks.
public final class Id3Events {

    /**
     * Both methods are empty; tag text and timestamps are never read.
     */
    public static void notifyTagText(Id3Listener.TagEventListener listener, String tagName) {
    }

    public static void notifyTagDate(Id3Listener.TagEventListener listener, Date timeStamp) {
    }
}
