/*
 * Function that turns an input Bitmap into an m_2 built from a BitmapDrawable plus the URL, scale,
 * width and height captured at construction.
 */
package app.ads2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.android.gms.internal.ads.hh_2;

public final class DrawableMapper implements hh_2 {
    public final String url;
    public final double scale;
    public final int width;
    public final int height;

    public DrawableMapper(String url, double scale, int width, int height) {
        this.url = url;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object obj) {
        String url = this.url;
        double scale = this.scale;
        int width = this.width;
        int height = this.height;
        // The drawable is created with Resources.getSystem() rather than an app context, the URL
        // string is parsed into a Uri on each call, and an input that is not a Bitmap fails the
        // cast.
        return new com.google.android.gms.internal.ads.m_2(new BitmapDrawable(Resources.getSystem(), (Bitmap) obj), Uri.parse(url), scale, width, height);
    }
}
