/*
 * Callback that casts its target to AdEventRelay2 and reports the stored AdErrorInfo to it through
 * onAdFailed.
 */
package app.ads2;

public final class InfoSetter
    implements ListenerCallback
{
    public final AdErrorInfo info;

    public InfoSetter(AdErrorInfo adErrorInfo)
    {
        info = adErrorInfo;
    }

    @Override
    public final void apply(Object obj)
    {
        ((AdEventRelay2)obj).onAdFailed(info);
    }
}
