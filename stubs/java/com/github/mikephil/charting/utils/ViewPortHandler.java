// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected final Matrix mMatrixTouch = new Matrix();

    public void setChartDimens(float width, float height) { mContentRect.set(0f, 0f, width, height); }
    public float contentTop() { return mContentRect.top; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    /**
     * Always 1 here; the library reports the current zoom from the touch matrix.
     */
    public float getScaleX() { return 1f; }
    public Matrix getMatrixTouch() { return mMatrixTouch; }
    /**
     * No one-pixel tolerance here, unlike the library's bounds checks.
     */
    public boolean isInBoundsLeft(float x) { return x >= mContentRect.left; }
    public boolean isInBoundsRight(float x) { return x <= mContentRect.right; }
    public boolean isInBoundsY(float y) { return y >= mContentRect.top && y <= mContentRect.bottom; }
}
