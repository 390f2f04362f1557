/*
 * Subclass of r00 whose u() override calls invoke() on the wrapped BinderTarget.
 */
package app.ads2;

public final class ServiceBinder extends com.google.android.gms.internal.ads.r00 {
    public final BinderTarget service;

    public ServiceBinder(BinderTarget target) {
        this.service = target;
    }

    @Override
    public final void u() {
        this.service.invoke();
    }
}
