package tv.belsario.images;

import tv.belsario.R;
import tv.belsario.devices.instance.model.CastDevice2;

/** The device icons: one per kind of screen, the generic cast icon for others. */
public final class ImageLoader {

    private ImageLoader() {
    }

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
