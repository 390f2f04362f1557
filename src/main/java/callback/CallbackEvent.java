/*
 * Wraps one result reference set at construction; getPayload returns it unchanged, null included.
 */
package callback;

/** What a {@link Callback2} is handed: the result of the call. */
public class CallbackEvent<T> {
    private final T payload;

    public CallbackEvent(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }
}
