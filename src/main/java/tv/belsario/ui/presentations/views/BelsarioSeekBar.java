/*
 * Styles a seek bar from the VZBProgressBar and VZBSeekBar attributes. The three-argument
 * constructor runs initStyle, which calls readStyleAttributes and, in the layout editor, shows a
 * half-filled bar. readStyleAttributes collects the track heights and colors with fallbacks and
 * passes them to applyTrackStyle, which tints the layers of the existing progress drawable. It
 * then reads the thumb attributes and picks the thumb: an explicit drawable wins, then the
 * circular resource when vzb_useCircularThumb is true, and otherwise a CircularThumbDrawable built
 * from the color, height and width.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import tv.belsario.R;

/**
 * SeekBar styled from Belsario attributes: track colors and a thumb that is either given, a circular
 * resource, or drawn.
 */
public class BelsarioSeekBar extends SeekBar {
    private final static String TAG = BelsarioSeekBar.class.getSimpleName();

    private static final int DEFAULT_HEIGHT = 180;

    public BelsarioSeekBar(Context context) {
        this(context, null);
    }

    public BelsarioSeekBar(Context context, AttributeSet set) {
        // vzb_seekBarStyle is the default style attribute, so a theme can style every instance
        // that has no explicit style.
        this(context, set, R.attr.vzb_seekBarStyle);
    }

    public BelsarioSeekBar(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initStyle(context, set, defStyleAttr, 0);
    }

    /**
     * This constructor skips initStyle, so no Belsario styling is applied.
     */
    public BelsarioSeekBar(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }

    public void initStyle(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        readStyleAttributes(context, attr, defStyleAttr, defStyleRes);
        if (isInEditMode()) {
            // A fixed 50 of 100 gives the editor preview a visible split between progress and
            // track.
            setMax(100);
            setProgress(50);
        }
    }

    public void applyTrackStyle(float bgHeight, int bgColor, float progressHeight, int progressColor) {
        ProgressStyle bgStyle = new ProgressStyle(bgColor, bgHeight);
        ColorDrawable progressColorDrawable = new ColorDrawable(progressColor);

        // set up clipping for progress
        ClipStyle clipStyle = new ClipStyle(progressColorDrawable, progressColor, Gravity.LEFT, ClipDrawable.HORIZONTAL,progressHeight);
        // Only the colors reach the drawable. Each layer of the existing LayerDrawable is tinted,
        // with secondary progress sharing progressColor, and nothing changes when there is no
        // progress drawable.
        if (getProgressDrawable() != null){
            LayerDrawable ld = (LayerDrawable) getProgressDrawable();
            Drawable background = ld.findDrawableByLayerId(android.R.id.background);
            DrawableCompat.setTint(background,bgColor);
            Drawable progress = ld.findDrawableByLayerId(android.R.id.progress);
            DrawableCompat.setTint(progress,progressColor);
            Drawable secondaryProgress = ld.findDrawableByLayerId(android.R.id.secondaryProgress);
            DrawableCompat.setTint(secondaryProgress,progressColor);
        }
    }

    public void readStyleAttributes(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        final Resources.Theme theme = context.getTheme();
        // read progress bar attributes
        float bgHeight = 2;
        int bgColor = Color.WHITE;
        float progressHeight = 2;
        int progressColor = Color.CYAN;
        TypedArray a = theme.obtainStyledAttributes(attr, R.styleable.VZBProgressBar, defStyleAttr, defStyleRes);
        // Only the attributes present are visited, so each local keeps its default unless the
        // style sets it.
        for (int i = 0, n = a.getIndexCount(); i < n; i++) {
            int attribute = a.getIndex(i);
            if (R.styleable.VZBProgressBar_vzb_backgroundHeight == attribute) {
                bgHeight = a.getDimension(attribute, bgHeight);
            } else if (R.styleable.VZBProgressBar_vzb_backgroundProgressColor == attribute) {
                bgColor = a.getColor(attribute, bgColor);
            } else if (R.styleable.VZBProgressBar_vzb_progressHeight == attribute) {
                progressHeight = a.getDimension(attribute, progressHeight);
            } else if (R.styleable.VZBProgressBar_vzb_progressColor == attribute) {
                progressColor = a.getColor(attribute, progressColor);
            }
        }
        a.recycle();

        // read seekbar thumb
        TypedArray b = theme.obtainStyledAttributes(attr, R.styleable.VZBSeekBar, defStyleAttr, defStyleRes);
        Drawable thumb = null;
        // Thumb defaults are 20 high, 12 wide and gray.
        float thumbHeight = 20, thumbWidth = 12;
        int thumbColor = Color.GRAY;
        boolean circularThumb = false;

        int count = b.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr1 = b.getIndex(i);
            if (R.styleable.VZBSeekBar_vzb_thumbHeight == attr1) {
                thumbHeight = b.getDimension(attr1, thumbHeight);
            } else if (R.styleable.VZBSeekBar_vzb_thumbWidth == attr1) {
                thumbWidth = b.getDimension(attr1, thumbWidth);
            } else if (R.styleable.VZBSeekBar_vzb_thumbColor == attr1) {
                thumbColor = b.getColor(attr1, thumbColor);
            } else if (R.styleable.VZBSeekBar_vzb_useCircularThumb == attr1) {
                circularThumb = b.getBoolean(attr1, false);
            } else if (R.styleable.VZBSeekBar_vzb_thumbDrawable == attr1) {
                // An explicit thumb drawable takes priority over both circular options.
                thumb = b.getDrawable(attr1);
            }
        }
        b.recycle();

        // Track styling is applied before the thumb, using the values read from the first
        // attribute group.
        applyTrackStyle(bgHeight, bgColor, progressHeight, progressColor);

        if (thumb != null) {
            setThumb(thumb);
        } else {
            // The circular resource is loaded and tinted even when the drawn thumb is the one
            // installed.
            Drawable circularThumbDrawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.vzb_circular_seekbar_thumb);
            DrawableCompat.setTint(circularThumbDrawable, thumbColor);
            // For example, vzb_useCircularThumb true with a red thumbColor installs the resource
            // tinted red. Without the attribute, the result is a CircularThumbDrawable built from
            // gray, 20 and 12.
            setThumb(circularThumb ? circularThumbDrawable : new CircularThumbDrawable(thumbColor, thumbHeight, thumbWidth));
        }
    }

}
