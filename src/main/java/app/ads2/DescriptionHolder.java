/*
 * Reads the description from an e20 once, at construction, and keeps it for toString. A
 * RemoteException is logged and leaves the description null, so toString can return null.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.e20;

public final class DescriptionHolder
{
    public final String description;
    public e20 delegate;

    public DescriptionHolder(e20 e20)
    {
        delegate = e20;
        String s;
        try
        {
            s = e20.getDescription();
        }
        catch(RemoteException remoteexception)
        {
            AdLog.error("", remoteexception);
            s = null;
        }
        description = s;
    }

    @Override
    public final String toString()
    {
        return description;
    }
}
