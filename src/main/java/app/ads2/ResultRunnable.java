/*
 * Captures a target and a payload at construction and, when run, hands both to the static ni_2.S
 * method.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ni_2;
import com.google.android.gms.internal.ads.qh_2;

public final class ResultRunnable
    implements Runnable
{

    public final ni_2 target;

    public final qh_2 payload;

    public ResultRunnable(ni_2 target, qh_2 payload)
    {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        ni_2.S(target, payload);
    }
}
