/*
 * Runnable that, when the c_2 listener's Aa value is present, calls its l0 with 1. A
 * RemoteException from that call is logged with the failed-to-load message instead of being
 * thrown.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.c_2;

public final class RewardFailureNotifier implements Runnable {
    public final c_2 rewardListener;

    public RewardFailureNotifier(c_2 listener) {
        this.rewardListener = listener;
    }

    @Override
    public final void run() {
        if (c_2.Aa(this.rewardListener) != null) {
            try {
                c_2.Aa(this.rewardListener).l0(1);
            } catch (RemoteException e) {
                AdLog.error("Could not notify onRewardedVideoAdFailedToLoad event.", e);
            }
        }
    }
}
