/*
 * Drives a FoxPlayerTimeBar from Cast playback in two modes. The one-argument constructor serves
 * configureMiniTimeBar, which shows a fixed position and duration with scrubbing disabled. The
 * four-argument constructor supplies the position and duration TextViews and the listener that
 * configureTimeBar needs. configureTimeBar sets the duration, writes it as text through msToTime,
 * and registers a scrub listener. That listener updates the position text, forwards each scrub
 * event, and seeks the remote client when a scrub completes.
 */
package com.valroto.android.video.player.ext.cast;

import android.widget.TextView;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeBarUIController extends UIController {
    private final FoxPlayerTimeBar timeBar;
    private TextView durationTextView;
    private ExpandedControllerListener.TimebarListener timebarListener;
    private TextView positionTextView;

    /**
     * The casts truncate the doubles to whole milliseconds, so 1500.9 becomes 1500; the bar is
     * disabled so the user cannot scrub it.
     */
    public void configureMiniTimeBar(double position, double duration) {
        this.timeBar.setPosition((long) position);
        this.timeBar.setDuration((long) duration);
        this.timeBar.setEnabled(false);
    }

    /**
     * Needs the four-argument constructor: with the one-argument one the text views and listener
     * are null, and this throws NullPointerException. Each call registers one more scrub listener.
     */
    public void configureTimeBar(long duration) {
        this.timeBar.setDuration(duration);
        this.durationTextView.setText(msToTime(duration));
        this.timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                TimeBarUIController.this.positionTextView.setText(TimeBarUIController.this.msToTime(position));
                TimeBarUIController.this.timebarListener.onScrubMove(timeBar, position);
            }

            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                TimeBarUIController.this.timebarListener.onScrubStart(timeBar, position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // The seek is sent only for a completed scrub while a remote client is available;
                // getRemoteMediaClient() may be null once the session is gone.
                if (!canceled && TimeBarUIController.this.getRemoteMediaClient() != null) {
                    TimeBarUIController.this.getRemoteMediaClient().seek(position);
                }
                // Runs even for a canceled scrub or when there is no client, so the thumb stays
                // where it was released.
                timeBar.setPosition(position);
                TimeBarUIController.this.timebarListener.onScrubStop(timeBar, position, canceled);
            }
        });
    }

    /**
     * Gets the remainders by taking whole hours off the total minutes and whole minutes off the
     * total seconds. Under one hour it prints mm:ss: 125000 ms gives 2 minutes and 125-120=5
     * seconds, "02:05". Otherwise it prints h:mm:ss: 3725000 ms gives 1 hour, 62-60=2 minutes and
     * 3725-3720=5 seconds, "1:02:05".
     */
    public String msToTime(long millis) {
        if (TimeUnit.MILLISECONDS.toHours(millis) == 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
        }
        return String.format(Locale.ENGLISH, "%01d:%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toHours(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
    }

    /**
     * Leaves the text views and listener null, so it suits configureMiniTimeBar only.
     */
    public TimeBarUIController(FoxPlayerTimeBar foxPlayerTimeBar) {
        this.timeBar = foxPlayerTimeBar;
    }

    public TimeBarUIController(ExpandedControllerListener.TimebarListener timebarListener, FoxPlayerTimeBar foxPlayerTimeBar, TextView textView, TextView textView2) {
        this.timebarListener = timebarListener;
        this.timeBar = foxPlayerTimeBar;
        this.positionTextView = textView;
        this.durationTextView = textView2;
    }
}
