// Stand-in for Dimezis BlurView (not on Maven Central): a plain frame that shows its background unblurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        return new BlurViewFacade();
    }

    public static class BlurViewFacade {
        /**
         * The radius is ignored here and nothing is blurred, unlike BlurView, which blurs the
         * content behind it by this radius.
         */
        public BlurViewFacade setBlurRadius(float radius) {
            return this;
        }
    }
}
