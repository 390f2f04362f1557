// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    /**
     * Fixed here; MPAndroidChart's animations vary it.
     */
    public float getPhaseX() { return 1f; }
    public float getPhaseY() { return 1f; }
}
