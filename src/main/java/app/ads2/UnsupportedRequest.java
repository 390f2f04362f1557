/*
 * RequestSource whose three methods all throw NoSuchMethodError, so any call on an instance fails
 * at once; code holding one must not invoke them.
 */
package app.ads2;

public final class UnsupportedRequest
    implements RequestSource
{

    public UnsupportedRequest()
    {
    }

    @Override
    public final com.google.android.gms.internal.ads.vr_2 getResult()
    {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isReady()
    {
        throw new NoSuchMethodError();
    }

    @Override
    public final int size()
    {
        throw new NoSuchMethodError();
    }
}
