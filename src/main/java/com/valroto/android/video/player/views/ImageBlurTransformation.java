/*
 * A Glide bitmap transformation that shrinks the bitmap by SCALE, averages each pixel over a
 * square window of RADIUS, and scales the result back to the source size. Equals, hashCode and the
 * disk cache key all rest on ID, so every instance counts as the same transformation.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the key art behind the curtain riser: the image is scaled down, box blurred and drawn back
 * at its size.
 */
public class ImageBlurTransformation extends BitmapTransformation {

    /**
     * SCALE and RADIUS are not part of the cache key, so changing them without changing ID lets
     * Glide reuse old disk-cached results.
     */
    private static final String ID = "com.valroto.android.video.player.views.ImageBlurTransformation";
    private static final int SCALE = 4;
    private static final int RADIUS = 3;

    public ImageBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, 400x300 becomes 100x75; max(1, …) keeps images narrower than 4 pixels at
        // one pixel.
        int w = Math.max(1, toTransform.getWidth() / SCALE);
        int h = Math.max(1, toTransform.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    // Edges clamp to the nearest row and column, so n is always 49 for RADIUS 3
                    // and border pixels weigh more.
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int p = in[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        // >>> keeps alpha unsigned where >> would sign-extend opaque pixels; sums
                        // stay at most 49*255, far from int overflow.
                        a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        small.setPixels(out, 0, w, 0, 0, w, h);
        // Returns at the source size, not at outWidth and outHeight.
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
