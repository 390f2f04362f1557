/*
 * Generic callback that receives one result of type T.
 */
package app.ads2;

public interface ResultListener<T> {
    void onResult(T result);
}
