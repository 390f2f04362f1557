/*
 * ClipDrawable that tints the drawable it wraps and reports a fixed intrinsic height, rounded from
 * the given float.
 */
package tv.belsario.ui.presentations.views;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

/** A seek bar progress layer: the drawable in the given colour, clipped to the progress level. */
public class ClipStyle extends ClipDrawable {
    private final int height;

    public ClipStyle(Drawable drawable, int color, int gravity, int orientation, float height) {
        super(drawable, gravity, orientation);
        // setTint recolours the wrapped drawable, so any source drawable takes the progress
        // colour.
        setTint(color);
        this.height = Math.round(height);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
