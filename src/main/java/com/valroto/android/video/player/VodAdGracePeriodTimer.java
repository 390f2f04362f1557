/*
 * Counts down an ad grace period for on-demand playback. Each tick reports the player position,
 * the saved content position and the milliseconds left, and marks the shared listener's grace
 * period active; finishing clears that flag and reports expiry.
 */
package com.valroto.android.video.player;

import android.os.CountDownTimer;

class VodAdGracePeriodTimer extends CountDownTimer {

    private final VDMSVideoOnDemandListener listener;
    private final long contentPosition;

    VodAdGracePeriodTimer(final VDMSVideoOnDemandListener listener, final long futureTime, final long interval, final long contentPosition) {
        super(futureTime, interval);
        this.listener = listener;
        this.contentPosition = contentPosition;
    }

    public void onFinish() {
        cancel();
        listener.vodAdGracePeriodActive = false;
        listener.foxPlayer.dispatchAdGracePeriodExpired(listener.foxPlayer.getCurrentPosition(), contentPosition);
    }

    public void onTick(long millisUntilFinished) {
        listener.foxPlayer.dispatchAdGracePeriodTick(listener.foxPlayer.getCurrentPosition(), contentPosition, millisUntilFinished);
        // Set after the dispatch, so handlers of the first tick still see the earlier flag value.
        listener.vodAdGracePeriodActive = true;
    }
}
