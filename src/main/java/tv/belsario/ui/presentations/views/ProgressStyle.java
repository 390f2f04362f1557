/*
 * Solid-colour drawable that reports the given height, rounded, as its intrinsic height, so the
 * track has that thickness.
 */
package tv.belsario.ui.presentations.views;

import android.graphics.drawable.ColorDrawable;

/** A seek bar track layer: a solid colour of the given height. */
public class ProgressStyle extends ColorDrawable {
    private final int height;

    public ProgressStyle(int color, float height) {
        super(color);
        this.height = Math.round(height);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
