// Stand-in for the Pangea map SDK's Dp (not served): density-independent lengths, with the member called here.
package com.weather.pangea.util.measurements;

import android.content.Context;

public final class Dp {
    private Dp() {
    }

    /** dp in the screen pixels of context's display. */
    public static Pixel toPixel(float dp, Context context) {
        return new Pixel(dp * context.getResources().getDisplayMetrics().density);
    }
}
