package app.ads2;

/**
 * Runnable that, when run, calls the static qw.u with the stored qw target, so the call can be
 * scheduled.
 */
public final class Unsubscriber implements Runnable {
    public final com.google.android.gms.internal.ads.qw target;

    public Unsubscriber(com.google.android.gms.internal.ads.qw qw) {
        this.target = qw;
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.ads.qw.u(this.target);
    }
}
