/*
 * Adapts a ScheduledAction to CallbackTask: execute() calls the wrapped action's perform() on the
 * calling thread.
 */
package app.ads2;

public final class DelegatingTask implements CallbackTask {
    public final ScheduledAction delegate;

    public DelegatingTask(ScheduledAction action) {
        this.delegate = action;
    }

    public static CallbackTask of(ScheduledAction action) {
        return new DelegatingTask(action);
    }

    @Override
    public final void execute() {
        this.delegate.perform();
    }
}
