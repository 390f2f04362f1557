// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

public abstract class ChartTouchListener implements View.OnTouchListener {
    /**
     * Returns false and handles nothing, so touches pass through, unlike the library's bar and
     * line listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) { return false; }
}
