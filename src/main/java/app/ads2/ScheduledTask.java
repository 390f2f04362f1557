/*
 * A Runnable that holds a dispatcher, a slot and a start and end time. When run, it hands all
 * three values to the listener of that dispatcher.
 */
package app.ads2;

public final class ScheduledTask implements Runnable {
    public final EventDispatcher owner;
    public final int slot;
    public final long startTime;
    public final long endTime;

    public ScheduledTask(EventDispatcher owner, int slot, long startTime, long endTime) {
        this.owner = owner;
        this.slot = slot;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // The listener is looked up when the task runs, not when it is created.
        EventDispatcher.listenerOf(owner).onTimedEvent(
                slot,
                startTime,
                endTime
        );
    }
}
