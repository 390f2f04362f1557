/*
 * Frame layout with a blurring flag: startBlur sets the flag and redraws, and refreshBlur redraws
 * only after startBlur has run.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer that blurs what lies under it (the Belsario sheet's content and drag indicator). No blur
 * is rendered here, as with the BlurView stand-in: starting or refreshing the blur redraws the layer.
 */
public class BlurLayer extends FrameLayout {

    private boolean blurring;

    public BlurLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startBlur() {
        blurring = true;
        invalidate();
    }

    public void refreshBlur() {
        // Refresh calls made before startBlur are ignored.
        if (blurring) {
            invalidate();
        }
    }
}
