/*
 * Declares a callback that produces a value of type V each time get is called.
 */
package app.function;

public interface Supplier<V> {
    V get();
}
