/*
 * Starts the task, then hands it to the target that TaskOwner.getTarget gives for the owner; start
 * must finish first.
 */
package app.ads2;

public final class TaskRunnable implements Runnable {

    public final TaskOwner owner;
    public final Task task;

    public TaskRunnable(TaskOwner owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        task.start();
        TaskOwner.getTarget(owner).handle(task);
    }
}
