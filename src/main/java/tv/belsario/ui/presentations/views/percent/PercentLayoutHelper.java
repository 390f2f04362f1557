/*
 * Sizes the children of the ViewGroup it is built with by percentages. fetchPercentLayoutInfo
 * parses the percentages from XML, and each child's params expose them through
 * PercentLayoutInfoProvider. During a layout pass the params are overwritten with pixel values and
 * then put back. Calls must follow the order handleMeasure, measure, optionally shouldReMeasure
 * and a second measure, then adjustChildren, because PercentLayoutInfo holds the child's own
 * values only between one fill and the next restore.
 */
package tv.belsario.ui.presentations.views.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import tv.belsario.R;

/**
 * Sizes a PercentFrameLayout's children by percentages of the parent (the attributes
 * layout_widthPercent, layout_heightPercent, layout_marginLeftPercent ... of PercentLayout_Layout),
 * as androidx.percentlayout's helper does (that library is not served). handleMeasure sets the
 * children's sizes before measuring, adjustChildren puts their own params back after layout, and
 * shouldReMeasure widens a child that came out too small for its content (WRAP_CONTENT again).
 */
public class PercentLayoutHelper {

    /**
     * The parent whose children are read and adjusted; every loop walks all of its children.
     */
    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** The params' own width and height, read as the framework does (0 when absent). */
    public static void applyBaseAttributes(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
        // Uses the defaulting overload, so a child that omits layout_width or layout_height gets 0
        // instead of an error; MATCH_PARENT and WRAP_CONTENT come through as their negative
        // constants.
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /** The percentages set on a child in XML, or null when it sets none. */
    public static PercentLayoutInfo fetchPercentLayoutInfo(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        PercentLayoutInfo info = new PercentLayoutInfo();
        // Base and pbase are both 1, so "50%" and "50%p" both read as 0.5. The -1 default marks an
        // attribute as unset, and fill and isEmpty treat any value below 0 as unset.
        info.widthPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
        info.heightPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
        info.leftMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginLeftPercent, 1, 1, -1f);
        info.topMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1, -1f);
        info.rightMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginRightPercent, 1, 1, -1f);
        info.bottomMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginBottomPercent, 1, 1, -1f);
        a.recycle();
        // A child that sets no percentage gets null, so infoOf skips it in every pass.
        return info.isEmpty() ? null : info;
    }

    /** Before measuring: each child with percentages gets its size and margins from the parent's size. */
    public void handleMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever its mode, less the host's padding. Example: a 1000 px
        // width spec with 20 px padding on each side leaves 960, so widthPercent 0.5 gives 480 and
        // leftMarginPercent 0.05 gives 48. Top and bottom margins scale with the height instead.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = infoOf(params);
            // Params that carry percentages but are not MarginLayoutParams are left untouched,
            // since fill needs the margin fields.
            if (info != null && params instanceof ViewGroup.MarginLayoutParams) {
                info.fill((ViewGroup.MarginLayoutParams) params, width, height);
            }
        }
    }

    /** After layout: the children's own params come back. */
    public void adjustChildren() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = infoOf(params);
            if (info != null && params instanceof ViewGroup.MarginLayoutParams) {
                // restore does nothing for a child that was not filled since its last restore, so
                // calling this twice is harmless.
                info.restore((ViewGroup.MarginLayoutParams) params);
            }
        }
    }

    /** A child given a percentage that measured too small for its content goes back to WRAP_CONTENT; true when one did. */
    public boolean shouldReMeasure() {
        boolean remeasure = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            PercentLayoutInfo info = infoOf(child.getLayoutParams());
            if (info == null) {
                continue;
            }
            // MEASURED_STATE_TOO_SMALL is set by the child's own measure when it wanted more room
            // than it got. Only a child whose own width was WRAP_CONTENT reverts; one written as 0
            // or match_parent keeps its percentage size. This must run before adjustChildren,
            // while savedWidth still holds the child's value.
            if (info.widthPercent >= 0 && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0
                    && info.savedWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // adjustChildren later restores savedWidth, which is also WRAP_CONTENT, so this
                // change needs no separate undo.
                child.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
            if (info.heightPercent >= 0 && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0
                    && info.savedHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                child.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
        }
        return remeasure;
    }

    /**
     * Null for params of any other type, which callers treat as a child with no percentages.
     */
    private static PercentLayoutInfo infoOf(ViewGroup.LayoutParams params) {
        return params instanceof PercentLayoutInfoProvider ? ((PercentLayoutInfoProvider) params).getPercentLayoutInfo() : null;
    }

    /** Layout params that carry percentages. */
    public interface PercentLayoutInfoProvider {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** A child's percentages (fractions, -1 for unset) and the params they replaced. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;

        /**
         * The child's own width and height as they were at the last fill; shouldReMeasure compares
         * them with WRAP_CONTENT.
         */
        int savedWidth;
        int savedHeight;
        /**
         * True between a fill and the following restore, so restore can never write stale saved
         * values. savedMargins is ordered left, top, right, bottom.
         */
        private boolean filled;
        private final int[] savedMargins = new int[4];

        boolean isEmpty() {
            return widthPercent < 0 && heightPercent < 0 && leftMarginPercent < 0 && topMarginPercent < 0
                    && rightMarginPercent < 0 && bottomMarginPercent < 0;
        }

        /**
         * Saves all six values every time, even those without a percentage, so restore can put
         * every one back. A second fill before restore would save the percentage values as the
         * child's own.
         */
        void fill(ViewGroup.MarginLayoutParams params, int width, int height) {
            filled = true;
            savedWidth = params.width;
            savedHeight = params.height;
            savedMargins[0] = params.leftMargin;
            savedMargins[1] = params.topMargin;
            savedMargins[2] = params.rightMargin;
            savedMargins[3] = params.bottomMargin;
            if (widthPercent >= 0) params.width = Math.round(width * widthPercent);
            if (heightPercent >= 0) params.height = Math.round(height * heightPercent);
            if (leftMarginPercent >= 0) params.leftMargin = Math.round(width * leftMarginPercent);
            if (topMarginPercent >= 0) params.topMargin = Math.round(height * topMarginPercent);
            if (rightMarginPercent >= 0) params.rightMargin = Math.round(width * rightMarginPercent);
            if (bottomMarginPercent >= 0) params.bottomMargin = Math.round(height * bottomMarginPercent);
        }

        void restore(ViewGroup.MarginLayoutParams params) {
            if (!filled) {
                return;
            }
            filled = false;
            params.width = savedWidth;
            params.height = savedHeight;
            params.leftMargin = savedMargins[0];
            params.topMargin = savedMargins[1];
            params.rightMargin = savedMargins[2];
            params.bottomMargin = savedMargins[3];
        }
    }
}
