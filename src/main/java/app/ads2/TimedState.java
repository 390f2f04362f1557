/*
 * Tracks a three-way state (idle, active or completed) under a lock, where a completed state falls
 * back to idle after a configured timeout. lastChangeTime records when the state became completed,
 * and every read and transition calls expireIfNeeded first. Through setEnabled and markCompleted,
 * the only moves are idle to active, active to idle and active to completed.
 */
package app.ads2;

import util.Clock;

public final class TimedState {

    public final Clock clock;
    public final Object lock;
    public volatile int state;
    public volatile long lastChangeTime;

    public TimedState(
            Clock clock1) {
        lock = new Object();
        state = StateCodes.IDLE;
        lastChangeTime = 0L;
        clock = clock1;
    }

    public final void expireIfNeeded() {
        long now = clock.currentTime();
        Object obj = lock;
        synchronized (obj) {
            // Example: if the state became completed at 1000 with a timeout of 500, any check at
            // 1500 or later turns it back to idle.
            if (state == StateCodes.COMPLETED
                    && lastChangeTime + AdsGlobals.getConfig().getValue(ConfigKeys.completedStateTimeout).longValue() <= now)
                state = StateCodes.IDLE;
        }
    }
    public final void markCompleted()
    {
        transitionState(StateCodes.ACTIVE, StateCodes.COMPLETED);
    }
    public final boolean isActive()
    {
        synchronized (lock)
        {
            expireIfNeeded();
            return state == StateCodes.ACTIVE;
        }
    }
    public final boolean isCompleted()
    {
        synchronized (lock)
        {
            expireIfNeeded();
            return state == StateCodes.COMPLETED;
        }
    }

    public final void setEnabled(boolean flag)
    {
        if(flag)
        {
            transitionState(StateCodes.IDLE, StateCodes.ACTIVE);
            return;
        } else
        {
            transitionState(StateCodes.ACTIVE, StateCodes.IDLE);
            return;
        }
    }

    public final void transitionState(int fromState, int toState)
    {
        expireIfNeeded();
        long l = clock.currentTime();
        synchronized (lock)
        {
            // A call whose expected state does not match does nothing, so a second
            // setEnabled(true) in a row is a no-op.
            if(state != fromState)
            {
                return;
            } else
            {
                state = toState;
                if(state == StateCodes.COMPLETED)
                    lastChangeTime = l;
                return;
            }
        }
    }
    
}
