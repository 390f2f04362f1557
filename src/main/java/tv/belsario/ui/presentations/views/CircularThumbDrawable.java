/*
 * Drawable that fills its bounds with an anti-aliased oval in one colour. Its rounded height and
 * width become its intrinsic size, which a seek bar uses to size the thumb.
 */
package tv.belsario.ui.presentations.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A seek bar thumb drawn as a filled oval of the given colour and size. */
public class CircularThumbDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int width;

    public CircularThumbDrawable(int color, float height, float width) {
        paint.setColor(color);
        // Rounded to whole pixels, so 12.5f becomes 13.
        this.height = Math.round(height);
        this.width = Math.round(width);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws into the bounds the host sets, not the intrinsic size, so unequal bounds give an
        // ellipse.
        canvas.drawOval(new RectF(getBounds()), paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the oval leaves the corners of its bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
