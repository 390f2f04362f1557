/*
 * When run, passes the stored error info to e0 on the object that te_2.d returns for the owner's
 * context; the work happens on whichever thread runs this runnable.
 */
package app.ads2;

public final class ErrorReporter implements Runnable {
    public final AdErrorInfo message;
    public final AdErrorSource owner;

    public ErrorReporter(AdErrorSource owner, AdErrorInfo message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        AdErrorSource owner = this.owner;
        AdErrorInfo message = this.message;
        com.google.android.gms.internal.ads.te_2.d(owner.context).e0(message);
    }
}
