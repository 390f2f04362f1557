/*
 * Reports a load failure when run: it fetches the listener returned by ve_2.n for the loader's
 * state and calls onAdFailedToLoad with the stored error.
 */
package app.ads2;

public final class ForwardRunnable implements Runnable {
    public final AdLoader owner;
    public final AdErrorInfo message;

    @Override
    public final void run() {
        AdLoader loader = owner;
        AdErrorInfo message = this.message;
        com.google.android.gms.internal.ads.ve_2.n(loader.state).onAdFailedToLoad(message);
    }

    public ForwardRunnable(AdLoader adLoader, AdErrorInfo error) {
        this.owner = adLoader;
        this.message = error;
    }
}
