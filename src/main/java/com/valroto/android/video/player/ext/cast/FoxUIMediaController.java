/*
 * Extends the Cast UIMediaController for the expanded-controls screen: it keeps the stream
 * duration text bound but hidden, sets its own play/pause icon and click toggle, and keeps a
 * closed-captions on/off flag that it reports to a listener on each caption click. The constructor
 * accepts only a FoxExpandedControlsActivity and a non-null listener. That activity later serves
 * as the Context for loading drawables and for reaching the shared CastContext. onStatusUpdated
 * looks up the current CastSession through getCastSession and records when it is connected.
 */
package com.valroto.android.video.player.ext.cast;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.valroto.android.video.player.R;

import java.util.Objects;

public class FoxUIMediaController extends UIMediaController {
    private FoxExpandedControlsActivity activity;
    private final ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener;
    /**
     * Starts false, so the first caption click reports true; it flips on each click and nothing
     * here resets it.
     */
    private boolean isClosedCaptions = false;
    private boolean sessionConnected = false;

    /**
     * Java requires super(activity) to come first, so the base controller is built before the
     * checks run; the checks reject a null activity, then a wrong activity type, then a null
     * listener, in that order.
     */
    public FoxUIMediaController(Activity activity, ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener) throws IllegalArgumentException {
        super(activity);
        if (Objects.equals(activity, null)) {
            throw new IllegalArgumentException("Activity parameter is required");
        }
        if (!(activity instanceof FoxExpandedControlsActivity)) {
            throw new IllegalArgumentException("Activity parameter must be of type FoxExpandedControlsActivity");
        }
        if (Objects.equals(closedCaptionsListener, null)) {
            throw new IllegalArgumentException("Listener parameter is required");
        }
        this.activity = (FoxExpandedControlsActivity) activity;
        this.closedCaptionsListener = closedCaptionsListener;
    }

    @Override
    public void bindTextViewToStreamDuration(TextView textView) {
        super.bindTextViewToStreamDuration(textView);
        // INVISIBLE, so the duration text stays bound to the stream but takes up layout space
        // without showing.
        textView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindImageViewToPlayPauseToggle(ImageView imageView, Drawable drawable, Drawable drawable2, Drawable drawable3, View view, boolean toggleFlag) {
        // The icon is set once here from the current playing state; the drawables, view and flag
        // passed in are not handed to the base class.
        if (getRemoteMediaClient() != null) {
            setPlayPauseImageToggleDrawable(imageView, getRemoteMediaClient().isPlaying());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (FoxUIMediaController.this.getRemoteMediaClient() != null) {
                    // The choice rests on isPaused alone, so any state in which isPaused is false
                    // leads to pause().
                    if (FoxUIMediaController.this.getRemoteMediaClient().isPaused()) {
                        FoxUIMediaController.this.getRemoteMediaClient().play();
                    } else {
                        FoxUIMediaController.this.getRemoteMediaClient().pause();
                    }
                }
            }
        });
    }

    private CastSession getCastSession() {
        // The no-argument lookup acts as a guard: it gives null before the shared context exists,
        // and only after it passes is the activity-bound lookup used.
        if (CastContext.getSharedInstance() != null) {
            SessionManager sessionManager = CastContext.getSharedInstance(this.activity).getSessionManager();
            if (sessionManager == null) {
                return null;
            }
            return sessionManager.getCurrentCastSession();
        }
        return null;
    }

    @Override
    public void onClosedCaptionClicked(View view) {
        ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener = this.closedCaptionsListener;
        if (closedCaptionsListener != null) {
            boolean enabled = !this.isClosedCaptions;
            this.isClosedCaptions = enabled;
            // The caption view must be an ImageView, or this cast throws ClassCastException.
            closedCaptionsListener.onClosedCaptionsClicked(enabled, (ImageView) view);
        }
    }

    /**
     * The empty body means the base class's own handling of this click does not run; clicks are
     * handled by the listener set in bindImageViewToPlayPauseToggle.
     */
    @Override
    public void onPlayPauseToggleClicked(ImageView imageView) {
    }

    @Override
    public void onStatusUpdated() {
        CastSession castSession = getCastSession();
        if (castSession != null && castSession.isConnected() && !this.sessionConnected) {
            this.sessionConnected = true;
        }
    }

    /**
     * Loads the pause icon while playing and the play icon otherwise, using the activity as the
     * Context.
     */
    public void setPlayPauseImageToggleDrawable(ImageView imageView, boolean isPlaying) {
        if (isPlaying) {
            imageView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.player_vector_ic_pause));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.player_vector_ic_play));
        }
    }
}
