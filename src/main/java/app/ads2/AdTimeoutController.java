/*
 * Decides when an ad may proceed, based on the S and p values of the if__2 config held in
 * adConfig. When the timeout flag is on and S is 2, onLoaded either calls proceed() at once if p
 * is 0, or registers an r8_2 for this controller against the signal through aj_2.g and schedules a
 * task that calls i(true) on the signal after p milliseconds unless it is already done. onShown
 * and onFailed settle a still-pending signal first, cancelling that timer, and onOpened calls
 * proceed() directly when S is 0 or 1.
 */
package app.ads2;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AdTimeoutController implements AdEventCallbacks, AdFailureCallback, Lifecycle3, Lifecycle2 {
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final AdProgressListener listener;
    /**
     * Starts pending; after isDone() turns true, each later settle attempt in this class is
     * skipped, so only the first of timer, shown or failed has any effect.
     */
    public com.google.android.gms.internal.ads.hj_2<Boolean> signal = com.google.android.gms.internal.ads.hj_2.C();
    public final com.google.android.gms.internal.ads.if__2 adConfig;
    /**
     * Null until onLoaded schedules the timer, and it stays null when p is 0 or the flag or S
     * check fails.
     */
    public ScheduledFuture<?> timeoutFuture;

    public AdTimeoutController(AdProgressListener progressListener, com.google.android.gms.internal.ads.if__2 config, ScheduledExecutorService scheduledExecutorService, Executor executor2) {
        this.listener = progressListener;
        this.adConfig = config;
        this.scheduler = scheduledExecutorService;
        this.executor = executor2;
    }

    public static AdProgressListener getListener(AdTimeoutController controller) {
        return controller.listener;
    }

    @Override
    public final void onLoaded() {
        Flag<Boolean> flag = Flags.AD_TIMEOUT_ENABLED;
        if (AdsGlobals.getFlagReader().read(flag).booleanValue() && this.adConfig.S == 2) {
            // Example: a p of 0 proceeds here and schedules nothing; a p of 500 instead registers
            // r8_2 and arms a 500 ms timer.
            if (this.adConfig.p == 0) {
                this.listener.proceed();
                return;
            }
            com.google.android.gms.internal.ads.aj_2.g(this.signal, new com.google.android.gms.internal.ads.r8_2(this), this.executor);
            // Completes the signal once the configured delay has passed.
            this.timeoutFuture = this.scheduler.schedule(new Runnable() {

                @Override
                public final void run() {
                    // Uses the same monitor as the synchronized onShown and onFailed, so the
                    // isDone check and the settle cannot interleave with them.
                    synchronized (AdTimeoutController.this) {
                        if (!AdTimeoutController.this.signal.isDone()) {
                            AdTimeoutController.this.signal.i(true);
                        }
                    }
                }
            }, this.adConfig.p, TimeUnit.MILLISECONDS);
        }

    }

    @Override
    public final void onUnloaded() {

    }

    @Override
    public final synchronized void onFailed(AdErrorInfo error) {
        if (!this.signal.isDone()) {
            if (this.timeoutFuture != null) {
                this.timeoutFuture.cancel(true);
            }
            this.signal.j(new Exception());
        }
    }

    @Override
    public final void onClosed() {

    }

    @Override
    public final void onVideoCompleted() {

    }

    @Override
    public final void onVideoStarted() {

    }

    @Override
    public final synchronized void onShown() {
        if (!this.signal.isDone()) {
            if (this.timeoutFuture != null) {
                this.timeoutFuture.cancel(true);
            }
            this.signal.i(true);
        }
    }

    @Override
    public final void onRewarded(com.google.android.gms.internal.ads.h5_2 reward, String str, String str2) {
    }

    @Override
    public final void onOpened() {
        // With S of 0 or 1 the ad proceeds on open, and onLoaded's timer path never runs because
        // it needs S of 2.
        if (this.adConfig.S == 0 || this.adConfig.S == 1) {
            this.listener.proceed();
        }
    }

    @Override
    public final void onLeftApplication() {

    }

    @Override
    public final void onHidden() {

    }

}
