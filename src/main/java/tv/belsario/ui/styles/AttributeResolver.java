/*
 * A static-only helper that looks up a single resource reference among a view's styled attributes.
 */
package tv.belsario.ui.styles;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Reads a style reference out of a view's styled attributes. */
public final class AttributeResolver {

    private AttributeResolver() {
    }

    /** The style resource at index of styleable for this view, 0 when none is set. */
    public static int resolveStyleResource(int index, Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        // Looks in the XML attributes first, then in the style named by the theme attribute
        // defStyleAttr. defStyleRes is 0, so there is no further fallback style.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        int style = a.getResourceId(index, 0);
        a.recycle();
        return style;
    }
}
