/*
 * Static helpers: a phone or tablet split on the screen's smallest width, and a bitmap load that
 * reports the imaging loader's null result as an error. The class cannot be instantiated.
 */
package tv.belsario.common;

import android.content.Context;
import android.graphics.Bitmap;

import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

/** The device form and the image loads the Belsario views ask for (kept under the name the views import). */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** A phone: the screen's smallest width is under 600dp (tablets start there). */
    public static boolean isPhone(Context context) {
        // smallestScreenWidthDp is the same in both orientations, so a device 411dp wide in
        // portrait stays a phone in landscape.
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /** A tablet: the screen's smallest width is 600dp or more. */
    public static boolean isTablet(Context context) {
        return !isPhone(context);
    }

    /** Downloads the bitmap at url off the main thread (imaging.ImageLoader); a failed load is reported as an error. */
    public static void loadBitmap(String url, final ICommandCallback<Bitmap> callback) {
        tv.belsario.imaging.ImageLoader.downloadBitmap(url, bitmap -> {
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                // A null bitmap is the only sign of failure here; it becomes a GENERIC_ERROR whose
                // text names the URL.
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Cannot load image " + url));
            }
        });
    }
}
