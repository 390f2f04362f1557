package app.ads2;

public final class StateGate {

    public final Object lock = new Object();
    public volatile int state = GateStates.initialState;
    public volatile long timestamp = 0L;

    /**
     * Times out a stale pending state, then moves state two to three.
     */
    public final void updateState() {
        // The clock is read before locking so time spent waiting for the lock counts toward the
        // timeout.
        long currentTime = wd.n_2.j().a();

        synchronized (lock) {
            // A pending state falls back to the initial one once the configured interval has passed
            if (state == GateStates.pendingState
                    && timestamp + ConfigManager.getFlagReader().getValue(ConfigFlags.PENDING_STATE_TIMEOUT).longValue() <= currentTime) {
                state = GateStates.initialState;
            }
        }

        long newTime = wd.n_2.j().a();
        synchronized (lock) {
            // Only proceed if current state is 2
            if (state != 2) {
                return;
            }

            state = 3;

            // Only has an effect if the pending state equals 3.
            if (state == GateStates.pendingState) {
                timestamp = newTime;
            }
        }
    }
}
