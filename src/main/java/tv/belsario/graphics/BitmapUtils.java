/*
 * Two helpers that make new bitmaps from a source bitmap and leave the source unchanged: a plain
 * immutable copy and a copy with rounded corners.
 */
package tv.belsario.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Bitmaps the Belsario views show. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** A copy of bitmap that a view may keep (its own pixels, not mutable). */
    public static Bitmap copyBitmap(Context context, Bitmap bitmap) {
        // Some bitmaps report no config; those are copied as ARGB_8888 instead of passing null to
        // copy.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, false);
    }

    /** A copy of bitmap with its corners rounded (8dp at the context's density), as the TV poster shows it. */
    public static Bitmap getRoundedBitmap(Context context, Bitmap bitmap) {
        // Always ARGB_8888, so the cut-off corners can be transparent whatever the source's
        // format.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's pixels inside the rounded rectangle; the rectangle
        // matches the bitmap's size, so the clamped edges never show.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 8dp in pixels: at density 2.0 the radius is 16px, at 3.0 it is 24px.
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return rounded;
    }
}
