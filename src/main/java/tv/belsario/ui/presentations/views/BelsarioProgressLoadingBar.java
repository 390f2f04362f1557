/*
 * Runs a never-ending loading animation on a horizontal progress bar instead of showing real
 * progress. The constructor reads the VZBProgressBar colors and a duration. It replaces the three
 * layers of the platform horizontal progress drawable with flat color shapes and starts the loop
 * through the overridden setIndeterminate. The loop is an AnimatorSet that drives progress and
 * secondaryProgress from 0 to 1000 together, with secondary decelerating and primary accelerating,
 * so the secondary bar leads and the main bar catches up each cycle. The animation is cancelled on
 * detach and restarted on attach.
 */
package tv.belsario.ui.presentations.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

import tv.belsario.R;

/*
 * Progress bar whose progress and secondary progress are animated in a repeating loop
 */
public class BelsarioProgressLoadingBar extends ProgressBar {
    private static final int MAX_PROGRESS = 1000;
    private static final String SECONDARY_PROGRESS_PROPERTY = "secondaryProgress";
    private static final String PROGRESS_PROPERTY = "progress";
    /**
     * Milliseconds per cycle for both animators and for the set that holds them.
     */
    private final int duration;
    private Animator animator = null;

    public BelsarioProgressLoadingBar(Context context) {
        this(context, null, -1);
    }

    public BelsarioProgressLoadingBar(Context context, AttributeSet set) {
        this(context, set, -1);
    }

    public BelsarioProgressLoadingBar(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.VZBProgressBar,
                defStyle, 0);
        int progressBackgroundColor = 0;
        int progressColor = 0;
        int secondaryProgressColor = 0;
        try {
            progressBackgroundColor = a.getColor(R.styleable.VZBProgressBar_vzb_backgroundProgressColor, 0);
            progressColor = a.getColor(R.styleable.VZBProgressBar_vzb_progressColor, 0);
            secondaryProgressColor = a.getColor(R.styleable.VZBProgressBar_vzb_secondaryProgressColor, 0);
            int duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            // The platform's medium animation time is the fallback when vzb_duration is absent.
            this.duration = a.getInteger(R.styleable.VZBProgressBar_vzb_duration, duration);
        } finally {
            a.recycle();
        }
        // The platform horizontal progress drawable is a layer list with background, progress and
        // secondaryProgress ids, which applyLayerColors then replaces.
        setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));
        applyLayerColors(progressBackgroundColor, progressColor, secondaryProgressColor);
        // A maximum of 1000 matches the animators' end value, so each cycle sweeps the full bar.
        setMax(1000);
        // Calling the parent directly sets determinate mode without the override. The following
        // call goes through the override, which only starts the loop.
        super.setIndeterminate(false);
        setIndeterminate(true);
    }

    private Drawable createClipDrawable(int color, boolean opaqueColor) {
        ShapeDrawable shapeDrawable = createColorShape(color, opaqueColor);
        // Clipping from the left, horizontally, shows only the share of the shape that matches the
        // level the progress bar sets.
        return new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    private ShapeDrawable createColorShape(int color, boolean opaqueColor) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        setShapeColor(shapeDrawable, color);
        return shapeDrawable;
    }

    private ObjectAnimator createProgressAnimator(String property, Interpolator interpolator) {
        // Counts from 0 to 1000 and restarts from 0 forever.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, property, 0, 1000);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    private void applyLayerColors(int progressBackgroundColor, int progressColor, int secondaryProgressColor) {
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable();
        if (layerDrawable != null) {
            // Mutating first keeps the color changes from reaching other users of the shared
            // platform drawable.
            layerDrawable.mutate();
            layerDrawable.setDrawableByLayerId(android.R.id.background, createColorShape(progressBackgroundColor, true));
            layerDrawable.setDrawableByLayerId(android.R.id.progress, createClipDrawable(progressColor, true));
            layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, createClipDrawable(secondaryProgressColor, false));
        }
    }

    private void setShapeColor(ShapeDrawable shape, int color) {
        shape.getPaint().setColor(color);
    }

    private int toOpaqueColor(int color) {
        return Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        // The argument is ignored: any call, true or false, starts the loop unless one is already
        // running, which prevents parallel animator sets.
        if (isLoopAnimating()) return;
        animator = createAnimator();
        // Setting the target on the set passes this view to both child animators.
        animator.setTarget(this);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after a detach cancelled it. On the first attach, the loop started in
        // the constructor is still running, so nothing new is created.
        setIndeterminate(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the infinite animators from updating a detached view, and it leaves
            // isStarted false so the next attach can restart.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private Animator createAnimator() {
        Animator secondaryProgressAnimator = createProgressAnimator(SECONDARY_PROGRESS_PROPERTY, new DecelerateInterpolator());
        Animator progressAnimator = createProgressAnimator(PROGRESS_PROPERTY, new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(secondaryProgressAnimator, progressAnimator);
        // The set's duration overrides each child's duration with the same value.
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    private boolean isLoopAnimating() {
        return animator != null && animator.isStarted();
    }
}
