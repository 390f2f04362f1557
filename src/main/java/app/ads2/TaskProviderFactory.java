/*
 * Supplies a new TaskProvider on each get; create returns the shared factory from
 * TaskProviderFactoryHolder.
 */
package app.ads2;

public final class TaskProviderFactory implements Factory {
    public static TaskProviderFactory create() {
        return TaskProviderFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new TaskProvider();
    }
}
