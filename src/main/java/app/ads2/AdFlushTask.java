/*
 * Runnable that, when run, passes the stored handle to df_2.e and calls g on the object returned.
 */
package app.ads2;

public final class AdFlushTask implements Runnable {
    public final FlushableAd adState;

    public AdFlushTask(FlushableAd adState) {
        this.adState = adState;
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.ads.df_2.e(adState.handle).g();
    }
}
