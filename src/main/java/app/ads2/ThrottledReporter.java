/*
 * Forwards ad outcomes to the adapter, errors as false and events as true, but only while the
 * throttledReportsEnabled flag is on and a count shared by all instances is below
 * maxThrottledReports.
 */
package app.ads2;

public final class ThrottledReporter implements AdListenerB, EventCallback {
    public static final Object lock = new Object();
    public static int reportCount = 0;
    public final com.google.android.gms.internal.ads.kb_2 adapter;

    public ThrottledReporter(com.google.android.gms.internal.ads.kb_2 adapter) {
        this.adapter = adapter;
    }

    public static boolean isUnderLimit() {
        synchronized (lock) {
            return reportCount < AdsGlobals.getInstance().read(AdFlags.maxThrottledReports).intValue();
        }
    }

    public final void recordIfAllowed(boolean success) {
        if (!AdsGlobals.getInstance().read(AdFlags.throttledReportsEnabled).booleanValue()) {
            return;
        }
        if (!isUnderLimit()) {
            return;
        }

        // The count rises only after a forwarded report; with a limit of 3, the first three
        // reports pass and later ones return early.
        adapter.f(success);

        synchronized (lock) {
            reportCount += 1;
        }
    }

    @Override
    public final void onAdError(AdErrorInfo errorInfo) {
        recordIfAllowed(false);
    }

    @Override
    public final void onEvent() {
        recordIfAllowed(true);
    }
}
