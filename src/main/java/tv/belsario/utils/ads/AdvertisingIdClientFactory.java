/*
 * Reads the advertising id and the limit-ad-tracking choice from the secure settings through the
 * content resolver taken from the context when the client is built. Each getter queries the
 * settings again on every call, so a client holds no values of its own.
 */
package tv.belsario.utils.ads;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * Gives the device's advertising id and limit-ad-tracking setting as the receiver metrics record them.
 * Fire OS keeps them in the secure settings ("advertising_id", "limit_ad_tracking"); where there is none,
 * the fallback id stands in and tracking counts as limited.
 */
public final class AdvertisingIdClientFactory {

    private AdvertisingIdClientFactory() {
    }

    public static AdvertisingIdClient getAdvertisingIdClient(Context context, String fallbackId) {
        return new AdvertisingIdClient(context.getContentResolver(), fallbackId);
    }

    public static final class AdvertisingIdClient {

        private final ContentResolver resolver;
        private final String fallbackId;

        AdvertisingIdClient(ContentResolver resolver, String fallbackId) {
            this.resolver = resolver;
            this.fallbackId = fallbackId;
        }

        public String getDeviceIDFA() {
            String id = Settings.Secure.getString(resolver, "advertising_id");
            // A missing id yields the caller's fallback unchanged, so whatever the caller passed
            // is returned, null included.
            return id != null ? id : fallbackId;
        }

        public String getLimitAdTracking() {
            // With no stored id, tracking is reported as limited whatever limit_ad_tracking holds;
            // otherwise a stored 1 gives "true", and a 0 or an absent key (read as the default 0)
            // gives "false".
            if (Settings.Secure.getString(resolver, "advertising_id") == null) {
                return "true";
            }
            return String.valueOf(Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0);
        }
    }
}
