/*
 * Runnable that, when run, gets its TaskDispatcher's handler through TaskDispatcher.getHandler and
 * passes it the index fixed at construction.
 */
package app.ads2;

public final class ScheduledTask2 implements Runnable {
    public final TaskDispatcher owner;

    public final int index;

    public ScheduledTask2(TaskDispatcher owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        TaskDispatcher.getHandler(this.owner).handle(this.index);
    }
}
