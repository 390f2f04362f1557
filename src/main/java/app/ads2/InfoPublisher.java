/*
 * Holds an AdErrorInfo. a(obj) casts obj to g6_2 and hands it the info via L4, and any
 * RemoteException from that call propagates to the caller.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.af_2;
import com.google.android.gms.internal.ads.g6_2;

public final class InfoPublisher
    implements af_2
{
    public final AdErrorInfo info;

    public InfoPublisher(AdErrorInfo adErrorInfo)
    {
        info = adErrorInfo;
    }

    @Override
    public final void a(Object obj)
            throws RemoteException
    {
        ((g6_2)obj).L4(info);
    }
}
