/*
 * Mutable holder pairing a value with an Executor. Both fields are public and can be reassigned
 * after construction.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ExecutorValue<T> {
    public T value;
    public Executor executor;

    public ExecutorValue(T value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }

    public static <T> ExecutorValue<T> of(T value, Executor executor) {
        return new ExecutorValue<>(value, executor);
    }
}
