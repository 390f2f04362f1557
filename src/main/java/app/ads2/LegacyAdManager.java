/*
 * Implements the i10 ad manager type with almost no behavior: every other setter ignores its
 * argument, and every getter returns null, false or an empty Bundle. Only two methods do work. K3
 * keeps the listener it gets in callback, and the static getCallback reads it back. y1 logs an
 * error, posts an AdFailureNotifier built from this manager to the main handler and returns false,
 * so the failure notice reaches callers later, after y1 has returned.
 */
package app.ads2;

import android.os.Bundle;

import com.google.android.gms.internal.ads.i10;
import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.n20;

public final class LegacyAdManager extends i10 {
    public com.google.android.gms.internal.ads.t00 callback;

    @Override
    public final String b() {
        return null;
    }

    @Override
    public final void destroy() {}

    @Override
    public final wrapper.ObjectWrapper J1() {
        return null;
    }

    @Override
    public final void pause() {}

    @Override
    public final void resume() {}

    @Override
    public final void P0(com.google.android.gms.internal.ads.m10 listener) {}

    @Override
    public final void K3(com.google.android.gms.internal.ads.t00 listener) {
        // This is the only setter here that keeps its argument; a later call replaces the earlier
        // listener.
        this.callback = listener;
    }

    @Override
    public final void j4(com.google.android.gms.internal.ads.p00 listener) {}

    @Override
    public final void sa(com.google.android.gms.internal.ads.g_2 listener) {}

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final void m0(String value) {}

    @Override
    public final void N6(boolean value) {}

    @Override
    public final void showInterstitial() {}

    @Override
    public final void K8() {}

    @Override
    public final void e1(com.google.android.gms.internal.ads.q5_2 value) {}

    @Override
    public final void x6(com.google.android.gms.internal.ads.n10 listener) {}

    @Override
    public final AdSizeParcel H5() {
        return null;
    }

    @Override
    public final void c7(AdSizeParcel size) {}

    @Override
    public final void q8(PurchaseListener listener, String value) {}

    @Override
    public final void L(boolean value) {}

    @Override
    public final void s2() {}

    @Override
    public final void O8(com.google.android.gms.internal.ads.tx value) {}

    @Override
    public final com.google.android.gms.internal.ads.t00 y4() {
        return null;
    }

    @Override
    public final void n9(AdClickListener listener) {}

    @Override
    public final void ma(CorrelationIdHolder holder) {}

    @Override
    public final void d0(com.google.android.gms.internal.ads.h20 value) {}

    @Override
    public final void i6(VideoOptionsParcel options) {}

    @Override
    public final boolean y1(AdRequestParcel request) {
        ClientLog.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Posting instead of calling directly means the notifier runs on the main thread after
        // this method has returned.
        AdUtil.mainHandler.post(new AdFailureNotifier(this));
        // False is returned for every request, and no ad load is started here.
        return false;
    }

    @Override
    public final void r2(com.google.android.gms.internal.ads.u10 value) {}

    @Override
    public final String M0() {
        return null;
    }

    @Override
    public final void U4(RewardedVideoListener listener) {}

    @Override
    public final String O9() {
        return null;
    }

    @Override
    public final void V8(String value) {}

    @Override
    public final com.google.android.gms.internal.ads.n10 P3() {
        return null;
    }

    @Override
    public final void h3(CustomRenderedListener listener) {}

    @Override
    public final m20 k() {
        return null;
    }

    @Override
    public final void g0(wrapper.ObjectWrapper object) {}

    @Override
    public final n20 getVideoController() {
        return null;
    }

    @Override
    public final Bundle T() {
        // A new empty Bundle is created on each call, so a caller that changes it does not affect
        // later results.
        return new Bundle();
    }

    @Override
    public final void S4(AdRequestParcel request, com.google.android.gms.internal.ads.u00 listener) {}

    /**
     * Static access to the listener stored by K3; it returns null until K3 has been called.
     */
    public static com.google.android.gms.internal.ads.t00 getCallback(LegacyAdManager manager) {
        return manager.callback;
    }
}
