/*
 * Forwards each result to the current callback, or drops it when none is set.
 */
package callback;

/** Hands each result it dispatches to its callback, if one is set (the proxy's transfers ...). */
public class ResultDispatcher<T> {
    /**
     * Volatile so a callback set on one thread is seen by dispatch on another.
     */
    private volatile Callback2<T> callback;

    public void setCallback(Callback2<T> callback) {
        this.callback = callback;
    }

    public void dispatch(T result) {
        // Read once into a local, so a concurrent setCallback(null) between the check and the call
        // cannot leave a null target.
        Callback2<T> target = callback;
        if (target != null) {
            target.handle(new CallbackEvent<T>(result));
        }
    }
}
