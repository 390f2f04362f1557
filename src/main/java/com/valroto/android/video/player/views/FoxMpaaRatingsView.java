/*
 * Shows an MPAA rating and its reason as an overlay that fades in over 500 ms, stays for 5
 * seconds, fades out over 500 ms and then becomes GONE. showMpaaRatingsView sets the texts and
 * starts animateIn, whose end listener schedules animateOutWithDelay. The text views are looked up
 * in onFinishInflate, so showing has to wait until inflation is done.
 */
package com.valroto.android.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.player.R;

public class FoxMpaaRatingsView extends ConstraintLayout {
    private TextView mpaaRatingValueTextView;
    private TextView mpaaRatingReasonTextView;
    private static final long MPAA_ANIMATION_DURATION_DEFAULT = 500L;
    private static final long MPAA_ANIMATION_DELAY_DURATION = 5000L;

    public FoxMpaaRatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animateIn() {
        // Alpha is reset to 0 before the view is made visible, so every call starts the fade from
        // fully transparent.
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate()
                .alpha(1f)
                .setDuration(MPAA_ANIMATION_DURATION_DEFAULT)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateOutWithDelay();
                    }
                });
    }

    private void animateOutWithDelay() {
        // The fade-out is posted to a main-looper Handler, so it runs on the UI thread after the
        // 5000 ms pause; each fade-in schedules its own fade-out.
        new Handler(Looper.getMainLooper()).postDelayed(() -> animate()
                .alpha(0f)
                .setDuration(MPAA_ANIMATION_DURATION_DEFAULT)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE after fading out removes the overlay from layout instead of leaving
                        // a transparent view that takes space.
                        setVisibility(View.GONE);
                    }
                }), MPAA_ANIMATION_DELAY_DURATION);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mpaaRatingValueTextView = findViewById(R.id.mpaa_rating_value);
        mpaaRatingReasonTextView = findViewById(R.id.mpaa_rating_reason);
    }

    public void showMpaaRatingsView(String mpaaRating, String reason) {
        mpaaRatingValueTextView.setText(mpaaRating);
        mpaaRatingReasonTextView.setText(reason);
        animateIn();
    }
}
