package cast.channel;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

import te.Api;

/**
 * Shared client keys and feature registration, set up when the class loads.
 */
public final class CastConstants {
    public static final Api.ClientKey<CastDeviceController> controllerBuilder = new Api.ClientKey<>();
    public static final Api.ClientKey<MediaController> mediaControllerBuilder = new Api.ClientKey<>();

    static {
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        new Api.ClientKey<>();

        try {
            // A missing UTF-8 charset is ignored here rather than stopping class loading.
            Charset.forName("UTF-8");
        } catch (IllegalCharsetNameException | UnsupportedCharsetException ignore) {
        }

        // The multizone feature is registered once during static initialisation.
        Checks.registerFeature("com.google.cast.multizone");
    }
}
