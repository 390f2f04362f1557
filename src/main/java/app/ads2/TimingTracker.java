/*
 * Records open and close times from the TimeSource clock and exports them as "topen" and "tclose"
 * in a Bundle. Both start at -1 until marked, and each mark overwrites the previous time.
 */
package app.ads2;

import android.os.Bundle;

public final class TimingTracker {
    public final TimeSource timeSource;
    public long openTime;
    public long closeTime;

    public TimingTracker(TimeSource timeSource) {
        this.timeSource = timeSource;
        openTime = -1L;
        closeTime = -1L;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("topen", openTime);
        bundle.putLong("tclose", closeTime);
        return bundle;
    }

    public final long getCloseTime() {
        return closeTime;
    }

    public final void markClose() {
        closeTime = TimeSource.getClock(timeSource).now();
    }

    public final void markOpen() {
        openTime = TimeSource.getClock(timeSource).now();
    }
}
