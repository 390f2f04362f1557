/*
 * Resolves a typeface by name from the app's font resources and returns null for an empty name or
 * a name with no such font.
 */
package tv.belsario.graphics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Typefaces named in Belsario's styles (vzb_typeface): the app's font resource of that name. */
public final class FontUtils {

    private FontUtils() {
    }

    /** The font resource named typefaceName, or null when the app has none of that name. */
    public static Typeface loadTypeface(Context context, String typefaceName) {
        if (typefaceName == null || typefaceName.isEmpty()) {
            return null;
        }
        // Looks the name up under the "font" type in the app's own package; getIdentifier returns
        // 0 when there is no match, which becomes null.
        int id = context.getResources().getIdentifier(typefaceName, "font", context.getPackageName());
        return id == 0 ? null : ResourcesCompat.getFont(context, id);
    }
}
