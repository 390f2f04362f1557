/*
 * Casts its argument to TimeoutException and returns aj_2.a applied to a new AdLoadError carrying
 * qf_2.NETWORK_ERROR. The mapper holds no state, so the shared INSTANCE can serve every caller.
 */
package app.ads2;

import com.google.android.gms.internal.ads.aj_2;
import com.google.android.gms.internal.ads.qf_2;
import com.google.android.gms.internal.ads.qi_2;

import java.util.concurrent.TimeoutException;

/**
 * Maps a TimeoutException to a NETWORK_ERROR failure.
 */
public final class TimeoutErrorMapper implements qi_2 {

    public static final qi_2 INSTANCE = new TimeoutErrorMapper();

    @Override
    public final AdFuture a(Object obj) {
        TimeoutException exception = (TimeoutException) obj;
        return aj_2.a(new AdLoadError(qf_2.NETWORK_ERROR));
    }
}
