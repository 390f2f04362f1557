// Stand-in for the Pangea map SDK's Pixel (not served): a length in screen pixels.
package com.weather.pangea.util.measurements;

import android.content.Context;

public final class Pixel {
    private final float value;

    public Pixel(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    /** px screen pixels in density-independent pixels of context's display. */
    public static float toDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** px pixels in ems of a text textSize pixels high. */
    public static float toEms(float textSize, float px) {
        return px / textSize;
    }
}
