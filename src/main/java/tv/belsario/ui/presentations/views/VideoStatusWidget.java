/*
 * A text view that shows the status string of each VideoStatusMessage and hides itself when that
 * status is not worth showing.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.text.TextUtils;

import tv.belsario.sync.message.VideoStatusMessage;

/** Over the video's image: the screen's video state (e.g. buffering, paused); hidden while it plays. */
public class VideoStatusWidget extends BelsarioTextView implements VideoStatusReceiver {

    public VideoStatusWidget(Context context) {
        super(context);
        // Starts hidden, so nothing shows before the first status arrives.
        setVisibility(GONE);
    }

    @Override
    public void updateVideoStatus(VideoStatusMessage msg) {
        String status = msg.getVideoStatus();
        // Case is ignored: "PLAYING" hides the widget and "Buffering" is shown as given; a null or
        // empty status also hides it.
        boolean show = !TextUtils.isEmpty(status) && !"playing".equalsIgnoreCase(status);
        setText(show ? status : "");
        setVisibility(show ? VISIBLE : GONE);
    }
}
