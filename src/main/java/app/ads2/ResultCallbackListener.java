/*
 * Reports the end of a keyed operation. On failure or success it works out the time elapsed since
 * startTime, records it on the owner with the key, makes two more owner calls, and passes FALSE or
 * TRUE to the callback.
 */
package app.ads2;

import com.google.android.gms.internal.ads.a7_2;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.ya_2;

public final class ResultCallbackListener extends v1_2 {

    public final ya_2 owner;

    public final Object lock;
    public final String key;
    public final long startTime;
    public final a7_2 callback;

    public ResultCallbackListener(ya_2 executor, Object parentLock, String key, long startTime, a7_2 callback) {
        this.owner = executor;
        this.lock = parentLock;
        this.key = key;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void H2(String str) {
        // Holding the caller's lock keeps this report from interleaving with other code
        // synchronized on the same object.
        synchronized (lock) {
            // The difference is narrowed to int, so a gap above Integer.MAX_VALUE wraps around.
            long elapsed = (wd.n_2.j().b() - startTime);

            // The failure path records false with the message; the success path records true with
            // an empty string.
            ya_2.e(owner, key, false, str, (int) elapsed);
            ya_2.t(owner).f(key, "error");
            ya_2.u(owner).R0(key, "error");
            callback.a(Boolean.FALSE);
        }
    }

    @Override
    public final void h1() {
        synchronized (lock) {
            long time = wd.n_2.j().b() - startTime;
            ya_2.e(owner, key, true, "", (int) time);
            ya_2.t(owner).e(key);
            ya_2.u(owner).V0(key);
            callback.a(Boolean.TRUE);
        }
    }
}
