/*
 * Layers two image views from an inflated layout: a foreground animation tinted with the accent
 * color, drawn over a background tinted with the base color and faded by an alpha. Construction
 * inflates the layout first, then reads the color, alpha and accent attributes, applying each to
 * its view only when it is present. setStyle swaps both drawables to an IconStyle pair and
 * reapplies the stored tints and alpha, so values read at construction carry over to later styles.
 * start and stop act only when the foreground currently holds an AnimationDrawable.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import tv.belsario.R;

/**
 * Belsario icon made of an animated foreground drawn over a tinted background.
 */
public class BelsarioAnimatedIconView extends FrameLayout {

    /**
     * Each constant pairs a foreground drawable resource with a background drawable resource, and
     * setStyle loads both of them.
     */
    public enum IconStyle {
        DEFAULT (R.drawable.vzb_belsario_icon_connecting,
                R.drawable.vzb_ic_belsario_animated_logo_background),
        POWER_ON (R.drawable.vzb_belsario_icon_powering_on,
                R.drawable.vzb_ic_belsario_animated_power),
        CONNECTED (R.drawable.vzb_ic_belsario_animated_logo_fill,
                R.drawable.vzb_ic_belsario_animated_logo_background);

        int iconRes;
        int backgroundRes;

        IconStyle(int iconId, int backgroundId) {
            iconRes = iconId;
            backgroundRes = backgroundId;
        }
    }

    /**
     * Both colors stay at -1 until their attribute supplies a value, and setStyle passes whatever
     * is stored to setTint.
     */
    private int iconColor = -1;
    private int iconColorAccent = -1;
    /**
     * Applied only to the background view; 1 leaves it fully opaque.
     */
    private float iconAlpha = 1;
    private BelsarioImageView foregroundView;
    private BelsarioImageView backgroundView;

    /**
     * Starts as DEFAULT without this class loading any drawable, so a first setStyle(DEFAULT)
     * returns early and the layout's own drawables stay in place.
     */
    private IconStyle style = IconStyle.DEFAULT;


    public BelsarioAnimatedIconView(final Context context) {
        this(context, null);
    }

    public BelsarioAnimatedIconView(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_animatedBelsarioIconStyle);
    }

    /**
     * Starts the spinning animation of the icon.
     */
    public void start() {
        // Start animating the drawable
        Drawable background = foregroundView.getDrawable();
        // Any other drawable type, or none, makes the call do nothing, including leaving
        // visibility as it was.
        if (background != null && background instanceof AnimationDrawable) {
            foregroundView.setVisibility(View.VISIBLE);

            AnimationDrawable spinner = (AnimationDrawable) background;
            // Skips start when already running, so repeated calls do not restart the animation
            // from its first frame.
            if (!spinner.isRunning()) {
                spinner.start();
            }
        }
    }

    /**
     * Stop the animation.
     */
    public void stop() {
        // Stop animating the drawable
        Drawable background = foregroundView.getDrawable();
        if (background != null && background instanceof AnimationDrawable) {
            AnimationDrawable spinner = (AnimationDrawable) background;
            // The foreground is hidden along with the stop, leaving only the background visible
            // until start shows it again.
            foregroundView.setVisibility(View.GONE);
            spinner.stop();
        }
    }

    /**
     * Switches the foreground and background drawables to the given style.
     */
    public void setStyle(IconStyle style) {
        // Returning early keeps the current drawables and their running animation when the style
        // has not changed.
        if (this.style == style) {
            return;
        }

        // Tints are applied after each new drawable is set, because a freshly loaded drawable
        // carries none of the earlier tint.
        foregroundView.setImageDrawable(ContextCompat.getDrawable(getContext(),style.iconRes));
        foregroundView.setTint(iconColorAccent);
        backgroundView.setImageDrawable(ContextCompat.getDrawable(getContext(),style.backgroundRes));
        backgroundView.setTint(iconColor);
        backgroundView.setAlpha(iconAlpha);
        this.style = style;
    }

    /**
     * The shorter constructors chain here, the two-argument one supplying the
     * vzb_animatedBelsarioIconStyle theme attribute.
     */
    public BelsarioAnimatedIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Setup layout
        View container = View.inflate(getContext(), R.layout.vzb_view_belsario_icon, this);

        // Both views must be found before applyAttributes runs, since it tints them directly.
        foregroundView = container.findViewById(R.id.foreground);
        backgroundView = container.findViewById(R.id.background);

        // Parse attrs
        applyAttributes(context, attributeSet, defStyleAttr);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Set styles from attrs
        if (attributeSet == null) {
            // The one-argument constructor passes null here, so the default color, alpha and
            // accent fields stay unchanged.
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.VZBBelsarioAnimatedIconView);

        if (a.hasValue(R.styleable.VZBBelsarioAnimatedIconView_vzb_iconColor)) {
            iconColor = a.getColor(R.styleable.VZBBelsarioAnimatedIconView_vzb_iconColor, -1);
            backgroundView.setTint(iconColor);
        }
        if (a.hasValue(R.styleable.VZBBelsarioAnimatedIconView_vzb_iconAlpha)) {
            iconAlpha = a.getFloat(R.styleable.VZBBelsarioAnimatedIconView_vzb_iconAlpha, -1.0f);
            backgroundView.setAlpha(iconAlpha);
        }
        if (a.hasValue(R.styleable.VZBBelsarioAnimatedIconView_vzb_iconColorAccent)) {
            iconColorAccent = a.getColor(R.styleable.VZBBelsarioAnimatedIconView_vzb_iconColorAccent, -1);
            foregroundView.setTint(iconColorAccent);
        }

        // The TypedArray is recycled only after every read from it.
        a.recycle();
    }

}
