/*
 * Runnable that makes a single call, the static p1_2.c, on the target captured at construction.
 */
package app.ads2;

public final class MediaRunnable implements Runnable {
    public final com.google.android.gms.internal.ads.p1_2 target;

    @Override
    public final void run() {
        com.google.android.gms.internal.ads.p1_2.c(this.target);
    }

    public MediaRunnable(com.google.android.gms.internal.ads.p1_2 target) {
        this.target = target;
    }
}
