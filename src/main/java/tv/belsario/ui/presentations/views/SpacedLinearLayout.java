/*
 * LinearLayout that reads a child spacing dimension from its XML attributes or default style and
 * turns it into transparent dividers between children.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import tv.belsario.R;

/** A LinearLayout that leaves vzb_childSpacing between its children (a clear divider of that size). */
public class SpacedLinearLayout extends LinearLayout {

    public SpacedLinearLayout(Context context) {
        this(context, null, 0);
    }

    public SpacedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpacedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VZBSpacedLinearLayout, defStyleAttr, 0);
        // getDimension returns pixels and the cast drops the fraction, so 7.8 px becomes 7; a
        // missing attribute gives 0.
        int spacing = (int) a.getDimension(R.styleable.VZBSpacedLinearLayout_vzb_childSpacing, 0);
        // The framework requires a TypedArray to be recycled once it has been read.
        a.recycle();
        setChildSpacing(spacing);
    }

    public void setChildSpacing(int spacing) {
        GradientDrawable gap = new GradientDrawable();
        // Sizing both sides lets the same gap work in horizontal and vertical orientation.
        gap.setSize(spacing, spacing);
        gap.setColor(0);
        setDividerDrawable(gap);
        // Zero or negative spacing shows no dividers at all.
        setShowDividers(spacing > 0 ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }
}
