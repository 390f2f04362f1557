package com.valroto.android.video.player.ext.cast;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.cast.framework.c_2;
import com.google.android.gms.cast.framework.d_2;

import g0.a_2;

import java.util.Objects;

import qd.b_2;

/**
 * Media controller for the expanded cast controls screen; it accepts only a
 * FoxExpandedControlsActivity and a non-null closed-captions listener.
 */
public class FoxUIMediaController extends b_2 {
    private FoxExpandedControlsActivity activity;
    private final ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener;
    private boolean isClosedCaptions = false;
    private boolean sessionConnected = false;

    public FoxUIMediaController(Activity activity, ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener) throws IllegalArgumentException {
        super(activity);
        // super(activity) has already run with the argument, so these checks only reject the
        // object after the base constructor has seen it.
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
        // Visibility 4 is View.INVISIBLE, so the duration text stays bound to the stream but takes
        // up layout space without showing.
        textView.setVisibility(4);
    }

    @Override
    public void bindImageViewToPlayPauseToggle(ImageView imageView, Drawable drawable, Drawable drawable2, Drawable drawable3, View view, boolean toggleFlag) {
        // Sets the initial icon from the current playing state; with no remote client, the view
        // keeps whatever drawable it had.
        if (getRemoteMediaClient() != null) {
            setPlayPauseImageToggleDrawable(imageView, getRemoteMediaClient().u());
        }
        // Replaces the base click handling; the drawable, view and flag arguments go unused, and
        // taps do nothing while no remote client is attached.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (FoxUIMediaController.this.getRemoteMediaClient() != null) {
                    if (FoxUIMediaController.this.getRemoteMediaClient().t()) {
                        FoxUIMediaController.this.getRemoteMediaClient().A();
                    } else {
                        FoxUIMediaController.this.getRemoteMediaClient().y();
                    }
                }
            }
        });
    }

    /**
     * Returns null when the cast context singleton is not yet created or has no session manager,
     * so callers must null-check.
     */
    private c_2 getCastSession() {
        if (com.google.android.gms.cast.framework.b_2.f() != null) {
            d_2 sessionManager = com.google.android.gms.cast.framework.b_2.g(this.activity).e();
            if (sessionManager == null) {
                return null;
            }
            return sessionManager.d();
        }
        return null;
    }

    @Override
    public void onClosedCaptionClicked(View view) {
        ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener = this.closedCaptionsListener;
        if (closedCaptionsListener != null) {
            // The caption state is only a local toggle starting at false; it is not read back from
            // the receiver, so it can drift if captions change elsewhere.
            boolean enabled = !this.isClosedCaptions;
            this.isClosedCaptions = enabled;
            closedCaptionsListener.onClosedCaptionsClicked(enabled, (ImageView) view);
        }
    }

    /**
     * Left empty because play/pause taps are handled by the listener set in
     * bindImageViewToPlayPauseToggle.
     */
    @Override
    public void onPlayPauseToggleClicked(ImageView imageView) {
    }

    @Override
    public void onStatusUpdated() {
        c_2 castSession = getCastSession();
        // sessionConnected only ever flips from false to true, once per controller; nothing here
        // resets it.
        if (castSession != null && castSession.d() && !this.sessionConnected) {
            this.sessionConnected = true;
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise, so the icon shows the action
     * a tap will take.
     */
    public void setPlayPauseImageToggleDrawable(ImageView imageView, boolean isPlaying) {
        if (isPlaying) {
            imageView.setImageDrawable(a_2.f(this.activity, R.drawable.player_vector_ic_pause));
        } else {
            imageView.setImageDrawable(a_2.f(this.activity, R.drawable.player_vector_ic_play));
        }
    }
}
