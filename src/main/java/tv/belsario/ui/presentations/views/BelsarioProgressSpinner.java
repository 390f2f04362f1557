/*
 * Shows a circular progress spinner that tints its ring layers and indeterminate drawable from the
 * VZBTintView attributes and can animate its secondary progress forward. Every constructor ends in
 * initDrawables. That method loads both drawables, reads the tint colors from the stored
 * attributes, tints the layers, rotates the view 270 degrees and switches to determinate mode.
 * setSecondaryProgressAnimated fills primary progress to max and moves secondary progress,
 * animating only when max is unchanged and the value did not drop since the last call.
 */
package tv.belsario.ui.presentations.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import tv.belsario.R;

public class BelsarioProgressSpinner extends ProgressBar {

    private ObjectAnimator progressAnimator;
    private int lastMax = -1;
    private int lastSecondaryProgress = -1;
    /**
     * Stays null in the single-argument constructor, so the tints then come only from theme
     * defaults. It must be assigned before initDrawables runs.
     */
    private AttributeSet attributes;

    public BelsarioProgressSpinner(Context context) {
        super(context);
        initDrawables();
    }

    public void initDrawables() {
        setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vzb_circular_progress_spinner));
        setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vzb_loading_spinner));
        TypedArray a = getContext().obtainStyledAttributes(attributes, R.styleable.VZBTintView);
        int colorTintForegroundColor = a.getColor(R.styleable.VZBTintView_vzb_tintColor, 0);
        // The background tint falls back to transparent, and the foreground tint falls back to 0.
        int colorTintBackgroundColor = a.getColor(R.styleable.VZBTintView_vzb_tintBackgroundColor, ContextCompat.getColor(getContext(), android.R.color.transparent));
        a.recycle();

        LayerDrawable progressDrawable = (LayerDrawable) getProgressDrawable();
        Drawable secondaryProgress = progressDrawable.findDrawableByLayerId(android.R.id.progress);
        Drawable primaryProgress = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
        Drawable backgroundColor = progressDrawable.findDrawableByLayerId(android.R.id.background);
        // 51 out of 255 is 20 percent opacity, set on the background layer and the
        // android.R.id.progress layer.
        backgroundColor.setAlpha(51);
        secondaryProgress.setAlpha(51);
        // The android.R.id.progress layer takes the background tint, and the
        // android.R.id.secondaryProgress layer takes the foreground tint.
        secondaryProgress.mutate().setColorFilter(colorTintBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        primaryProgress.mutate().setColorFilter(colorTintForegroundColor, PorterDuff.Mode.SRC_ATOP);
        backgroundColor.mutate().setColorFilter(colorTintBackgroundColor, PorterDuff.Mode.SRC_ATOP);

        Drawable indeterminateProgress = getIndeterminateDrawable();
        indeterminateProgress.mutate().setColorFilter(colorTintForegroundColor, PorterDuff.Mode.SRC_ATOP);
        setRotation(270);
        setIndeterminate(false);
    }

    public BelsarioProgressSpinner(Context context, AttributeSet set) {
        super(context, set);
        attributes = set;
        initDrawables();
    }


    public BelsarioProgressSpinner(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        attributes = set;
        initDrawables();
    }

    public void setSecondaryProgressAnimated(int secondaryProgress, int max) {
        setMax(max);
        setProgress(max);
        // The first call never animates because lastMax starts at -1. For example, calls with
        // (30,100) and then (60,100) animate from 30 to 60 over 1.2 s, while a later (20,100) call
        // or a new max jumps straight to the value.
        if (lastMax == max && secondaryProgress >= lastSecondaryProgress) {
            // animate
            progressAnimator = ObjectAnimator.ofInt(BelsarioProgressSpinner.this, "secondaryProgress", secondaryProgress);
            progressAnimator.setDuration(1200L);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.start();
        } else {
            setSecondaryProgress(secondaryProgress);
        }
        // Stored after either branch so the next call can compare against it.
        lastMax = max;
        lastSecondaryProgress = secondaryProgress;
    }
}
