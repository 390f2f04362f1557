/*
 * Seek bar that mirrors status messages and reports the user's seeks. updateVideoStatus sets the
 * enabled state and, when no drag is under way, sets the max and progress from the duration and
 * position. The tracking flag stays true from touch start to touch stop, so incoming status
 * messages do not move the thumb while the user drags.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import tv.belsario.sync.message.VideoStatusMessage;

/**
 * The video's position on the screen (ms); disabled for live video. A drag by the user asks the
 * listener for the new position when it ends; status updates do not move the thumb meanwhile.
 */
public class VideoControlsSeekBar extends BelsarioSeekBar implements VideoStatusReceiver {

    /** Told the position (ms) the user dragged the video to. */
    public interface OnVideoPositionChangeListener {
        void onVideoPositionChange(long positionMs);
    }

    private OnVideoPositionChangeListener listener;
    private boolean tracking;

    public VideoControlsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (listener != null) {
                    // Reports only on release, so one drag produces one seek with the final
                    // progress.
                    listener.onVideoPositionChange(seekBar.getProgress());
                }
            }
        });
    }

    public void setOnVideoPositionChangeListener(OnVideoPositionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateVideoStatus(VideoStatusMessage msg) {
        // Enabled only for non-live video that allows seeking in at least one direction.
        setEnabled(!msg.isLive() && (msg.maySeekForward() || msg.maySeekBackward()));
        if (msg.isLive()) {
            return;
        }
        if (!tracking) {
            // Max is set before progress so that the new position is not clamped to the old max; a
            // duration of 120000 and a position of 30000 put the thumb a quarter of the way along.
            setMax((int) msg.getVideoDuration());
            setProgress((int) msg.getVideoPosition());
        }
    }
}
