/*
 * Resolves a theme attribute to a colour int for views, following colour resource references
 * through the context's theme.
 */
package tv.belsario.themes;

import android.content.Context;
import android.util.TypedValue;

/** Colours the Belsario player views take from the theme. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** The colour the context's theme gives the attribute attr; 0 (transparent) when the theme sets none. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        // A resourceId means the attribute points at a colour resource, which is looked up against
        // the theme; otherwise data already holds the literal colour.
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
    }
}
