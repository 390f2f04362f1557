/*
 * Wraps a possibly null value. A held null counts as no value, so of(null) behaves like
 * ofNothing(), and getValueOrDefault returns the default.
 */
package tv.belsario.utils;

public class Maybe<T> {

    private final T value;

    private Maybe() {
        this(null);
    }

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    public static <T> Maybe<T> ofNothing() {
        return new Maybe<>();
    }

    public T getValue() {
        return value;
    }


    public T getValueOrDefault(T defaultValue) {
        return hasValue()? value : defaultValue;
    }

    public boolean hasValue() {
        return value != null;
    }
}
