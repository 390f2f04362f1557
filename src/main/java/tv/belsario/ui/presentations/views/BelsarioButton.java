/*
 * Sets a custom typeface and a background on the button at construction. init loads the typeface
 * named by the vzb_typeface attribute, then checks whether any VZBButton attribute resolves. If
 * one does, DrawableFactory applies the button style; otherwise an optional tint color is filtered
 * onto the existing background.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import tv.belsario.R;
import tv.belsario.graphics.FontUtils;
import tv.belsario.ui.styling.DrawableFactory;

/**
 * Button whose typeface and background come from Belsario attributes.
 */
public class BelsarioButton extends AppCompatButton {

    /**
     * Set once in init and decides which background branch runs.
     */
    private boolean hasButtonStyle = false;

    public BelsarioButton(Context context) {
        this(context, null);
    }

    public BelsarioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_buttonStyle);
    }

    public BelsarioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // A style resource of 0 leaves defStyleAttr as the only source of default values.
        init(context, attrs, defStyleAttr, 0);
    }



    public void init(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // In the layout editor, font loading and background setup are skipped entirely.
        if (isInEditMode()) return;

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attributeSet, R.styleable.VZBTypefacedView, defStyleAttr, defStyleRes);
        int n = a.getIndexCount();
        // getIndexCount covers only attributes that have values, so loadTypeface runs only when a
        // typeface is actually given.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            if (R.styleable.VZBTypefacedView_vzb_typeface == attr) {
                String typeface_name = a.getString(R.styleable.VZBTypefacedView_vzb_typeface);
                Typeface tf = FontUtils.loadTypeface(context, typeface_name);

                // A null result keeps the typeface inherited from the button's own styling.
                if (tf != null) {
                    this.setTypeface(tf);
                }
            }
        }
        a.recycle();


        // Check if view defines it's own button style.
        a = theme.obtainStyledAttributes(attributeSet, R.styleable.VZBButton, defStyleAttr, defStyleRes);
        // Any single resolved VZBButton attribute, whether from XML, the default style attribute
        // or the style resource, sends setup to DrawableFactory.
        hasButtonStyle = (a.getIndexCount() > 0);
        a.recycle();

        if (hasButtonStyle) {
            // If style set, register attrs to create/update drawables.
            DrawableFactory.applyButtonStyle(this, attributeSet, defStyleAttr, defStyleRes);
        } else {
            // Support for tint background color
            a = context.obtainStyledAttributes(attributeSet, R.styleable.VZBTintView, defStyleAttr, defStyleRes);

            // 0 is the fallback when no tint is given, and the check below treats it as no tint at
            // all.
            final int tintColor = a.getColor(R.styleable.VZBTintView_vzb_tintBackgroundColor, 0);
            a.recycle();

            // SRC_ATOP paints the tint over the background's existing pixels, keeping its shape
            // while replacing its color.
            if (this.getBackground() != null && tintColor != 0) {
                // Mutate so that this tint doesn't affect other drawables
                this.getBackground().mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
