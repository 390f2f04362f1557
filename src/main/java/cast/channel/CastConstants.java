/*
 * Holds the client keys controllerBuilder and mediaControllerBuilder. On class load, a static
 * block creates four further keys that are not stored, looks up the UTF-8 charset while ignoring
 * lookup failures, and passes the multizone namespace to CastUtils.zzc.
 */
package cast.channel;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.Api;

public final class CastConstants {
    public static final Api.ClientKey<zzw> controllerBuilder = new Api.ClientKey<>();
    public static final Api.ClientKey<zzx> mediaControllerBuilder = new Api.ClientKey<>();

    static {
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        new Api.ClientKey<>();

        try {
            Charset.forName("UTF-8");
        } catch (IllegalCharsetNameException | UnsupportedCharsetException ignore) {
        }

        CastUtils.zzc("com.google.cast.multizone");
    }
}
