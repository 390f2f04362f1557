/*
 * Shows an image view that applies a configured SRC_ATOP tint and an alpha to its background and
 * image, with helpers to set images by resource, drawable or URL. The constructor reads the
 * VZBTintView attributes once. Both the background and the foreground tint pass through the single
 * tintColor field, so it ends up holding the foreground tint if one was set, and otherwise the
 * background tint. setImageResource and setDrawableWithOptionalAlpha reapply that stored tint and
 * alpha, while setTint and setDrawableWithTint filter only the current image with the color they
 * are given.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import tv.belsario.R;
import tv.belsario.imaging.ImageLoader;
import tv.belsario.utils.ICommandCallback;

public class BelsarioImageView extends ImageView {

    private static String TAG = BelsarioImageView.class.getSimpleName();

    private int tintColor = 0;
    private int alpha = 255;
    public BelsarioImageView(Context context) {
        this(context, null);
    }

    public BelsarioImageView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public BelsarioImageView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(set, R.styleable.VZBTintView);
        int colorTintForegroundColor = array.getColor(R.styleable.VZBTintView_vzb_tintColor, 0);
        int colorTintBackgroundColor = array.getColor(R.styleable.VZBTintView_vzb_tintBackgroundColor, 0);

        float floatAlpha = array.getFloat(R.styleable.VZBTintView_vzb_tintAlpha, 1.0f);
        // The attribute is a fraction from 0 to 1 scaled to 0–255: the default 1.0 gives 255, and
        // 0.5 gives 127 after truncation.
        alpha = (int) (floatAlpha * 255);
        array.recycle();
        if (getBackground() != null) {
            if (colorTintBackgroundColor != 0x00000000) {
                tintColor = colorTintBackgroundColor;
                applyTint(getBackground());
            }
            // Alpha is applied even when no tint color is configured.
            applyAlpha(getBackground());
        }
        if (getDrawable() != null) {
            if (colorTintForegroundColor != 0x00000000) {
                tintColor = colorTintForegroundColor;
                applyTint(getDrawable());
            }
            applyAlpha(getDrawable());
        }
    }

    private void applyAlpha(Drawable d) {
        d.mutate().setAlpha(alpha);
    }

    private void applyTint(Drawable d) {
        d.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
    }

    public void loadBitmap(String url, final ICommandCallback<Bitmap> cbBitmapLoaded) {
        // The callback receives the bitmap the loader reports, and the view itself is not changed.
        ImageLoader.downloadBitmap(url, new ImageLoader.BitmapDownloaderTask.IBitmapDownloaderListener() {
            public void onBitMapDownloaded(Bitmap bitmap) {
                cbBitmapLoaded.onSuccess(bitmap);
            }
        });
    }

    public void setAlpha(float alpha) {
        // Only the image drawable's alpha changes, not the view's own alpha, and nothing happens
        // without an image. For example, 0.45 becomes 114.
        if (getDrawable() != null) getDrawable().mutate().setAlpha(((int) (alpha * 255)));
    }

    public void setDrawableWithOptionalAlpha(Drawable drawable, boolean alpha) {
        setImageDrawable(drawable);
        if(alpha){
            // Applies the tint and alpha stored at construction, not a color passed earlier to
            // setTint.
            applyTint(getDrawable());
            applyAlpha(getDrawable());
        }
    }

    public void setDrawableWithTint(Drawable drawable, int color) {
        setImageDrawable(drawable);
        setTint(color);

    }

    public void setImageResource(int i) {
        super.setImageResource(i);
        // Resource images receive the stored tint and alpha when a drawable is present.
        if (getDrawable() != null) {
            applyTint(getDrawable());
            applyAlpha(getDrawable());
        }
    }

    public void setImageUrl(String imageUrl){
         // The loader gets this view as its target.
         ImageLoader.loadImage(this,imageUrl);
    }

    public void setTint(int color) {
        if (getDrawable() != null) getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
