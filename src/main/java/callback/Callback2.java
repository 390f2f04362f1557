/*
 * Declares one handler that receives each result wrapped in a CallbackEvent.
 */
package callback;

/** Receives the result of an asynchronous call (a loaded resource, an HTTP response ...). */
public interface Callback2<T> {
    void handle(CallbackEvent<T> event);
}
