/*
 * Calls two methods on wh_2.v() in order; if either throws, the exception is passed to wh_2.w()
 * with 2001 and -1.
 */
package app.ads2;

import com.google.android.gms.internal.ads.wh_2;

public final class RefreshTask implements Runnable
{

    @Override
    public final void run()
    {
        try
        {
            wh_2.v().n();
            wh_2.v().o();
            return;
        }
        catch(Exception exception)
        {
            wh_2.w().a(2001, -1L, exception);
            return;
        }
    }
}
