/*
 * Ignores successful results and forwards each failure Throwable to AdsRuntime.errorReporter(),
 * labelled with the tag given at construction.
 */
package app.ads2;

import com.google.android.gms.internal.ads.bj_2;

import runtime.AdsRuntime;

/**
 * A callback which reports failures with a given tag.
 */
public final class ErrorLoggingCallback implements bj_2<Object> {
    public final String tag;

    public ErrorLoggingCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void a(Throwable th) {
        AdsRuntime.errorReporter().report(th, this.tag);
    }
}
