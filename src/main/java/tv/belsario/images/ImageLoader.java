/*
 * Static helpers for device pictures. One picks a drawable resource from a cast device's type. The
 * other passes a URL download straight through to the common image loader, along with the caller's
 * callback.
 */
package tv.belsario.images;

import android.graphics.Bitmap;

import tv.belsario.R;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.utils.ICommandCallback;

/** The device icons (one per kind of screen, the generic cast icon for others) and image downloads. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Downloads the image at url off the main thread (common.ImageLoader.loadBitmap). */
    public static void loadImage(String url, ICommandCallback<Bitmap> callback) {
        tv.belsario.common.ImageLoader.loadBitmap(url, callback);
    }

    /**
     * device must not be null, and a null device type also throws, because a Java switch on a null
     * enum raises NullPointerException.
     */
    public static int getDeviceIconResId(CastDevice2 device) {
        switch (device.getDeviceType()) {
            case ROKU:
                return R.drawable.vzb_ic_roku_active;
            case FIRETV:
                return R.drawable.vzb_ic_firetv_active;
            case CHROMECAST:
                return R.drawable.vzb_ic_googlecast_active;
            case SAMSUNGTV_SMART:
                return R.drawable.vzb_ic_samsung_active;
            default:
                return R.drawable.vzb_ic_media_route_on_mono_dark;
        }
    }
}
