/*
 * Horizontal row of three image buttons built in code, each with a fixed id. All buttons share one
 * click path that passes the clicked view to the current listener, which tells the buttons apart
 * by id. updateVideoStatus takes each status message, enables the buttons from the message's
 * permissions and marks play/pause selected while the video is playing.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import tv.belsario.R;
import tv.belsario.sync.message.VideoStatusMessage;

/**
 * The remote's playback buttons: seek back, play/pause, seek forward. Each is enabled as the
 * screen's reported capabilities allow; a click goes to the listener with the button.
 */
public class PlaybackControlsView extends LinearLayout implements VideoStatusReceiver {

    /** Told which playback button was clicked (ids vzb_player_control_seek_backward, _play_pause, _seek_forward). */
    public interface OnVideoControlButtonClickListener {
        void onVideoControlButtonClick(View button);
    }

    private final BelsarioImageButton seekBackwardButton;
    private final BelsarioImageButton playPauseButton;
    private final BelsarioImageButton seekForwardButton;
    private OnVideoControlButtonClickListener listener;

    public PlaybackControlsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        seekBackwardButton = addButton(context, R.id.vzb_player_control_seek_backward);
        playPauseButton = addButton(context, R.id.vzb_player_control_play_pause);
        seekForwardButton = addButton(context, R.id.vzb_player_control_seek_forward);
    }

    /**
     * Buttons are added in call order, so the constructor's order fixes their order on screen.
     */
    private BelsarioImageButton addButton(Context context, int id) {
        BelsarioImageButton button = new BelsarioImageButton(context);
        button.setId(id);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are dropped.
                if (listener != null) {
                    listener.onVideoControlButtonClick(v);
                }
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setOnVideoControlButtonClickListener(OnVideoControlButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateVideoStatus(VideoStatusMessage msg) {
        playPauseButton.setEnabled(msg.mayPlayPause());
        // The comparison ignores case, so "PLAYING" also counts; any other status, or null, clears
        // the selected state.
        playPauseButton.setSelected("playing".equalsIgnoreCase(msg.getVideoStatus()));
        seekBackwardButton.setEnabled(msg.maySeekBackward());
        seekForwardButton.setEnabled(msg.maySeekForward());
    }
}
